/*
 * Fills the seven view fields of a reminder row holder from its inflated row view, and clears them
 * again on unbind. The constructor looks each view up by resource id with Butter Knife's
 * required-view lookup, which raises an error naming the field if the view is absent or of another
 * type. Unbind can run only once per binding, because it nulls the stored target and a second call
 * finds nothing to clear.
 */
package motorcycle.averages.fuelllog.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import motorcycle.averages.fuelllog.R;

public class RemainderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; setting it to null in unbind also marks this binding as cleared.
   */
  private RemainderListAdapter.ViewHolder target;

  public RemainderListAdapter$ViewHolder_ViewBinding(RemainderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field name and the id differ here (Relmain comes from RelmainVL); the quoted text is
    // used only in the lookup's error message.
    target.Relmain = Utils.findRequiredViewAsType(source, R.id.RelmainVL, "field 'Relmain'", RelativeLayout.class);
    target.ImgEdit = Utils.findRequiredViewAsType(source, R.id.ImgEdit, "field 'ImgEdit'", ImageView.class);
    target.ImgDelete = Utils.findRequiredViewAsType(source, R.id.ImgDelete, "field 'ImgDelete'", ImageView.class);
    target.TxtRdate = Utils.findRequiredViewAsType(source, R.id.TxtRdate, "field 'TxtRdate'", TextView.class);
    target.txtRTime = Utils.findRequiredViewAsType(source, R.id.txtRTime, "field 'txtRTime'", TextView.class);
    target.txtRemiandertype = Utils.findRequiredViewAsType(source, R.id.txtRemiandertype, "field 'txtRemiandertype'", TextView.class);
    target.TxtMessge = Utils.findRequiredViewAsType(source, R.id.TxtMessge, "field 'TxtMessge'", TextView.class);
  }

  @Override
  public void unbind() {
    RemainderListAdapter.ViewHolder target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Relmain = null;
    target.ImgEdit = null;
    target.ImgDelete = null;
    target.TxtRdate = null;
    target.txtRTime = null;
    target.txtRemiandertype = null;
    target.TxtMessge = null;
  }
}
