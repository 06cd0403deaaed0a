/*
 * Binds a layout tree created elsewhere, rooted in a LinearLayout, that holds a ConstraintLayout
 * and two text views. bind is the only entry point here. It finds each child by id in order and
 * builds the binding only when all three exist. Otherwise it throws a NullPointerException naming
 * the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class LinearTextPairBinding {
  private final LinearLayout rootView;

  public final ConstraintLayout contentLayout;

  public final TextView titleText;

  public final TextView valueText;

  private LinearTextPairBinding(LinearLayout rootView,
      ConstraintLayout contentLayout, TextView titleText,
      TextView valueText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Needs a root already inflated by the caller. The lookups run before the root cast, so an
   * absent child is reported even when the root type is also wrong.
   */
  public static LinearTextPairBinding bind(View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = 2131365416;
      // Unlike the root, this ConstraintLayout is a child found by id.
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131365418;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131365419;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new LinearTextPairBinding((LinearLayout) rootView, contentLayout, titleText,
          valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
