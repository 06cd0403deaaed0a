/*
 * Binds a drawer layout whose root FrameLayout is also exposed as contentFrame and which needs one
 * child, listLayout. inflate creates the tree and bind checks for that child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.velvotro.polarflow.debug.R;

public final class DesignNavigationDrawerBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout listLayout;

  private DesignNavigationDrawerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull LinearLayout listLayout) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.listLayout = listLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.design_navigation_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignNavigationDrawerBinding bind(@NonNull View rootView) {
    // The root is cast before the id check, so contentFrame and rootView are the same object, and
    // a root of any other type fails here first.
    FrameLayout contentFrame = (FrameLayout) rootView;

    // Breaks out when the child view is missing so that its id can be reported.
    int id;
    // With only one child to find, the labeled block keeps the same failure path as the larger
    // bindings: a missing listLayout leaves id set and reaches the throw.
    missingId: {
      id = R.id.listLayout;
      LinearLayout listLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      return new DesignNavigationDrawerBinding((FrameLayout) rootView, contentFrame, listLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
