/*
 * Binds the three views that ServiceLogActivity uses by looking up their ids in a view tree, and
 * clears those fields again when unbound. A second call to unbind throws.
 */
package motorcycle.averages.fuelllog.activity;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;

import motorcycle.averages.fuelllog.R;

public class ServiceLogActivity_ViewBinding implements Unbinder {
    private ServiceLogActivity target;

    public ServiceLogActivity_ViewBinding(ServiceLogActivity target) {
        // Uses the window's decor view as the search root, so every id in the activity layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public ServiceLogActivity_ViewBinding(ServiceLogActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception when the id is missing or the view has another type;
        // the field name appears in that message.
        target.rvServiceLog = Utils.findRequiredViewAsType(source, R.id.rvServiceLog, "field 'rvServiceLog'", RecyclerView.class);
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
        target.spVehicle = Utils.findRequiredViewAsType(source, R.id.spVehicle, "field 'spVehicle'", Spinner.class);
    }

    @Override
    public void unbind() {
        ServiceLogActivity target = this.target;
        // A null target means unbind already ran. Nulling it first makes any later call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvServiceLog = null;
        target.fab = null;
        target.spVehicle = null;
    }
}
