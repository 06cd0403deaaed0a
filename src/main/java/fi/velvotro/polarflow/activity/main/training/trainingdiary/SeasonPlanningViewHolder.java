/*
 * Holds a season planning row and caches its fixed summary view and its period view. The layout
 * root must be a FixedToggleView, or the cast in the constructor throws ClassCastException.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.FixedToggleView;

public class SeasonPlanningViewHolder extends RecyclerView.ViewHolder {
    public FixedToggleView rootView;
    public SeasonPlanningFixedView fixedView;
    public SeasonPlanningPeriodView periodView;

    public SeasonPlanningViewHolder(View itemView) {
        super(itemView);
        this.rootView = (FixedToggleView)itemView;
        this.fixedView = itemView.findViewById(R.id.recycler_season_planning_fixed_view);
        this.periodView = itemView.findViewById(R.id.recycler_season_planning_period_view);
    }
}
