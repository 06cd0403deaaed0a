/*
 * Wraps a layout whose root is a FrameLayout that holds one required LinearLayout, giving typed
 * access to both. inflate builds the tree detached, adds it to the parent only when asked, and
 * then hands it to bind. bind looks the child up by id and throws a NullPointerException that
 * names the id if the child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;

public final class FrameBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout innerLayout;

  private FrameBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout innerLayout,
      @NonNull FrameLayout frameContainer) {
    this.rootView = rootView;
    this.innerLayout = innerLayout;
    this.frameContainer = frameContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false keeps the returned view the layout's own root even when attaching, since
    // inflating attached would return the parent, and bind would then cast and search the wrong
    // view.
    View root = inflater.inflate(R.layout.frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the one to report.
    int id;
    missingId: {
      id = R.id.inner_layout;
      LinearLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      // No lookup is made here: frameContainer is the root itself, so it and getRoot() return the
      // same object.
      FrameLayout frameContainer = (FrameLayout) rootView;

      return new FrameBinding((FrameLayout) rootView, innerLayout, frameContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
