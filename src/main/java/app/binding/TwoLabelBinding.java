/*
 * Wraps a RelativeLayout root and three TextViews found under it, with the root kept both
 * privately and as the public container. bind is the only factory. It checks the ids in order and
 * throws on the first missing one.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;

public final class TwoLabelBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout container;

  public final TextView titleText;

  public final TextView valueText;

  public final TextView countText;

  private TwoLabelBinding(RelativeLayout rootView, RelativeLayout container, TextView titleText,
      TextView valueText, TextView countText) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
    this.valueText = valueText;
    this.countText = countText;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static TwoLabelBinding bind(View rootView) {
    // The cast comes first, so a root of the wrong type fails before any lookup.
    final RelativeLayout container = (RelativeLayout) rootView;
    int id;
    missingId: {
      // titleText is looked up by a raw numeric id; its resource name still appears in the failure
      // message.
      id = 2131362089;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = fi.velvotro.polarflow.R.id.count_text;
      TextView countText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // rootView and container are the same RelativeLayout object.
      return new TwoLabelBinding((RelativeLayout) rootView, container, titleText, valueText, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
