/*
 * Binds a row layout rooted in a ConstraintLayout with six required children: a check box, two
 * glyph views and three text views. inflate creates the tree and hands it to bind. bind looks up
 * each child in turn and builds the binding only when all six are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import androidx.viewbinding.ViewBindings;

public final class CheckRowBinding {
  private final ConstraintLayout rootView;

  public final CheckBox checkBox;

  public final PolarGlyphView firstGlyph;

  public final TextView firstText;

  public final PolarGlyphView secondGlyph;

  public final TextView secondText;

  public final TextView thirdText;

  /**
   * Called only from bind with six non-null views, so every public field of a built binding is
   * set.
   */
  private CheckRowBinding(ConstraintLayout rootView, CheckBox checkBox,
      PolarGlyphView firstGlyph, TextView firstText,
      PolarGlyphView secondGlyph, TextView secondText,
      TextView thirdText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.firstGlyph = firstGlyph;
    this.firstText = firstText;
    this.secondGlyph = secondGlyph;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  /**
   * Parent only supplies layout parameters during inflation; with attachToParent true it must be
   * non-null, because addView is called on it.
   */
  public static CheckRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131559418, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first absent view. If both the check box and a
   * text view are missing, for example, only the check box's id appears in the message.
   */
  public static CheckRowBinding bind(View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = 2131362526;
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131363231;
      PolarGlyphView firstGlyph = (PolarGlyphView) ViewBindings.findChildViewById(rootView, id);
      if (firstGlyph == null) {
        break missingId;
      }

      id = 2131363262;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131363372;
      PolarGlyphView secondGlyph = (PolarGlyphView) ViewBindings.findChildViewById(rootView, id);
      if (secondGlyph == null) {
        break missingId;
      }

      id = 2131363730;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131363927;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all six children were found.
      return new CheckRowBinding((ConstraintLayout) rootView, checkBox, firstGlyph, firstText,
          secondGlyph, secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
