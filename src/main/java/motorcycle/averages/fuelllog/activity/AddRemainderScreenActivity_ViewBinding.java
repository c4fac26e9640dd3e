/*
 * Finds the reminder screen's two spinners, four text fields and save button by id, assigns them
 * to the activity's fields, and nulls them again on unbind. The save button field is named txtSave
 * while its layout id is tvSave, because the lookup goes by id, not by field name.
 */
package motorcycle.averages.fuelllog.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import motorcycle.averages.fuelllog.R;

public class AddRemainderScreenActivity_ViewBinding implements Unbinder {
  private AddRemainderScreenActivity target;

  public AddRemainderScreenActivity_ViewBinding(AddRemainderScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every view is required: a missing id or wrong class makes binding throw, naming the quoted
   * field.
   */
  public AddRemainderScreenActivity_ViewBinding(AddRemainderScreenActivity target, View source) {
    this.target = target;

    target.spVehicle = Utils.findRequiredViewAsType(source, R.id.spVehicle, "field 'spVehicle'", Spinner.class);
    target.spReminderType = Utils.findRequiredViewAsType(source, R.id.spReminderType, "field 'spReminderType'", Spinner.class);
    target.edReminderDate = Utils.findRequiredViewAsType(source, R.id.edReminderDate, "field 'edReminderDate'", EditText.class);
    target.edReminderTime = Utils.findRequiredViewAsType(source, R.id.edReminderTime, "field 'edReminderTime'", EditText.class);
    target.edMeterReading = Utils.findRequiredViewAsType(source, R.id.edMeterReading, "field 'edMeterReading'", EditText.class);
    target.edReminderMessage = Utils.findRequiredViewAsType(source, R.id.edReminderMessage, "field 'edReminderMessage'", EditText.class);
    target.txtSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'txtSave'", TextView.class);
  }

  @Override
  public void unbind() {
    AddRemainderScreenActivity target = this.target;
    // A second unbind throws because the first one nulled target, so each binder clears its
    // activity only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spVehicle = null;
    target.spReminderType = null;
    target.edReminderDate = null;
    target.edReminderTime = null;
    target.edMeterReading = null;
    target.edReminderMessage = null;
    target.txtSave = null;
  }
}
