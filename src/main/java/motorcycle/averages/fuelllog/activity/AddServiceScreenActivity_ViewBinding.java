/*
 * Butter Knife binding for AddServiceScreenActivity: the constructor looks up each @BindView id
 * under a root view and assigns the view to the matching activity field, and unbind sets those
 * fields back to null. ButterKnife.bind(this) in onCreate builds it after setContentView, when the
 * views exist.
 */
package motorcycle.averages.fuelllog.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import motorcycle.averages.fuelllog.R;

public class AddServiceScreenActivity_ViewBinding implements Unbinder {
  private AddServiceScreenActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity layout.
   */
  public AddServiceScreenActivity_ViewBinding(AddServiceScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or has another view type;
   * the quoted field name goes into that error message.
   */
  public AddServiceScreenActivity_ViewBinding(AddServiceScreenActivity target, View source) {
    this.target = target;

    target.spVehicle = Utils.findRequiredViewAsType(source, R.id.spVehicle, "field 'spVehicle'", Spinner.class);
    target.spServiceDate = Utils.findRequiredViewAsType(source, R.id.spServiceDate, "field 'spServiceDate'", Spinner.class);
    target.spNextTarget = Utils.findRequiredViewAsType(source, R.id.spNextTarget, "field 'spNextTarget'", Spinner.class);
    target.edServiceDistance = Utils.findRequiredViewAsType(source, R.id.edServiceDistance, "field 'edServiceDistance'", EditText.class);
    target.edServiceDate = Utils.findRequiredViewAsType(source, R.id.edServiceDate, "field 'edServiceDate'", EditText.class);
    target.edTarget = Utils.findRequiredViewAsType(source, R.id.edTarget, "field 'edTarget'", EditText.class);
    target.edNextTargetDate = Utils.findRequiredViewAsType(source, R.id.edNextTargetDate, "field 'edNextTargetDate'", EditText.class);
    target.edRemarksAny = Utils.findRequiredViewAsType(source, R.id.edRemarksAny, "field 'edRemarksAny'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tvServiceType, "field 'tvServiceType'", TextView.class);
    target.tvNextTargetType = Utils.findRequiredViewAsType(source, R.id.tvNextTargetType, "field 'tvNextTargetType'", TextView.class);
  }

  /**
   * Can run only once: the first call clears target, and any later call throws
   * IllegalStateException. Clearing the fields lets the views be freed while the activity object
   * is still referenced.
   */
  @Override
  public void unbind() {
    AddServiceScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
