/*
 * Binds the seven child views of a training-load row into a TrainingLoadProRowViewHolder. These
 * are the result and type labels, a value-with-unit view, a plain value text, the five-ball
 * indicator and two glyphs, one for the load type and one trailing. Every lookup is required, so
 * the row layout must contain each id with a matching view class, or the constructor fails with
 * the quoted field name. unbind() nulls the stored target and then each field, and calling it a
 * second time throws IllegalStateException.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.ValueUnitView;
import fi.velvotro.polarflow.view.custom.FiveBallsView;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class TrainingAnalysisViewHolder$TrainingLoadProRowViewHolder_ViewBinding implements Unbinder {
  private TrainingAnalysisViewHolder.TrainingLoadProRowViewHolder target;

  public TrainingAnalysisViewHolder$TrainingLoadProRowViewHolder_ViewBinding(
      TrainingAnalysisViewHolder.TrainingLoadProRowViewHolder target, View source) {
    this.target = target;

    target.result = Utils.findRequiredViewAsType(source, R.ViewIds.training_load_pro_result, "field 'result'", TextView.class);
    target.valueUnitView = Utils.findRequiredViewAsType(source, R.ViewIds.training_load_pro_value_unit_view, "field 'valueUnitView'", ValueUnitView.class);
    target.valueTextView = Utils.findRequiredViewAsType(source, R.ViewIds.training_load_pro_value_text_view, "field 'valueTextView'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.ViewIds.training_load_pro_type, "field 'type'", TextView.class);
    // balls and the two glyphs are what this row has beyond an info row; the holder's constructor
    // and the outer holder later tint the balls and show or hide the glyphs per row.
    target.balls = Utils.findRequiredViewAsType(source, R.ViewIds.training_load_pro_five_balls_view, "field 'balls'", FiveBallsView.class);
    target.moreGlyph = Utils.findRequiredViewAsType(source, R.ViewIds.training_load_pro_three_dots_glyph, "field 'moreGlyph'", PolarGlyphView.class);
    target.typeGlyph = Utils.findRequiredViewAsType(source, R.ViewIds.training_load_pro_type_glyph, "field 'typeGlyph'", PolarGlyphView.class);
  }

  @Override
  public void unbind() {
    TrainingAnalysisViewHolder.TrainingLoadProRowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.result = null;
    target.valueUnitView = null;
    target.valueTextView = null;
    target.type = null;
    target.balls = null;
    target.moreGlyph = null;
    target.typeGlyph = null;
  }
}
