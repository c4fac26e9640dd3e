/*
 * Connects ChooseIconScreenActivity's rvColor field to the RecyclerView with the id rvColor in the
 * layout, and clears that field again on unbind.
 */
package motorcycle.averages.fuelllog.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import motorcycle.averages.fuelllog.R;

public class ChooseIconScreenActivity_ViewBinding implements Unbinder {
  private ChooseIconScreenActivity target;

  public ChooseIconScreenActivity_ViewBinding(ChooseIconScreenActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseIconScreenActivity_ViewBinding(ChooseIconScreenActivity target, View source) {
    this.target = target;

    target.rvColor = Utils.findRequiredViewAsType(source, R.id.rvColor, "field 'rvColor'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseIconScreenActivity target = this.target;
    // Calling unbind a second time throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvColor = null;
  }
}
