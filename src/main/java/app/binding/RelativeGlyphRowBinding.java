/*
 * Binds a row layout rooted in a RelativeLayout with five required children: two glyph views and
 * three text views. inflate builds the tree from a fixed layout resource and passes it to bind.
 * bind finds each child by id in order and builds the binding only if all five are present.
 * Otherwise it throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import androidx.viewbinding.ViewBindings;

public final class RelativeGlyphRowBinding {
  private final RelativeLayout rootView;

  public final PolarGlyphView firstGlyph;

  public final PolarGlyphView secondGlyph;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  /**
   * Reached only from bind with five non-null views, so no public field of a built binding is
   * null.
   */
  private RelativeGlyphRowBinding(RelativeLayout rootView,
      PolarGlyphView firstGlyph, PolarGlyphView secondGlyph,
      TextView firstText, TextView secondText, TextView thirdText) {
    this.rootView = rootView;
    this.firstGlyph = firstGlyph;
    this.secondGlyph = secondGlyph;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  /**
   * Parent only supplies layout parameters during inflation; attaching happens through addView and
   * needs a non-null parent when attachToParent is true.
   */
  public static RelativeGlyphRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131560111, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Glyph views are looked up before text views. When several children are missing, the first
   * glyph view's id is the one reported.
   */
  public static RelativeGlyphRowBinding bind(View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = 2131363230;
      PolarGlyphView firstGlyph = (PolarGlyphView) ViewBindings.findChildViewById(rootView, id);
      if (firstGlyph == null) {
        break missingId;
      }

      id = 2131363232;
      PolarGlyphView secondGlyph = (PolarGlyphView) ViewBindings.findChildViewById(rootView, id);
      if (secondGlyph == null) {
        break missingId;
      }

      id = 2131364677;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131364703;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131364784;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a RelativeLayout throws ClassCastException
      // only after all five lookups succeed.
      return new RelativeGlyphRowBinding((RelativeLayout) rootView, firstGlyph, secondGlyph,
          firstText, secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
