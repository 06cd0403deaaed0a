/*
 * Connects an EnergyNutrientsViewHolder to its layout. The constructor looks up the total-calories
 * text and the bar graph under source and stores them in the holder's fields. unbind() later sets
 * those fields back to null and drops the holder. Each lookup is required, so a missing or wrongly
 * typed view fails during construction, with the quoted field name in the error.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.TrainingAnalysisSummaryEnergyNutrientsBarGraph;

public class TrainingAnalysisViewHolder$EnergyNutrientsViewHolder_ViewBinding implements Unbinder {
  private TrainingAnalysisViewHolder.EnergyNutrientsViewHolder target;

  public TrainingAnalysisViewHolder$EnergyNutrientsViewHolder_ViewBinding(
      TrainingAnalysisViewHolder.EnergyNutrientsViewHolder target, View source) {
    this.target = target;

    target.totalCalories = Utils.findRequiredViewAsType(source, R.ViewIds.training_analysis_summary_energy_nutrients_total_calories, "field 'totalCalories'", TextView.class);
    target.barGraph = Utils.findRequiredViewAsType(source, R.ViewIds.training_analysis_summary_energy_nutrients_bar_graph, "field 'barGraph'", TrainingAnalysisSummaryEnergyNutrientsBarGraph.class);
  }

  @Override
  public void unbind() {
    TrainingAnalysisViewHolder.EnergyNutrientsViewHolder target = this.target;
    // A second unbind() finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalCalories = null;
    target.barGraph = null;
  }
}
