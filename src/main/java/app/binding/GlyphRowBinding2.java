package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

/**
 * Binds a glyph row; content is the root itself, not a separate child.
 */
public final class GlyphRowBinding2 {
  private final ConstraintLayout rootView;

  public final PolarGlyphView glyph;

  public final TextView label;

  public final PolarGlyphView secondGlyph;

  public final LinearLayout row;

  public final FrameLayout frame;

  public final ConstraintLayout content;

  private GlyphRowBinding2(ConstraintLayout rootView, PolarGlyphView glyph, TextView label,
      PolarGlyphView secondGlyph, LinearLayout row, FrameLayout frame, ConstraintLayout content) {
    this.rootView = rootView;
    this.glyph = glyph;
    this.label = label;
    this.secondGlyph = secondGlyph;
    this.row = row;
    this.frame = frame;
    this.content = content;
  }

  /**
   * Five children are required; the root must be a ConstraintLayout or the casts below throw.
   */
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

      // Taken from the root after all lookups pass, so a missing child is reported before any cast
      // error.
      ConstraintLayout content = (ConstraintLayout) rootView;

      return new GlyphRowBinding2((ConstraintLayout) rootView, glyph, label, secondGlyph, row, frame,
          content);
    }
    // id names the first child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
