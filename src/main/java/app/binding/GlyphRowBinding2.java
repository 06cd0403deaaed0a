/*
 * Collects ten views from a ConstraintLayout root into public fields: three PolarGlyphViews, two
 * TextViews, a row, a frame, two indicator views, and the root itself as content. bind runs the
 * lookups in a fixed order and stops at the first missing id with an exception naming it. The
 * class has no inflate method and no getter for the root, so callers reach the views only through
 * the fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class GlyphRowBinding2 {
  /**
   * Holds the same object as content, which is the public way to reach the root.
   */
  private final ConstraintLayout rootView;

  public final PolarGlyphView glyph;

  public final TextView label;

  public final PolarGlyphView secondGlyph;

  public final LinearLayout row;

  public final FrameLayout frame;

  public final ConstraintLayout content;

  public final TextView titleText;

  public final PolarGlyphView glyphView;

  /**
   * This field and injuryRiskIndicator are typed as plain View, so a view of any class with those
   * ids is accepted.
   */
  public final View estimateIndicator;

  public final View injuryRiskIndicator;

  private GlyphRowBinding2(ConstraintLayout rootView, PolarGlyphView glyph, TextView label,
      PolarGlyphView secondGlyph, LinearLayout row, FrameLayout frame, ConstraintLayout content, TextView titleText, PolarGlyphView glyphView, View estimateIndicator, View injuryRiskIndicator) {
    this.rootView = rootView;
    this.glyph = glyph;
    this.label = label;
    this.secondGlyph = secondGlyph;
    this.row = row;
    this.frame = frame;
    this.content = content;
    this.titleText = titleText;
    this.glyphView = glyphView;
    this.estimateIndicator = estimateIndicator;
    this.injuryRiskIndicator = injuryRiskIndicator;
  }

  public static GlyphRowBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.glyph;
      PolarGlyphView glyph = ViewBindings.findChildViewById(rootView, id);
      if (glyph == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.second_glyph;
      PolarGlyphView secondGlyph = ViewBindings.findChildViewById(rootView, id);
      if (secondGlyph == null) {
        break missingId;
      }

      id = R.id.row;
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // The root is cast midway. If the first five lookups succeed but the root is not a
      // ConstraintLayout, a ClassCastException is thrown before titleText is looked up, instead of
      // the missing-view exception.
      ConstraintLayout content = (ConstraintLayout) rootView;

      // The last four lookups spell out the full package names of the same R and ViewBindings
      // classes and behave like the earlier ones.
      id = fi.velvotro.polarflow.R.id.title_text;
      TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = fi.velvotro.polarflow.R.id.glyph_view;
      PolarGlyphView glyphView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (glyphView == null) {
        break missingId;
      }

      id = fi.velvotro.polarflow.R.id.estimate_indicator;
      View estimateIndicator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (estimateIndicator == null) {
        break missingId;
      }

      id = fi.velvotro.polarflow.R.id.injury_risk_indicator;
      View injuryRiskIndicator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (injuryRiskIndicator == null) {
        break missingId;
      }

      // The second cast of rootView yields the same reference as content.
      return new GlyphRowBinding2((ConstraintLayout) rootView, glyph, label, secondGlyph, row, frame,
          content, titleText, glyphView, estimateIndicator, injuryRiskIndicator);
    }
    // For example, if row and frame exist but title_text does not, id is R.id.title_text here and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
