/*
 * Binds the children of the sportprofile_settings_mygym_items_layout layout into typed final
 * fields, so callers reach four rows without repeated lookups. Each row has a row layout and a
 * label, plus a glyph view or, for the third row, an ImageView. inflate builds the view tree
 * detached and hands it to bind. bind looks up all twelve children by id and only then builds the
 * binding through the private constructor. A binding therefore exists only when every listed child
 * was found; otherwise bind throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class GlyphRowsBinding {
  /**
   * Root of the bound tree; bind casts the view it receives to LinearLayout, so the layout's top
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PolarGlyphView firstGlyph;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final PolarGlyphView secondGlyph;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final TextView secondLabel;

  /**
   * The third row is the only one bound to a plain ImageView rather than a glyph view.
   */
  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final PolarGlyphView fourthGlyph;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final TextView fourthLabel;

  /**
   * Private, so instances come only from bind, after every reference passed here has been checked
   * for null.
   */
  private GlyphRowsBinding(@NonNull LinearLayout rootView, @NonNull PolarGlyphView firstGlyph,
      @NonNull LinearLayout firstRow, @NonNull TextView firstLabel,
      @NonNull PolarGlyphView secondGlyph, @NonNull LinearLayout secondRow,
      @NonNull TextView secondLabel, @NonNull ImageView thirdIcon,
      @NonNull LinearLayout thirdRow, @NonNull TextView thirdLabel,
      @NonNull PolarGlyphView fourthGlyph, @NonNull LinearLayout fourthRow,
      @NonNull TextView fourthLabel) {
    this.rootView = rootView;
    this.firstGlyph = firstGlyph;
    this.firstRow = firstRow;
    this.firstLabel = firstLabel;
    this.secondGlyph = secondGlyph;
    this.secondRow = secondRow;
    this.secondLabel = secondLabel;
    this.thirdIcon = thirdIcon;
    this.thirdRow = thirdRow;
    this.thirdLabel = thirdLabel;
    this.fourthGlyph = fourthGlyph;
    this.fourthRow = fourthRow;
    this.fourthLabel = fourthLabel;
  }

  @NonNull
  public static GlyphRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a false attach flag lets the parent supply layout parameters while
    // leaving the decision to attach to the explicit addView below.
    View root = inflater.inflate(R.layout.sportprofile_settings_mygym_items_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlyphRowsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labelled block lets any failed lookup jump straight past the constructor call; id keeps
    // the last id tried, which is the missing one.
    missingId: {
      id = R.id.itemFirstGlyph;
      PolarGlyphView firstGlyph = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstGlyph == null) {
        break missingId;
      }

      id = R.id.itemFirstRow;
      LinearLayout firstRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.itemFirstLabel;
      TextView firstLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.itemSecondGlyph;
      PolarGlyphView secondGlyph = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondGlyph == null) {
        break missingId;
      }

      id = R.id.itemSecondRow;
      LinearLayout secondRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.itemSecondLabel;
      TextView secondLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // The ids do not all share the item prefix (thirdIcon and fourthRow lack it), so each lookup
      // must match its layout id exactly as written.
      id = R.id.thirdIcon;
      ImageView thirdIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.itemThirdRow;
      LinearLayout thirdRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.itemThirdLabel;
      TextView thirdLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.itemFourthGlyph;
      PolarGlyphView fourthGlyph = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fourthGlyph == null) {
        break missingId;
      }

      id = R.id.fourthRow;
      LinearLayout fourthRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = R.id.itemFourthLabel;
      TextView fourthLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed, so a root that is not a
      // LinearLayout raises ClassCastException here rather than the missing-view error.
      return new GlyphRowsBinding((LinearLayout) rootView, firstGlyph, firstRow, firstLabel,
          secondGlyph, secondRow, secondLabel, thirdIcon, thirdRow, thirdLabel, fourthGlyph,
          fourthRow, fourthLabel);
    }
    // Example: if itemFirstGlyph and itemFirstRow are found but itemFirstLabel is not, id still
    // holds R.id.itemFirstLabel and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
