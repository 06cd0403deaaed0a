/*
 * Wraps an inflated layout whose root is a LinearLayout and exposes its button, caption text and
 * more/less toggle as final fields. inflate builds the view tree and passes it to bind, which
 * finds each child by ID and either returns a filled binding or throws, naming the first ID it did
 * not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.view.MoreLessToggleView;

public final class MoreLessToggleBinding {
  private final LinearLayout rootView;

  public final Button actionButton;

  public final TextView captionText;

  public final LinearLayout contentLayout;

  public final MoreLessToggleView moreLessToggle;

  /**
   * Parameters are passed in a different order from the field declarations: contentLayout comes
   * third, and bind follows this order.
   */
  private MoreLessToggleBinding(LinearLayout rootView, Button actionButton,
      LinearLayout contentLayout, MoreLessToggleView moreLessToggle,
      TextView captionText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.moreLessToggle = moreLessToggle;
    this.captionText = captionText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static MoreLessToggleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The root is added afterwards only when asked, so with
    // attachToParent true the parent must not be null, since addView is called on it.
    View root = inflater.inflate(2131560225, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MoreLessToggleBinding bind(View rootView) {
    int id;
    missingId: {
      // The root itself serves as contentLayout, so a root that is not a LinearLayout throws
      // ClassCastException here, before any ID lookup runs.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = 2131363975;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131365287;
      MoreLessToggleView moreLessToggle = ViewBindings.findChildViewById(rootView, id);
      if (moreLessToggle == null) {
        break missingId;
      }

      id = 2131365608;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      return new MoreLessToggleBinding((LinearLayout) rootView, actionButton, contentLayout,
          moreLessToggle, captionText);
    }
    // Reached only through a break, so id holds the lookup that failed; when the button is found
    // but the toggle is not, id is 2131365287 here.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
