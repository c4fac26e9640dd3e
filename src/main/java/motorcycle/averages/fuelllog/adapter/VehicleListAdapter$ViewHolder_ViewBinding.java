/*
 * Fills the six view fields of a vehicle row holder, including its photo, from the inflated row
 * view, and nulls them on unbind. Each view comes from Butter Knife's required-view lookup, which
 * raises an error naming the field when the view is absent or has another type. Unbind is allowed
 * only once.
 */
package motorcycle.averages.fuelllog.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import motorcycle.averages.fuelllog.R;

public class VehicleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are gone.
   */
  private VehicleListAdapter.ViewHolder target;

  public VehicleListAdapter$ViewHolder_ViewBinding(VehicleListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.Relmain = Utils.findRequiredViewAsType(source, R.id.RelmainVL, "field 'Relmain'", RelativeLayout.class);
    target.FileName_Tv = Utils.findRequiredViewAsType(source, R.id.FileName_Tv, "field 'FileName_Tv'", TextView.class);
    target.Length_TV = Utils.findRequiredViewAsType(source, R.id.Length_TV, "field 'Length_TV'", TextView.class);
    // ImgVPhoto is bound to the ivPhoto id, so the field and id names do not match.
    target.ImgVPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ImgVPhoto'", ImageView.class);
    target.ImgEdit = Utils.findRequiredViewAsType(source, R.id.ImgEdit, "field 'ImgEdit'", ImageView.class);
    target.ImgDelete = Utils.findRequiredViewAsType(source, R.id.ImgDelete, "field 'ImgDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    VehicleListAdapter.ViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Relmain = null;
    target.FileName_Tv = null;
    target.Length_TV = null;
    target.ImgVPhoto = null;
    target.ImgEdit = null;
    target.ImgDelete = null;
  }
}
