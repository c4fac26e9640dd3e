/*
 * Binds ManageVehiclesActivity's two RecyclerViews and its floating action button by resource id,
 * using the window's decor view as the root unless another root is given. Each lookup throws if
 * the view is missing or of the wrong class. unbind clears those three fields and the activity
 * reference, and throws if it is called a second time.
 */
package motorcycle.averages.fuelllog.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;

import motorcycle.averages.fuelllog.R;

public class ManageVehiclesActivity_ViewBinding implements Unbinder {
  private ManageVehiclesActivity target;

  @UiThread
  public ManageVehiclesActivity_ViewBinding(ManageVehiclesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageVehiclesActivity_ViewBinding(ManageVehiclesActivity target, View source) {
    this.target = target;

    target.rvManageVehicle = Utils.findRequiredViewAsType(source, R.id.rvManageVehicle, "field 'rvManageVehicle'", RecyclerView.class);
    target.recyclerPopularRingtone = Utils.findRequiredViewAsType(source, R.id.recyclerPopularRingtone, "field 'recyclerPopularRingtone'", RecyclerView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageVehiclesActivity target = this.target;
    // A null target means unbind has already run for this instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvManageVehicle = null;
    target.recyclerPopularRingtone = null;
    target.fab = null;
  }
}
