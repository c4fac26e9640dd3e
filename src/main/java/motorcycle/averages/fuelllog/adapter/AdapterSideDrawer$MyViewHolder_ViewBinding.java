/*
 * Binds the four views of one side-drawer row into a MyViewHolder by id and clears them on unbind,
 * so a holder's fields are valid only between those two calls.
 */
package motorcycle.averages.fuelllog.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import motorcycle.averages.fuelllog.R;

public class AdapterSideDrawer$MyViewHolder_ViewBinding implements Unbinder {
    private AdapterSideDrawer.MyViewHolder target;

    @androidx.annotation.UiThread
    public AdapterSideDrawer$MyViewHolder_ViewBinding(AdapterSideDrawer.MyViewHolder target, View source) {
        this.target = target;

        target.rowContainer = Utils.findRequiredViewAsType(source, R.id.rowContainer, "field 'rowContainer'", LinearLayout.class);
        target.ivRowIcon = Utils.findRequiredViewAsType(source, R.id.ivRowIcon, "field 'ivRowIcon'", ImageView.class);
        target.tvRowText = Utils.findRequiredViewAsType(source, R.id.tvRowText, "field 'tvRowText'", TextView.class);
        // The divider is looked up without a type check because the field is a plain View; as with
        // the others, a missing id throws.
        target.viewRowDivider = Utils.findRequiredView(source, R.id.viewRowDivider, "field 'viewRowDivider'");
    }

    @Override
    @androidx.annotation.CallSuper
    public void unbind() {
        AdapterSideDrawer.MyViewHolder target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rowContainer = null;
        target.ivRowIcon = null;
        target.tvRowText = null;
        target.viewRowDivider = null;
    }
}
