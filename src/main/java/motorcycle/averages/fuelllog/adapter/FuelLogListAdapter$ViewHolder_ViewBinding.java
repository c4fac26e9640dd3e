/*
 * Binds the seven views of one fuel-log row into a FuelLogListAdapter.ViewHolder by id and clears
 * them on unbind, so the holder's fields are non-null only between construction and unbind.
 */
package motorcycle.averages.fuelllog.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import motorcycle.averages.fuelllog.R;

public class FuelLogListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FuelLogListAdapter.ViewHolder target;

    @androidx.annotation.UiThread
    public FuelLogListAdapter$ViewHolder_ViewBinding(FuelLogListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Field and id names differ here and for TxtLRtoCR; the id argument decides which view is
        // found, and the field name appears only in the error message.
        target.Relmain = Utils.findRequiredViewAsType(source, R.id.RelmainVL, "field 'Relmain'", RelativeLayout.class);
        target.TxtRefulingdate = Utils.findRequiredViewAsType(source, R.id.TxtRefulingdate, "field 'TxtRefulingdate'", TextView.class);
        target.TxtAvgLtr = Utils.findRequiredViewAsType(source, R.id.TxtAvgLtr, "field 'TxtAvgLtr'", TextView.class);
        target.TxtPrice = Utils.findRequiredViewAsType(source, R.id.TxtPrice, "field 'TxtPrice'", TextView.class);
        target.TxtLastKM = Utils.findRequiredViewAsType(source, R.id.TxtLastKM, "field 'TxtLastKM'", TextView.class);
        target.TxtLRtoCR = Utils.findRequiredViewAsType(source, R.id.txtLRtoCR, "field 'TxtLRtoCR'", TextView.class);
        target.ImgDelete = Utils.findRequiredViewAsType(source, R.id.ImgDelete, "field 'ImgDelete'", ImageView.class);
    }

    @Override
    @androidx.annotation.CallSuper
    public void unbind() {
        FuelLogListAdapter.ViewHolder target = this.target;
        // Unbinding twice throws because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.Relmain = null;
        target.TxtRefulingdate = null;
        target.TxtAvgLtr = null;
        target.TxtPrice = null;
        target.TxtLastKM = null;
        target.TxtLRtoCR = null;
        target.ImgDelete = null;
    }
}
