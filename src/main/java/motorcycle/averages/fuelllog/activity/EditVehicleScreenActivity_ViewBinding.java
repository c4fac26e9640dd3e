/*
 * Copies the views of the vehicle edit screen into the fields of an EditVehicleScreenActivity and
 * clears them again when unbind is called. One constructor searches the activity's whole window,
 * and the other searches a given root view. After unbind, a second unbind call throws.
 */
package motorcycle.averages.fuelllog.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import motorcycle.averages.fuelllog.R;

public class EditVehicleScreenActivity_ViewBinding implements Unbinder {
  private EditVehicleScreenActivity target;

  @UiThread
  public EditVehicleScreenActivity_ViewBinding(EditVehicleScreenActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditVehicleScreenActivity_ViewBinding(EditVehicleScreenActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted field name only goes into that error message, so a layout without
    // one of these ids fails right here when the binding is built.
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.edRegistrationNo = Utils.findRequiredViewAsType(source, R.id.edRegistrationNo, "field 'edRegistrationNo'", EditText.class);
    target.edMeterReading = Utils.findRequiredViewAsType(source, R.id.edMeterReading, "field 'edMeterReading'", EditText.class);
    target.edReserve = Utils.findRequiredViewAsType(source, R.id.edReserve, "field 'edReserve'", EditText.class);
    target.rgVehicleType = Utils.findRequiredViewAsType(source, R.id.rgVehicleType, "field 'rgVehicleType'", RadioGroup.class);
    target.rbScooter = Utils.findRequiredViewAsType(source, R.id.rbScooter, "field 'rbScooter'", RadioButton.class);
    target.rbBike = Utils.findRequiredViewAsType(source, R.id.rbBike, "field 'rbBike'", RadioButton.class);
    target.rbCar = Utils.findRequiredViewAsType(source, R.id.rbCar, "field 'rbCar'", RadioButton.class);
    target.rbTruck = Utils.findRequiredViewAsType(source, R.id.rbTruck, "field 'rbTruck'", RadioButton.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.spMeterReading = Utils.findRequiredViewAsType(source, R.id.spMeterReading, "field 'spMeterReading'", Spinner.class);
    target.spReserve = Utils.findRequiredViewAsType(source, R.id.spReserve, "field 'spReserve'", Spinner.class);
    target.atCompany = Utils.findRequiredViewAsType(source, R.id.atCompany, "field 'atCompany'", AutoCompleteTextView.class);
    target.atModel = Utils.findRequiredViewAsType(source, R.id.atModel, "field 'atModel'", AutoCompleteTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditVehicleScreenActivity target = this.target;
    // Reading target into a local and then nulling the member makes unbind work only once; a
    // repeat call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each view field stops the activity from holding views after unbind; any code that
    // touches these fields later will get null.
    target.tvSave = null;
    target.edRegistrationNo = null;
    target.edMeterReading = null;
    target.edReserve = null;
    target.rgVehicleType = null;
    target.rbScooter = null;
    target.rbBike = null;
    target.rbCar = null;
    target.rbTruck = null;
    target.ivPhoto = null;
    target.spMeterReading = null;
    target.spReserve = null;
    target.atCompany = null;
    target.atModel = null;
  }
}
