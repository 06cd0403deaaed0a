/*
 * Caches the toggle root view and its schedule view for a RecyclerView row.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.FixedToggleView;

public class ScheduleViewHolder extends RecyclerView.ViewHolder {
    public FixedToggleView rootView;
    public ScheduleView scheduleView;

    public ScheduleViewHolder(View itemView) {
        super(itemView);
        // The row's root view must itself be a FixedToggleView, or this cast throws.
        rootView = (FixedToggleView) itemView;
        scheduleView = (ScheduleView) itemView.findViewById(R.id.schedule_view);
    }
}
