/*
 * Finds the add-vehicle screen's views by resource id and stores them in the activity's fields,
 * then sets those fields back to null on unbind. The one-argument constructor takes the window's
 * decor view as the search root and delegates to the two-argument one, which does every lookup.
 * Unbind may be called only once per instance, because a second call finds target already null and
 * throws.
 */
package motorcycle.averages.fuelllog.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import motorcycle.averages.fuelllog.R;

public class AddVehicleScreenActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private AddVehicleScreenActivity target;

  /**
   * Searches the whole window content, so it only succeeds after the activity has set the layout
   * holding these ids.
   */
  public AddVehicleScreenActivity_ViewBinding(AddVehicleScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches the tree under source for the id and casts the result to the given class.
   * ButterKnife's Utils throws IllegalStateException quoting the field description when a view is
   * missing or has another type, so this layout must contain all seventeen ids.
   */
  public AddVehicleScreenActivity_ViewBinding(AddVehicleScreenActivity target, View source) {
    this.target = target;

    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.tvMeterType = Utils.findRequiredViewAsType(source, R.id.tvMeterType, "field 'tvMeterType'", TextView.class);
    target.tvReserveType = Utils.findRequiredViewAsType(source, R.id.tvReserveType, "field 'tvReserveType'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.edRegistrationNo = Utils.findRequiredViewAsType(source, R.id.edRegistrationNo, "field 'edRegistrationNo'", EditText.class);
    target.edMeterReading = Utils.findRequiredViewAsType(source, R.id.edMeterReading, "field 'edMeterReading'", EditText.class);
    target.edReserve = Utils.findRequiredViewAsType(source, R.id.edReserve, "field 'edReserve'", EditText.class);
    target.rgVehicleType = Utils.findRequiredViewAsType(source, R.id.rgVehicleType, "field 'rgVehicleType'", RadioGroup.class);
    target.rbTruck = Utils.findRequiredViewAsType(source, R.id.rbTruck, "field 'rbTruck'", RadioButton.class);
    target.rbCar = Utils.findRequiredViewAsType(source, R.id.rbCar, "field 'rbCar'", RadioButton.class);
    target.rbBike = Utils.findRequiredViewAsType(source, R.id.rbBike, "field 'rbBike'", RadioButton.class);
    target.rbScooter = Utils.findRequiredViewAsType(source, R.id.rbScooter, "field 'rbScooter'", RadioButton.class);
    target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rlPhoto, "field 'rlPhoto'", RelativeLayout.class);
    target.spMeterReading = Utils.findRequiredViewAsType(source, R.id.spMeterReading, "field 'spMeterReading'", Spinner.class);
    target.spReserve = Utils.findRequiredViewAsType(source, R.id.spReserve, "field 'spReserve'", Spinner.class);
    target.atCompany = Utils.findRequiredViewAsType(source, R.id.atCompany, "field 'atCompany'", AutoCompleteTextView.class);
    target.atModel = Utils.findRequiredViewAsType(source, R.id.atModel, "field 'atModel'", AutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    // The activity is copied to a local before this.target is cleared, so the fields below can
    // still be reset through it.
    AddVehicleScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds these views, and any later use of these fields in
    // the activity will find null.
    target.tvSave = null;
    target.tvMeterType = null;
    target.tvReserveType = null;
    target.ivPhoto = null;
    target.edRegistrationNo = null;
    target.edMeterReading = null;
    target.edReserve = null;
    target.rgVehicleType = null;
    target.rbTruck = null;
    target.rbCar = null;
    target.rbBike = null;
    target.rbScooter = null;
    target.rlPhoto = null;
    target.spMeterReading = null;
    target.spReserve = null;
    target.atCompany = null;
    target.atModel = null;
  }
}
