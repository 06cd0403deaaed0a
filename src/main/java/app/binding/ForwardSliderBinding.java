/*
 * Wraps a layout whose only bound view is its root FrameLayout, so bind does no child lookups and
 * only checks and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ForwardSliderBinding {
  @NonNull
  private final FrameLayout rootView;

  private ForwardSliderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForwardSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(fi.velvotro.polarflow.debug.R.layout.forward_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardSliderBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException named after the argument; a non-null view
    // that is not a FrameLayout instead fails on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ForwardSliderBinding((FrameLayout) rootView);
  }
}
