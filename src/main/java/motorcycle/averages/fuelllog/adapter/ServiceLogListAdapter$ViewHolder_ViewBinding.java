/*
 * Fills the seven view fields of a service-log row holder from its inflated row view, and clears
 * them on unbind. Each view is found by resource id with Butter Knife's required-view lookup,
 * which raises an error naming the field if the view is missing or of the wrong type. Unbind can
 * run only once, because it nulls the stored target.
 */
package motorcycle.averages.fuelllog.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import motorcycle.averages.fuelllog.R;

public class ServiceLogListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which is how a repeated unbind is detected.
   */
  private ServiceLogListAdapter.ViewHolder target;

  public ServiceLogListAdapter$ViewHolder_ViewBinding(ServiceLogListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.Relmain = Utils.findRequiredViewAsType(source, R.id.RelmainVL, "field 'Relmain'", RelativeLayout.class);
    target.txtServiceOn = Utils.findRequiredViewAsType(source, R.id.txtServiceOn, "field 'txtServiceOn'", TextView.class);
    // Three fields take ids with a different prefix and spelling (TxtNextServiceon from
    // tvNextServiceOn, and the two date fields likewise), so renaming one side alone breaks the
    // lookup.
    target.TxtNextServiceon = Utils.findRequiredViewAsType(source, R.id.tvNextServiceOn, "field 'TxtNextServiceon'", TextView.class);
    target.TxtNextServiceDate = Utils.findRequiredViewAsType(source, R.id.tvNextServiceDate, "field 'TxtNextServiceDate'", TextView.class);
    target.TxtServiceDate = Utils.findRequiredViewAsType(source, R.id.tvServiceDate, "field 'TxtServiceDate'", TextView.class);
    target.ImgDelete = Utils.findRequiredViewAsType(source, R.id.ImgDelete, "field 'ImgDelete'", ImageView.class);
    target.ImgEdit = Utils.findRequiredViewAsType(source, R.id.ImgEdit, "field 'ImgEdit'", ImageView.class);
  }

  @Override
  public void unbind() {
    ServiceLogListAdapter.ViewHolder target = this.target;
    // Throws on a second unbind instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Relmain = null;
    target.txtServiceOn = null;
    target.TxtNextServiceon = null;
    target.TxtNextServiceDate = null;
    target.TxtServiceDate = null;
    target.ImgDelete = null;
    target.ImgEdit = null;
  }
}
