/*
 * Connects the activity's annotated view fields to views found in a layout and clears them again.
 * The constructor fills all seven fields, failing if any view is missing or has another type, and
 * unbind sets them to null once.
 */
package motorcycle.averages.fuelllog.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import motorcycle.averages.fuelllog.R;

public class EditReminderScreenActivity_ViewBinding implements Unbinder {
  private EditReminderScreenActivity target;

  @UiThread
  public EditReminderScreenActivity_ViewBinding(EditReminderScreenActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditReminderScreenActivity_ViewBinding(EditReminderScreenActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the view is absent or has the
    // wrong type.
    target.spVehicle = Utils.findRequiredViewAsType(source, R.id.spVehicle, "field 'spVehicle'", Spinner.class);
    target.spReminderType = Utils.findRequiredViewAsType(source, R.id.spReminderType, "field 'spReminderType'", Spinner.class);
    target.edReminderDate = Utils.findRequiredViewAsType(source, R.id.edReminderDate, "field 'edReminderDate'", EditText.class);
    target.edReminderTime = Utils.findRequiredViewAsType(source, R.id.edReminderTime, "field 'edReminderTime'", EditText.class);
    target.edMeterReading = Utils.findRequiredViewAsType(source, R.id.edMeterReading, "field 'edMeterReading'", EditText.class);
    target.edReminderMessage = Utils.findRequiredViewAsType(source, R.id.edReminderMessage, "field 'edReminderMessage'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditReminderScreenActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spVehicle = null;
    target.spReminderType = null;
    target.edReminderDate = null;
    target.edReminderTime = null;
    target.edMeterReading = null;
    target.edReminderMessage = null;
    target.tvSave = null;
  }
}
