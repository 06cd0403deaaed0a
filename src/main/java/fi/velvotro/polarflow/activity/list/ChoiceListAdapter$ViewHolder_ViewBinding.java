/*
 * Fills the view fields of a ChoiceListAdapter.ViewHolder from an inflated row layout and later
 * clears them. The constructor looks up each of the six views by resource id inside the source
 * view and stores it in the holder. unbind sets the same fields back to null.
 */
package fi.velvotro.polarflow.activity.list;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class ChoiceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChoiceListAdapter.ViewHolder target;

  public ChoiceListAdapter$ViewHolder_ViewBinding(ChoiceListAdapter.ViewHolder target, View source) {
    this.target = target;

    // If an id is missing from the layout, the lookup fails and the quoted field name appears in
    // the message. The AsType variants also cast the view to the given class.
    target.rootView = Utils.findRequiredView(source, R.ViewIds.selection_list_item_root, "field 'rootView'");
    target.idView = Utils.findRequiredViewAsType(source, R.ViewIds.selection_id, "field 'idView'", TextView.class);
    target.glyphView = Utils.findRequiredViewAsType(source, R.ViewIds.selection_glyph, "field 'glyphView'", PolarGlyphView.class);
    target.itemView = Utils.findRequiredViewAsType(source, R.ViewIds.selection_item, "field 'itemView'", TextView.class);
    target.selectionIndexView = Utils.findRequiredViewAsType(source, R.ViewIds.selection_index, "field 'selectionIndexView'", TextView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.ViewIds.progress_bar_item, "field 'progressView'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ChoiceListAdapter.ViewHolder target = this.target;
    // Because target is set to null right after this check, a second unbind throws, so each
    // binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.idView = null;
    target.glyphView = null;
    target.itemView = null;
    target.selectionIndexView = null;
    target.progressView = null;
  }
}
