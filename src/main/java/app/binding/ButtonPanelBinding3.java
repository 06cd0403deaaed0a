/*
 * Binds a layout whose root is a LinearLayout holding one required button. inflate creates the
 * tree from a fixed layout resource and passes it to bind. bind finds the button by id and throws
 * a NullPointerException with the id's resource name if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

public final class ButtonPanelBinding3 {
  private final LinearLayout rootView;

  public final Button actionButton;

  private ButtonPanelBinding3(LinearLayout rootView, Button actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  /**
   * Parent only supplies layout parameters during inflation; attachToParent true needs a non-null
   * parent for addView.
   */
  public static ButtonPanelBinding3 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558471, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonPanelBinding3 bind(View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = 2131362119;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the button was
      // found.
      return new ButtonPanelBinding3((LinearLayout) rootView, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
