/*
 * Connects the activity's eleven view fields to their layout views by id and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * one searches any root it is given. findRequiredViewAsType looks up each id and casts it to the
 * field's type, failing with a message naming the field when the view is missing or of another
 * type. After unbind the target reference is null, so a second unbind throws instead of clearing
 * twice.
 */
package motorcycle.averages.fuelllog.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import motorcycle.averages.fuelllog.R;

public class EditServiceScreenActivity_ViewBinding implements Unbinder
{
  private EditServiceScreenActivity target;

  public EditServiceScreenActivity_ViewBinding(EditServiceScreenActivity target)
  {
    // The decor view is the root of the whole window, so every view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public EditServiceScreenActivity_ViewBinding(EditServiceScreenActivity target, View source)
  {
    this.target = target;

    target.spVehicle = Utils.findRequiredViewAsType(source, R.id.spVehicle,
            "field 'spVehicle'", Spinner.class);
    target.spServiceDate = Utils.findRequiredViewAsType(source, R.id.spServiceDate,
            "field 'spServiceDate'", Spinner.class);
    target.spNextTarget = Utils.findRequiredViewAsType(source, R.id.spNextTarget,
            "field 'spNextTarget'", Spinner.class);
    target.edServiceDistance = Utils.findRequiredViewAsType(source, R.id.edServiceDistance,
            "field 'edServiceDistance'", EditText.class);
    target.edServiceDate = Utils.findRequiredViewAsType(source, R.id.edServiceDate,
            "field 'edServiceDate'", EditText.class);
    target.edTarget = Utils.findRequiredViewAsType(source, R.id.edTarget,
            "field 'edTarget'", EditText.class);
    target.edNextTargetDate = Utils.findRequiredViewAsType(source, R.id.edNextTargetDate,
            "field 'edNextTargetDate'", EditText.class);
    target.edRemarksAny = Utils.findRequiredViewAsType(source, R.id.edRemarksAny,
            "field 'edRemarksAny'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave,
            "field 'tvSave'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tvServiceType,
            "field 'tvServiceType'", TextView.class);
    target.tvNextTargetType = Utils.findRequiredViewAsType(source, R.id.tvNextTargetType,
            "field 'tvNextTargetType'", TextView.class);
  }

  @Override
  public void unbind()
  {
    EditServiceScreenActivity target = this.target;
    // Nulling target below is what makes a second unbind reach this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference stops the activity's fields from keeping views alive after
    // unbinding.
    target.spVehicle = null;
    target.spServiceDate = null;
    target.spNextTarget = null;
    target.edServiceDistance = null;
    target.edServiceDate = null;
    target.edTarget = null;
    target.edNextTargetDate = null;
    target.edRemarksAny = null;
    target.tvSave = null;
    target.tvServiceType = null;
    target.tvNextTargetType = null;
  }
}
