/*
 * Binds the icon and check-mark image views of one icon row into a ViewHolderList1 and clears them
 * on unbind, which may run only once.
 */
package motorcycle.averages.fuelllog.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import motorcycle.averages.fuelllog.R;

public class ChooseIconListAdapter$ViewHolderList1_ViewBinding implements Unbinder {
    private ChooseIconListAdapter.ViewHolderList1 target;

    @androidx.annotation.UiThread
    public ChooseIconListAdapter$ViewHolderList1_ViewBinding(ChooseIconListAdapter.ViewHolderList1 target, View source) {
        this.target = target;

        // The icon field is bound from the color_Iv id; either lookup throws if its view is
        // missing or is not an ImageView.
        target.img_view = Utils.findRequiredViewAsType(source, R.id.color_Iv, "field 'img_view'", ImageView.class);
        target.imgCheck = Utils.findRequiredViewAsType(source, R.id.imgCheck, "field 'imgCheck'", ImageView.class);
    }

    @Override
    @androidx.annotation.CallSuper
    public void unbind() {
        ChooseIconListAdapter.ViewHolderList1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_view = null;
        target.imgCheck = null;
    }
}
