/*
 * Binds each annotated view field of the calculator screen to its view by resource id and clears
 * those fields on unbind. ButterKnife.bind in the activity reaches the one-argument constructor,
 * which searches the window's decor view and delegates to the two-argument constructor that
 * performs every lookup. Unbind works once per instance; a second call throws because target is
 * already null.
 */
package motorcycle.averages.fuelllog.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import motorcycle.averages.fuelllog.R;

public class CalculateActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; reset to null by unbind so a repeated call can be detected.
   */
  private CalculateActivity target;

  /**
   * Needs the activity's content view set first, which is why the activity binds only after
   * setContentView.
   */
  public CalculateActivity_ViewBinding(CalculateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup fails with IllegalStateException naming the quoted field if the id is absent from
   * the tree under source or the view is not of the given class. So activity_calculate must hold
   * all eighteen ids, including the ad container that loadBannerAd finds again on its own.
   */
  public CalculateActivity_ViewBinding(CalculateActivity target, View source) {
    this.target = target;

    target.ad_container = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'ad_container'", RelativeLayout.class);
    target.llCalculated = Utils.findRequiredViewAsType(source, R.id.llCalculated, "field 'llCalculated'", LinearLayout.class);
    target.tvTripCost = Utils.findRequiredViewAsType(source, R.id.tvTripCost, "field 'tvTripCost'", TextView.class);
    target.tvExpectedKM = Utils.findRequiredViewAsType(source, R.id.tvExpectedKM, "field 'tvExpectedKM'", TextView.class);
    target.tvEKM = Utils.findRequiredViewAsType(source, R.id.tvEKM, "field 'tvEKM'", TextView.class);
    target.tvEKMCalculate = Utils.findRequiredViewAsType(source, R.id.tvEKMCalculate, "field 'tvEKMCalculate'", TextView.class);
    target.tvTripCostCalculate = Utils.findRequiredViewAsType(source, R.id.tvTripCostCalculate, "field 'tvTripCostCalculate'", TextView.class);
    target.tvTripCostINR = Utils.findRequiredViewAsType(source, R.id.tvTripCostINR, "field 'tvTripCostINR'", TextView.class);
    target.tvTripCostLTR = Utils.findRequiredViewAsType(source, R.id.tvTripCostLTR, "field 'tvTripCostLTR'", TextView.class);
    target.tvPriceType = Utils.findRequiredViewAsType(source, R.id.tvPriceType, "field 'tvPriceType'", TextView.class);
    target.tvDistanceType = Utils.findRequiredViewAsType(source, R.id.tvDistanceType, "field 'tvDistanceType'", TextView.class);
    target.rlTripCost = Utils.findRequiredViewAsType(source, R.id.rlTripCost, "field 'rlTripCost'", RelativeLayout.class);
    target.rlExpected = Utils.findRequiredViewAsType(source, R.id.rlExpected, "field 'rlExpected'", RelativeLayout.class);
    target.edPresentMeterReading = Utils.findRequiredViewAsType(source, R.id.edPresentMeterReading, "field 'edPresentMeterReading'", EditText.class);
    target.edLastMeterReading = Utils.findRequiredViewAsType(source, R.id.edLastMeterReading, "field 'edLastMeterReading'", EditText.class);
    target.edDistance = Utils.findRequiredViewAsType(source, R.id.edDistance, "field 'edDistance'", EditText.class);
    target.edPricePerLtr = Utils.findRequiredViewAsType(source, R.id.edPricePerLtr, "field 'edPricePerLtr'", EditText.class);
    target.spVehicle = Utils.findRequiredViewAsType(source, R.id.spVehicle, "field 'spVehicle'", Spinner.class);
  }

  @Override
  public void unbind() {
    // Takes a local copy of the activity before clearing this.target, so the fields below can
    // still be reset through it.
    CalculateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, any listener or calculation in the activity that touches these fields will
    // meet null, so unbind has to come after the last use of the views.
    target.ad_container = null;
    target.llCalculated = null;
    target.tvTripCost = null;
    target.tvExpectedKM = null;
    target.tvEKM = null;
    target.tvEKMCalculate = null;
    target.tvTripCostCalculate = null;
    target.tvTripCostINR = null;
    target.tvTripCostLTR = null;
    target.tvPriceType = null;
    target.tvDistanceType = null;
    target.rlTripCost = null;
    target.rlExpected = null;
    target.edPresentMeterReading = null;
    target.edLastMeterReading = null;
    target.edDistance = null;
    target.edPricePerLtr = null;
    target.spVehicle = null;
  }
}
