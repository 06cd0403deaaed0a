/*
 * Binds an already inflated RelativeLayout that holds a title, a divider, a FiveBallsView, two
 * glyph-and-label pairs and a ValueUnitView. With no inflate method, callers inflate the layout
 * themselves and pass its root to bind. bind checks eight children in order and throws naming the
 * first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import fi.velvotro.polarflow.debug.R;
import fi.velvotro.polarflow.view.ValueUnitView;
import fi.velvotro.polarflow.view.custom.FiveBallsView;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class ValueGlyphBinding2 {
  /**
   * Stored by the binding but, with no getRoot, not readable by callers; they already hold the
   * view they passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FiveBallsView ballsView;

  /**
   * Typed as plain View, so a widget of any type with this id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final PolarGlyphView leftGlyph;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final PolarGlyphView rightGlyph;

  @NonNull
  public final TextView rightLabel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ValueUnitView valueUnit;

  /**
   * Parameters run in the order bind finds the views, and the assignments map them to fields by
   * name.
   */
  private ValueGlyphBinding2(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull FiveBallsView ballsView, @NonNull TextView titleText,
      @NonNull PolarGlyphView leftGlyph, @NonNull TextView leftLabel,
      @NonNull PolarGlyphView rightGlyph, @NonNull TextView rightLabel,
      @NonNull ValueUnitView valueUnit) {
    this.rootView = rootView;
    this.divider = divider;
    this.ballsView = ballsView;
    this.titleText = titleText;
    this.leftGlyph = leftGlyph;
    this.leftLabel = leftLabel;
    this.rightGlyph = rightGlyph;
    this.rightLabel = rightLabel;
    this.valueUnit = valueUnit;
  }

  @NonNull
  public static ValueGlyphBinding2 bind(@NonNull View rootView) {
    // Breaks out on the first missing child view so that its id can be reported.
    int id;
    // Each id is stored before its lookup; for example, a layout without rightGlyph passes five
    // lookups and the message names rightGlyph.
    missingId: {
      id = R.id.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ballsView;
      FiveBallsView ballsView = (FiveBallsView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ballsView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.leftGlyph;
      PolarGlyphView leftGlyph = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftGlyph == null) {
        break missingId;
      }

      id = R.id.leftLabel;
      TextView leftLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftLabel == null) {
        break missingId;
      }

      id = R.id.rightGlyph;
      PolarGlyphView rightGlyph = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightGlyph == null) {
        break missingId;
      }

      id = R.id.rightLabel;
      TextView rightLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightLabel == null) {
        break missingId;
      }

      id = R.id.valueUnit;
      ValueUnitView valueUnit = (ValueUnitView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueUnit == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a RelativeLayout fails with
      // ClassCastException only after all eight children were found.
      return new ValueGlyphBinding2((RelativeLayout) rootView, divider, ballsView, titleText,
          leftGlyph, leftLabel, rightGlyph, rightLabel, valueUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
