/*
 * Wraps the inflated fragment_close_left layout, whose root must be a FrameLayout, in a holder
 * that exposes only that root. The one-argument inflate forwards with no parent and no attaching.
 * The three-argument form inflates detached, adds the view to the parent only when asked, and
 * passes it to bind, which rejects null and then casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.velvotro.polarflow.R;

/**
 * Closing page shown at the last position of a pager; the layout has no views with ids, only its root.
 */
public final class FragmentCloseLeftBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentCloseLeftBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloseLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloseLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_close_left, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloseLeftBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentCloseLeftBinding((FrameLayout) rootView);
  }
}
