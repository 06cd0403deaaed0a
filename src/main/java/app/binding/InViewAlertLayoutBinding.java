/*
 * Turns the in_view_alert_layout layout into a holder of its LinearLayout root, the alert text and
 * the close icon. Both inflate overloads inflate the layout detached, add the root to the parent
 * only when asked, and hand that root to bind. bind looks up the two children by ID and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.velvotro.polarflow.R;

/**
 * Alert row of InViewAlertLayout: the alert text and the icon that closes the alert.
 */
public final class InViewAlertLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView inViewAlertCloseIcon;

  private InViewAlertLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView text,
      @NonNull ImageView inViewAlertCloseIcon) {
    this.rootView = rootView;
    this.text = text;
    this.inViewAlertCloseIcon = inViewAlertCloseIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InViewAlertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the returned root stays detached until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InViewAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.in_view_alert_layout, parent, false);
    // Attached only after inflating, so the binding is built from the layout's own root.
    if (attachToParent) {
      // parent must be non-null here, because a null parent with attachToParent true makes addView
      // fail.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InViewAlertLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that failed. If text
    // exists but the close icon does not, the message names in_view_alert_close_icon.
    missingId: {
      id = R.id.text;
      TextView text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.in_view_alert_close_icon;
      ImageView inViewAlertCloseIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inViewAlertCloseIcon == null) {
        break missingId;
      }

      return new InViewAlertLayoutBinding((LinearLayout) rootView, text, inViewAlertCloseIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
