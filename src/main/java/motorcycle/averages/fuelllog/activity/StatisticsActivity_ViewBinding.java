/*
 * Connects a StatisticsActivity to the widgets in its layout. The constructor finds each required
 * view by id under a root view and stores it in the activity's matching field, and unbind clears
 * those fields again. The activity's fields are the shared state: they are usable only between
 * construction and unbind, and a binding can be unbound only once.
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

public class StatisticsActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value here is how a second unbind is detected.
     */
    private StatisticsActivity target;

    @androidx.annotation.UiThread
    public StatisticsActivity_ViewBinding(StatisticsActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set or every lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @androidx.annotation.UiThread
    public StatisticsActivity_ViewBinding(StatisticsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not of the given
        // class, and names the field in the message; fields assigned before a failing line stay
        // assigned.
        target.spVehicle = Utils.findRequiredViewAsType(source, R.id.spVehicle, "field 'spVehicle'", Spinner.class);
        target.spStatisticsType = Utils.findRequiredViewAsType(source, R.id.spStatisticsType, "field 'spStatisticsType'", Spinner.class);
        target.edDayOfWeek = Utils.findRequiredViewAsType(source, R.id.edDayOfWeek, "field 'edDayOfWeek'", EditText.class);
        target.edEndDate = Utils.findRequiredViewAsType(source, R.id.edEndDate, "field 'edEndDate'", EditText.class);
        target.edStartDate = Utils.findRequiredViewAsType(source, R.id.edStartDate, "field 'edStartDate'", EditText.class);
        target.tvDowMeterReading = Utils.findRequiredViewAsType(source, R.id.tvDowMeterReading, "field 'tvDowMeterReading'", TextView.class);
        target.tvDowDistance = Utils.findRequiredViewAsType(source, R.id.tvDowDistance, "field 'tvDowDistance'", TextView.class);
        target.tvDowFuel = Utils.findRequiredViewAsType(source, R.id.tvDowFuel, "field 'tvDowFuel'", TextView.class);
        target.tvDowFuelCost = Utils.findRequiredViewAsType(source, R.id.tvDowFuelCost, "field 'tvDowFuelCost'", TextView.class);
        target.tvDowFuelFillUps = Utils.findRequiredViewAsType(source, R.id.tvDowFuelFillUps, "field 'tvDowFuelFillUps'", TextView.class);
        target.tvDowService = Utils.findRequiredViewAsType(source, R.id.tvDowService, "field 'tvDowService'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.llForOther = Utils.findRequiredViewAsType(source, R.id.llForOther, "field 'llForOther'", LinearLayout.class);
        target.llForCustom = Utils.findRequiredViewAsType(source, R.id.llForCustom, "field 'llForCustom'", LinearLayout.class);
    }

    @Override
    @androidx.annotation.CallSuper
    public void unbind() {
        // Clearing target before the fields makes any later unbind throw instead of nulling the
        // fields a second time.
        StatisticsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the activity outlive its views without keeping them
        // reachable.
        target.spVehicle = null;
        target.spStatisticsType = null;
        target.edDayOfWeek = null;
        target.edEndDate = null;
        target.edStartDate = null;
        target.tvDowMeterReading = null;
        target.tvDowDistance = null;
        target.tvDowFuel = null;
        target.tvDowFuelCost = null;
        target.tvDowFuelFillUps = null;
        target.tvDowService = null;
        target.tvTitle = null;
        target.llForOther = null;
        target.llForCustom = null;
    }
}
