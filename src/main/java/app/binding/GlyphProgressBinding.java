/*
 * Binds an already inflated view tree whose root is a RelativeLayout and exposes its children as
 * public final fields: five label TextViews, six PolarGlyphViews, a nested RelativeLayout and a
 * ProgressBar. There is no inflate method, so callers pass the inflated root to bind. bind
 * resolves the thirteen children in a fixed order. It either builds the binding or throws a
 * NullPointerException naming the first id it could not resolve.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class GlyphProgressBinding {
  /**
   * Exposed through getRoot. bind casts the given view to RelativeLayout, so a root of any other
   * type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final PolarGlyphView firstGlyph;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final PolarGlyphView secondGlyph;

  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final PolarGlyphView thirdGlyph;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final PolarGlyphView fourthGlyph;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final PolarGlyphView fifthGlyph;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PolarGlyphView sixthGlyph;

  /**
   * The parameters alternate label and glyph, with rowLayout after the second pair and progressBar
   * before sixthGlyph. bind's call must keep this order: neighbouring parameters often share a
   * type, so a swap would still compile.
   */
  private GlyphProgressBinding(@NonNull RelativeLayout rootView, @NonNull TextView firstLabel,
      @NonNull PolarGlyphView firstGlyph, @NonNull TextView secondLabel,
      @NonNull PolarGlyphView secondGlyph, @NonNull RelativeLayout rowLayout,
      @NonNull TextView thirdLabel, @NonNull PolarGlyphView thirdGlyph,
      @NonNull TextView fourthLabel, @NonNull PolarGlyphView fourthGlyph,
      @NonNull TextView fifthLabel, @NonNull PolarGlyphView fifthGlyph,
      @NonNull ProgressBar progressBar, @NonNull PolarGlyphView sixthGlyph) {
    this.rootView = rootView;
    this.firstLabel = firstLabel;
    this.firstGlyph = firstGlyph;
    this.secondLabel = secondLabel;
    this.secondGlyph = secondGlyph;
    this.rowLayout = rowLayout;
    this.thirdLabel = thirdLabel;
    this.thirdGlyph = thirdGlyph;
    this.fourthLabel = fourthLabel;
    this.fourthGlyph = fourthGlyph;
    this.fifthLabel = fifthLabel;
    this.fifthGlyph = fifthGlyph;
    this.progressBar = progressBar;
    this.sixthGlyph = sixthGlyph;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlyphProgressBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view. The search
    // stops at that miss.
    missingId: {
      id = R.id.firstLabel;
      TextView firstLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.firstGlyph;
      PolarGlyphView firstGlyph = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstGlyph == null) {
        break missingId;
      }

      id = R.id.secondLabel;
      TextView secondLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.secondGlyph;
      PolarGlyphView secondGlyph = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondGlyph == null) {
        break missingId;
      }

      // rowLayout is found by id like the rest. The later views are still searched from rootView,
      // not from rowLayout, so they may sit inside it or outside it.
      id = R.id.rowLayout;
      RelativeLayout rowLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.thirdLabel;
      TextView thirdLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.thirdGlyph;
      PolarGlyphView thirdGlyph = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdGlyph == null) {
        break missingId;
      }

      id = R.id.fourthLabel;
      TextView fourthLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.fourthGlyph;
      PolarGlyphView fourthGlyph = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fourthGlyph == null) {
        break missingId;
      }

      id = R.id.fifthLabel;
      TextView fifthLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = R.id.fifthGlyph;
      PolarGlyphView fifthGlyph = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fifthGlyph == null) {
        break missingId;
      }

      // The cast accepts a ProgressBar or any subclass of it. A view of another type with this id
      // throws ClassCastException.
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This is the last lookup. A missing sixthGlyph is reported only when all twelve earlier ids
      // resolved.
      id = R.id.sixthGlyph;
      PolarGlyphView sixthGlyph = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sixthGlyph == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a wrongly typed root shows up as
      // ClassCastException and not as a missing id.
      return new GlyphProgressBinding((RelativeLayout) rootView, firstLabel, firstGlyph,
          secondLabel, secondGlyph, rowLayout, thirdLabel, thirdGlyph, fourthLabel, fourthGlyph,
          fifthLabel, fifthGlyph, progressBar, sixthGlyph);
    }
    // The message names the id left in id by the break, resolved to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
