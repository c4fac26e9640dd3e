/*
 * Binds ReminderActivity's two RecyclerViews, a RelativeLayout, a LinearLayout and the floating
 * action button by resource id. The one-argument constructor searches the activity's window decor
 * view; the other takes any root. Each lookup throws if the view is missing or of the wrong class.
 * unbind nulls those five fields and the activity reference, and a second call throws.
 */
package motorcycle.averages.fuelllog.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;

import motorcycle.averages.fuelllog.R;

public class ReminderActivity_ViewBinding implements Unbinder {
  private ReminderActivity target;

  @UiThread
  public ReminderActivity_ViewBinding(ReminderActivity target) {
    // The content view must already be set, because all five lookups run immediately in the
    // delegated constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReminderActivity_ViewBinding(ReminderActivity target, View source) {
    this.target = target;

    target.rvReminder = Utils.findRequiredViewAsType(source, R.id.rvReminder, "field 'rvReminder'", RecyclerView.class);
    target.recyclerPopularRingtone = Utils.findRequiredViewAsType(source, R.id.recyclerPopularRingtone, "field 'recyclerPopularRingtone'", RecyclerView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.llTemp = Utils.findRequiredViewAsType(source, R.id.llTemp, "field 'llTemp'", LinearLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReminderActivity target = this.target;
    // A null target means unbind has already run for this instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReminder = null;
    target.recyclerPopularRingtone = null;
    target.rl = null;
    target.llTemp = null;
    target.fab = null;
  }
}
