/*
 * Looks up each widget of the add-fuel screen by its layout id, stores it in the matching field of
 * the activity, and clears those fields again on unbind. The one-argument constructor uses the
 * window's decor view as the root, so every lookup searches the whole activity layout. The
 * two-argument form accepts any root view. The binder keeps the activity in target until unbind,
 * which nulls every field it assigned and refuses a second call.
 */
package motorcycle.averages.fuelllog.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import motorcycle.averages.fuelllog.R;

public class AddFuelScreenActivity_ViewBinding implements Unbinder {
  private AddFuelScreenActivity target;

  public AddFuelScreenActivity_ViewBinding(AddFuelScreenActivity target) {
    // The decor view is the top of the window hierarchy, so the activity must already have its
    // content view set before this constructor runs, or the lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public AddFuelScreenActivity_ViewBinding(AddFuelScreenActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is absent from the root
    // or the view is not of the given class. A layout change that drops or retypes one of these
    // widgets therefore breaks the screen at bind time, not later when the field is used.
    target.spVehicle = Utils.findRequiredViewAsType(source, R.id.spVehicle, "field 'spVehicle'", Spinner.class);
    target.spLastMeterReading = Utils.findRequiredViewAsType(source, R.id.spLastMeterReading, "field 'spLastMeterReading'", Spinner.class);
    target.spCurrentMeterReading = Utils.findRequiredViewAsType(source, R.id.spCurrentMeterReading, "field 'spCurrentMeterReading'", Spinner.class);
    target.spsFuelVolume = Utils.findRequiredViewAsType(source, R.id.spsFuelVolume, "field 'spsFuelVolume'", Spinner.class);
    target.spFuelPrice = Utils.findRequiredViewAsType(source, R.id.spFuelPrice, "field 'spFuelPrice'", Spinner.class);
    target.edRefuelingDate = Utils.findRequiredViewAsType(source, R.id.edRefuelingDate, "field 'edRefuelingDate'", EditText.class);
    target.edLastReserve = Utils.findRequiredViewAsType(source, R.id.edLastReserve, "field 'edLastReserve'", EditText.class);
    target.edCurrentReserve = Utils.findRequiredViewAsType(source, R.id.edCurrentReserve, "field 'edCurrentReserve'", EditText.class);
    target.edFuelVolume = Utils.findRequiredViewAsType(source, R.id.edFuelVolume, "field 'edFuelVolume'", EditText.class);
    target.edFuelPrice = Utils.findRequiredViewAsType(source, R.id.edFuelPrice, "field 'edFuelPrice'", EditText.class);
    target.tvCalculate = Utils.findRequiredViewAsType(source, R.id.tvCalculate, "field 'tvCalculate'", TextView.class);
    target.tvINRkm = Utils.findRequiredViewAsType(source, R.id.tvINRkm, "field 'tvINRkm'", TextView.class);
    target.tvKMltr = Utils.findRequiredViewAsType(source, R.id.tvKMltr, "field 'tvKMltr'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.tvLastReserveType = Utils.findRequiredViewAsType(source, R.id.tvLastReserveType, "field 'tvLastReserveType'", TextView.class);
    target.tvCurrencyType = Utils.findRequiredViewAsType(source, R.id.tvCurrencyType, "field 'tvCurrencyType'", TextView.class);
    target.tvFuelVolumeType = Utils.findRequiredViewAsType(source, R.id.tvFuelVolumeType, "field 'tvFuelVolumeType'", TextView.class);
    target.tvFuelPriceType = Utils.findRequiredViewAsType(source, R.id.tvFuelPriceType, "field 'tvFuelPriceType'", TextView.class);
    target.llCalculate = Utils.findRequiredViewAsType(source, R.id.llCalculate, "field 'llCalculate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and clearing it first makes unbind single-use: a second call
    // finds null and throws IllegalStateException. The activity's fields are released so the views
    // are no longer held through them.
    AddFuelScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spVehicle = null;
    target.spLastMeterReading = null;
    target.spCurrentMeterReading = null;
    target.spsFuelVolume = null;
    target.spFuelPrice = null;
    target.edRefuelingDate = null;
    target.edLastReserve = null;
    target.edCurrentReserve = null;
    target.edFuelVolume = null;
    target.edFuelPrice = null;
    target.tvCalculate = null;
    target.tvINRkm = null;
    target.tvKMltr = null;
    target.tvSave = null;
    target.tvLastReserveType = null;
    target.tvCurrencyType = null;
    target.tvFuelVolumeType = null;
    target.tvFuelPriceType = null;
    target.llCalculate = null;
  }
}
