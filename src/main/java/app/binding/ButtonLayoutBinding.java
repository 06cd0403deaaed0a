/*
 * Binds the R.layout.button_layout view tree to a typed reference to its single button, and fails
 * with a NullPointerException that names the id if that button is not found under the
 * ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import fi.velvotro.polarflow.R;

public final class ButtonLayoutBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  private final ConstraintLayout root;

  private ButtonLayoutBinding(@NonNull final ConstraintLayout root,
      @NonNull final Button actionButton) {
    this.root = root;
    this.actionButton = actionButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ButtonLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // A given parent supplies layout params while attaching is left to the check below, which
    // needs a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonLayoutBinding bind(@NonNull final View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.actionButton;
      final Button actionButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.actionButton);
      if (actionButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's top element must be a
      // ConstraintLayout.
      return new ButtonLayoutBinding((ConstraintLayout) rootView, actionButton);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
