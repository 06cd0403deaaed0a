/*
 * Holds the toggle root, grid and horizontal bar chart of a training summary row, looked up once
 * when the holder is created.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.activity.view.HorizontalBarChart;
import fi.velvotro.polarflow.view.CenteredGridLayout;
import fi.velvotro.polarflow.view.MoreLessToggleView;

public class TrainingSummaryViewHolder extends RecyclerView.ViewHolder {
    public MoreLessToggleView toggleView;
    public CenteredGridLayout gridLayout;
    public HorizontalBarChart barChart;

    public TrainingSummaryViewHolder(View itemView) {
        super(itemView);
        // The row's root view must be a MoreLessToggleView, or construction throws a cast error.
        toggleView = (MoreLessToggleView) itemView;
        // Grid and chart are found inside that root by id; a missing id leaves the field null.
        gridLayout = (CenteredGridLayout) itemView.findViewById(R.id.layout_grid);
        barChart = (HorizontalBarChart) itemView.findViewById(R.id.chart_bar_horizontal);
    }
}
