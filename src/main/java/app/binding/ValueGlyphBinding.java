/*
 * Binds sport_profile_general_measurements_item, a ConstraintLayout with glyph views, labels and
 * ValueUnitView values, into typed fields. inflate creates the tree without attaching, adds it
 * when asked, and passes it to bind. bind resolves the twelve children in order and builds the
 * binding only if all are present; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.ValueUnitView;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class ValueGlyphBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PolarGlyphView firstGlyph;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final ValueUnitView firstValue;

  @NonNull
  public final PolarGlyphView secondGlyph;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final ValueUnitView secondValue;

  /**
   * Only the first, second and fifth groups have a ValueUnitView; the fifth has no glyph, and the
   * third and fourth have only a glyph and a label.
   */
  @NonNull
  public final PolarGlyphView thirdGlyph;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final PolarGlyphView fourthGlyph;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final ValueUnitView fifthValue;

  /**
   * Private; the parameters follow the same order as the lookups in bind, so a change to one
   * should be mirrored in the other.
   */
  private ValueGlyphBinding(@NonNull ConstraintLayout rootView, @NonNull PolarGlyphView firstGlyph,
      @NonNull TextView firstLabel, @NonNull ValueUnitView firstValue,
      @NonNull PolarGlyphView secondGlyph, @NonNull TextView secondLabel,
      @NonNull ValueUnitView secondValue, @NonNull PolarGlyphView thirdGlyph,
      @NonNull TextView thirdLabel, @NonNull TextView fourthLabel,
      @NonNull PolarGlyphView fourthGlyph, @NonNull TextView fifthLabel,
      @NonNull ValueUnitView fifthValue) {
    this.rootView = rootView;
    this.firstGlyph = firstGlyph;
    this.firstLabel = firstLabel;
    this.firstValue = firstValue;
    this.secondGlyph = secondGlyph;
    this.secondLabel = secondLabel;
    this.secondValue = secondValue;
    this.thirdGlyph = thirdGlyph;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fourthGlyph = fourthGlyph;
    this.fifthLabel = fifthLabel;
    this.fifthValue = fifthValue;
  }

  @NonNull
  public static ValueGlyphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.sport_profile_general_measurements_item, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValueGlyphBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.firstGlyph;
      PolarGlyphView firstGlyph = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstGlyph == null) {
        break missingId;
      }

      id = R.id.firstLabel;
      TextView firstLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.firstValue;
      ValueUnitView firstValue = (ValueUnitView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      id = R.id.secondGlyph;
      PolarGlyphView secondGlyph = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondGlyph == null) {
        break missingId;
      }

      id = R.id.secondLabel;
      TextView secondLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.secondValue;
      ValueUnitView secondValue = (ValueUnitView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      id = R.id.thirdGlyph;
      PolarGlyphView thirdGlyph = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdGlyph == null) {
        break missingId;
      }

      id = R.id.thirdLabel;
      TextView thirdLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      // fourthLabel is looked up before fourthGlyph, reversing the glyph-then-label order of the
      // earlier groups; this affects only which id is reported when several are missing.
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

      id = R.id.fifthValue;
      ValueUnitView fifthValue = (ValueUnitView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fifthValue == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all twelve lookups, so a different root type fails
      // here with ClassCastException rather than the missing-view message.
      return new ValueGlyphBinding((ConstraintLayout) rootView, firstGlyph, firstLabel, firstValue,
          secondGlyph, secondLabel, secondValue, thirdGlyph, thirdLabel, fourthLabel, fourthGlyph,
          fifthLabel, fifthValue);
    }
    // getResourceName turns the numeric id into its full resource name, for example that of
    // fifthValue when it is the only absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
