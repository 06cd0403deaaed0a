/*
 * Binds an already inflated row whose RelativeLayout root holds a title text and a value text. The
 * root is also exposed as the container field. bind finds both texts by ID and throws naming any
 * that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class TitleValueBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * titleText and valueText are both TextViews, so swapping them at the call in bind would compile
   * but exchange their roles.
   */
  private TitleValueBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleValueBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named
    int id;
    missingId: {
      id = 2131363517;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This cast sits between the two lookups. If the title is missing, the missing-view
      // exception comes first. A root that is not a RelativeLayout fails with a ClassCastException
      // only once the title has been found.
      RelativeLayout container = (RelativeLayout) rootView;

      id = 2131363519;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The same root is passed as both rootView and container, so getRoot() and container are one
      // object.
      return new TitleValueBinding(container, container, titleText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
