/*
 * Binds the four child views of an info row into an InfoRowViewHolder and clears them again in
 * unbind(). Those views are the result label, the value-with-unit view, the plain value text and
 * the type label. Every lookup is required, so the row layout must hold each id with the expected
 * view class or the constructor fails with the quoted field name.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.ValueUnitView;

public class TrainingAnalysisViewHolder$InfoRowViewHolder_ViewBinding implements Unbinder {
  private TrainingAnalysisViewHolder.InfoRowViewHolder target;

  public TrainingAnalysisViewHolder$InfoRowViewHolder_ViewBinding(
      TrainingAnalysisViewHolder.InfoRowViewHolder target, View source) {
    this.target = target;

    target.result = Utils.findRequiredViewAsType(source, R.ViewIds.training_analysis_info_result, "field 'result'", TextView.class);
    target.valueUnitView = Utils.findRequiredViewAsType(source, R.ViewIds.training_analysis_info_value_unit_view, "field 'valueUnitView'", ValueUnitView.class);
    target.valueTextView = Utils.findRequiredViewAsType(source, R.ViewIds.training_analysis_info_value_text_view, "field 'valueTextView'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.ViewIds.training_analysis_info_type, "field 'type'", TextView.class);
  }

  @Override
  public void unbind() {
    TrainingAnalysisViewHolder.InfoRowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind() call stops at the null check
    // above instead of running again.
    this.target = null;

    target.result = null;
    target.valueUnitView = null;
    target.valueTextView = null;
    target.type = null;
  }
}
