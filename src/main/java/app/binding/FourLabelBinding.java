/*
 * Wraps a RelativeLayout root and five TextView children found under it by id. bind is the only
 * factory. It looks up label_1 to label_4 and then support_link, and throws on the first one
 * missing, naming its resource.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;

public final class FourLabelBinding {
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind fills both from the one cast root.
   */
  public final RelativeLayout container;

  public final TextView label1;

  public final TextView label2;

  public final TextView label3;

  public final TextView label4;

  public final TextView supportLink;

  private FourLabelBinding(RelativeLayout rootView, RelativeLayout container, TextView label1,
      TextView label2, TextView label3, TextView label4, TextView supportLink) {
    this.rootView = rootView;
    this.container = container;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.supportLink = supportLink;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static FourLabelBinding bind(View rootView) {
    // The cast comes before any lookup, so a root of another type fails with ClassCastException
    // before any id is checked.
    final RelativeLayout container = (RelativeLayout) rootView;
    int id;
    missingId: {
      id = R.id.label_1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label_3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label_4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      // Spells out the full names of the same R and ViewBindings classes imported above, so the
      // lookup behaves like the others.
      id = fi.velvotro.polarflow.R.id.support_link;
      TextView supportLink = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (supportLink == null) {
        break missingId;
      }

      return new FourLabelBinding((RelativeLayout) rootView, container, label1, label2, label3,
          label4, supportLink);
    }
    // id still holds the last value assigned, which belongs to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
