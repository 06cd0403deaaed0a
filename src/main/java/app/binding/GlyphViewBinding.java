/*
 * Wraps a view that is itself a PolarGlyphView and has no children to look up. bind checks for
 * null and casts the view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class GlyphViewBinding {
  @NonNull
  private final PolarGlyphView rootView;

  private GlyphViewBinding(@NonNull PolarGlyphView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public PolarGlyphView getRoot() {
    return rootView;
  }

  @NonNull
  public static GlyphViewBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null view is rejected here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GlyphViewBinding((PolarGlyphView) rootView);
  }
}
