/*
 * Fills the view fields of a MainActivity from its inflated layout and later clears them again.
 * The two-argument constructor looks up 22 views by resource id under a root view and stores each
 * on the activity, cast to that field's declared type. unbind then nulls the same fields and drops
 * the reference to the activity. The layout must already be set before construction, because every
 * lookup runs at once, and unbind may be called only once per instance.
 */
package motorcycle.averages.fuelllog.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import motorcycle.averages.fuelllog.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind and null afterwards, which is how a second unbind
   * call is detected.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // hierarchy can be found; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class; the quoted field name is what the error message reports.
    target.ivAddFuel = Utils.findRequiredViewAsType(source, R.id.ivAddFuel, "field 'ivAddFuel'", ImageView.class);
    target.ivAddService = Utils.findRequiredViewAsType(source, R.id.ivAddService, "field 'ivAddService'", ImageView.class);
    target.spVehicle = Utils.findRequiredViewAsType(source, R.id.spVehicle, "field 'spVehicle'", Spinner.class);
    target.tvServiceDate = Utils.findRequiredViewAsType(source, R.id.tvServiceDate, "field 'tvServiceDate'", TextView.class);
    target.tvNextServiceDate = Utils.findRequiredViewAsType(source, R.id.tvNextServiceDate, "field 'tvNextServiceDate'", TextView.class);
    target.tvNextServiceOn = Utils.findRequiredViewAsType(source, R.id.tvNextServiceOn, "field 'tvNextServiceOn'", TextView.class);
    target.tvServiceDistance = Utils.findRequiredViewAsType(source, R.id.tvServiceDistance, "field 'tvServiceDistance'", TextView.class);
    target.tvAverageConsumption = Utils.findRequiredViewAsType(source, R.id.tvAverageConsumption, "field 'tvAverageConsumption'", TextView.class);
    target.tvDrivingCost = Utils.findRequiredViewAsType(source, R.id.tvDrivingCost, "field 'tvDrivingCost'", TextView.class);
    target.tvLastLetter = Utils.findRequiredViewAsType(source, R.id.tvLastLetter, "field 'tvLastLetter'", TextView.class);
    target.tvLatestPrice = Utils.findRequiredViewAsType(source, R.id.tvLatestPrice, "field 'tvLatestPrice'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tvVolume, "field 'tvVolume'", TextView.class);
    target.tvTypeAc = Utils.findRequiredViewAsType(source, R.id.tvTypeAc, "field 'tvTypeAc'", TextView.class);
    target.tvTypesDC = Utils.findRequiredViewAsType(source, R.id.tvTypesDC, "field 'tvTypesDC'", TextView.class);
    target.tvTypeFDKL = Utils.findRequiredViewAsType(source, R.id.tvTypeFDKL, "field 'tvTypeFDKL'", TextView.class);
    target.tvTypeFDINR = Utils.findRequiredViewAsType(source, R.id.tvTypeFDINR, "field 'tvTypeFDINR'", TextView.class);
    target.tvTypesL = Utils.findRequiredViewAsType(source, R.id.tvTypesL, "field 'tvTypesL'", TextView.class);
    target.tvTypesSKM = Utils.findRequiredViewAsType(source, R.id.tvTypesSKM, "field 'tvTypesSKM'", TextView.class);
    // The floating action menu and its three buttons are com.github.clans.fab widgets, so the
    // layout must declare those classes at these ids or the cast check fails.
    target.famMaterialDesign = Utils.findRequiredViewAsType(source, R.id.famMaterialDesign, "field 'famMaterialDesign'", FloatingActionMenu.class);
    target.fabFuelFilling = Utils.findRequiredViewAsType(source, R.id.fabFuelFilling, "field 'fabFuelFilling'", FloatingActionButton.class);
    target.fabServiceAdd = Utils.findRequiredViewAsType(source, R.id.fabServiceAdd, "field 'fabServiceAdd'", FloatingActionButton.class);
    target.fabAddReminder = Utils.findRequiredViewAsType(source, R.id.fabAddReminder, "field 'fabAddReminder'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local so the field can be nulled before the activity's fields
    // are cleared through the local.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the set the constructor filled, so any use of these fields after unbind fails
    // with a NullPointerException instead of reaching the old views.
    target.ivAddFuel = null;
    target.ivAddService = null;
    target.spVehicle = null;
    target.tvServiceDate = null;
    target.tvNextServiceDate = null;
    target.tvNextServiceOn = null;
    target.tvServiceDistance = null;
    target.tvAverageConsumption = null;
    target.tvDrivingCost = null;
    target.tvLastLetter = null;
    target.tvLatestPrice = null;
    target.tvVolume = null;
    target.tvTypeAc = null;
    target.tvTypesDC = null;
    target.tvTypeFDKL = null;
    target.tvTypeFDINR = null;
    target.tvTypesL = null;
    target.tvTypesSKM = null;
    target.famMaterialDesign = null;
    target.fabFuelFilling = null;
    target.fabServiceAdd = null;
    target.fabAddReminder = null;
  }
}
