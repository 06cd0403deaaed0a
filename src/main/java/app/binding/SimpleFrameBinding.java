/*
 * Wraps a FrameLayout root, exposing it both as the root and as the single named layout field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class SimpleFrameBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout simpleFrameLayout;

  private SimpleFrameBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout simpleFrameLayout) {
    this.rootView = rootView;
    this.simpleFrameLayout = simpleFrameLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleFrameBinding bind(@NonNull View rootView) {
    // This explicit check gives a null argument a NullPointerException with the message "rootView"
    // instead of failing later on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout simpleFrameLayout = (FrameLayout) rootView;

    // Both fields refer to the same FrameLayout object, so changes through simpleFrameLayout
    // affect the root as well.
    return new SimpleFrameBinding((FrameLayout) rootView, simpleFrameLayout);
  }
}
