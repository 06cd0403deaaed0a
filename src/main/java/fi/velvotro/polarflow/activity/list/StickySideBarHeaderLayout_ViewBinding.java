/*
 * Binds a StickySideBarHeaderLayout's sticky id TextView and inner ListView from the source view
 * by resource id, and sets both fields back to null on unbind.
 */
package fi.velvotro.polarflow.activity.list;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class StickySideBarHeaderLayout_ViewBinding implements Unbinder {
  private StickySideBarHeaderLayout target;

  public StickySideBarHeaderLayout_ViewBinding(StickySideBarHeaderLayout target, View source) {
    this.target = target;

    target.stickyIdView = Utils.findRequiredViewAsType(source, R.ViewIds.sticky_id_view, "field 'stickyIdView'", TextView.class);
    target.innerListView = Utils.findRequiredViewAsType(source, R.ViewIds.inner_list_view, "field 'innerListView'", ListView.class);
  }

  @Override
  public void unbind() {
    StickySideBarHeaderLayout target = this.target;
    // Target is set to null after this check, so a repeated unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stickyIdView = null;
    target.innerListView = null;
  }
}
