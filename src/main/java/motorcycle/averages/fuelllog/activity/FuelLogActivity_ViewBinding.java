/*
 * Copies the two recycler views, the floating action button and the vehicle spinner of the fuel
 * log layout into the fields of a FuelLogActivity, and clears them again on unbind. A second
 * unbind call throws.
 */
package motorcycle.averages.fuelllog.activity;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;

import motorcycle.averages.fuelllog.R;

public class FuelLogActivity_ViewBinding implements Unbinder {
  private FuelLogActivity target;

  @UiThread
  public FuelLogActivity_ViewBinding(FuelLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FuelLogActivity_ViewBinding(FuelLogActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong view class, so every one
    // of these four views must exist in the layout.
    target.rvRingtone = Utils.findRequiredViewAsType(source, R.id.rvRingtone, "field 'rvRingtone'", RecyclerView.class);
    target.rvFuelLog = Utils.findRequiredViewAsType(source, R.id.rvFuelLog, "field 'rvFuelLog'", RecyclerView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // The spinner's layout id spVehicle is bound to the field named SPSVehicle.
    target.SPSVehicle = Utils.findRequiredViewAsType(source, R.id.spVehicle, "field 'SPSVehicle'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuelLogActivity target = this.target;
    // Nulling target before the fields are cleared makes unbind work only once; a repeat call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRingtone = null;
    target.rvFuelLog = null;
    target.fab = null;
    target.SPSVehicle = null;
  }
}
