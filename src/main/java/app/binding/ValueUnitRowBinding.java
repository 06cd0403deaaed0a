/*
 * Binds an already inflated RelativeLayout row holding a PolarGlyphView, a TextView and a
 * ValueUnitView. bind finds them by their value-prefixed ids in that order and throws a
 * NullPointerException naming the first one that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.ValueUnitView;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class ValueUnitRowBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PolarGlyphView glyph;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ValueUnitView valueUnit;

  private ValueUnitRowBinding(@NonNull RelativeLayout rootView, @NonNull PolarGlyphView glyph,
      @NonNull TextView valueText, @NonNull ValueUnitView valueUnit) {
    this.rootView = rootView;
    this.glyph = glyph;
    this.valueText = valueText;
    this.valueUnit = valueUnit;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValueUnitRowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view, which the
    // exception message then resolves to its resource name.
    missingId: {
      id = R.id.valueGlyph;
      PolarGlyphView glyph = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (glyph == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.valueUnit;
      ValueUnitView valueUnit = (ValueUnitView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueUnit == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three children are found.
      return new ValueUnitRowBinding((RelativeLayout) rootView, glyph, valueText, valueUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
