/*
 * Binds an already inflated LinearLayout row holding three TextViews and a PolarGlyphView,
 * resolved by bind. Beyond the fields, it offers pairs of accessors that return the first and
 * second text under names used by two different screens. Both names in a pair return the same
 * view, so a change made through one is seen through the other.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class GlyphTextRowBinding {
  /**
   * Exposed through getRoot. bind casts the given view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final PolarGlyphView glyph;

  private GlyphTextRowBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull PolarGlyphView glyph) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.glyph = glyph;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlyphTextRowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it naming the first view that was not
    // found.
    missingId: {
      id = R.id.firstText;
      TextView firstText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.glyph;
      PolarGlyphView glyph = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (glyph == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a non-LinearLayout root throws
      // ClassCastException at this point.
      return new GlyphTextRowBinding((LinearLayout) rootView, firstText, secondText, thirdText,
          glyph);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * As the action row of the training recording settings: the first text describes the action and the second is its button.
   */
  @NonNull
  public TextView getActionText() {
    return firstText;
  }

  @NonNull
  public TextView getActionButton() {
    // Returns secondText, the same view getPermissionButton returns.
    return secondText;
  }

  /**
   * As the error container of the test recording settings: the first text is the message and the second its button.
   */
  @NonNull
  public TextView getNoPermissionText() {
    // Returns firstText, the same view getActionText returns.
    return firstText;
  }

  @NonNull
  public TextView getPermissionButton() {
    // Returns secondText, as getActionButton does.
    return secondText;
  }
}
