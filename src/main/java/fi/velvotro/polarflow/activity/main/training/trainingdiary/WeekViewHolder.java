/*
 * Holds a seven-day week row. It caches each day cell and six views inside each cell as parallel
 * arrays indexed 0 to 6, starting from the Monday cell id.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fi.velvotro.polarflow.R;

public class WeekViewHolder extends RecyclerView.ViewHolder {
    final View[] dayCells = new View[7];
    final TextView[] dayTitles = new TextView[7];

    final TextView[] dayValues = new TextView[7];
    final View[] dayIndicators = new View[7];
    final View[] dayBadges = new View[7];
    final View[] dayHighlights = new View[7];
    final View[] dayFrames = new View[7];

    public WeekViewHolder(View itemView) {
        super(itemView);

        dayCells[0] = itemView.findViewById(R.id.recycler_week_day_monday);
        dayCells[1] = itemView.findViewById(R.id.recycler_week_day_tuesday);
        dayCells[2] = itemView.findViewById(R.id.recycler_week_day_wednesday);
        dayCells[3] = itemView.findViewById(R.id.recycler_week_day_thursday);
        dayCells[4] = itemView.findViewById(R.id.recycler_week_day_friday);
        dayCells[5] = itemView.findViewById(R.id.recycler_week_day_saturday);
        dayCells[6] = itemView.findViewById(R.id.recycler_week_day_sunday);

        // Every cell repeats the same child ids, so each lookup is scoped to dayCells[i], and
        // index i in every array belongs to the same day. Searching itemView instead would return
        // the first cell's views for all seven days.
        for (int i = 0; i < 7; i++) {
            dayTitles[i] = dayCells[i].findViewById(R.id.recycler_week_day_text);
            dayValues[i] = dayCells[i].findViewById(R.id.recycler_week_duration);
            dayIndicators[i] = dayCells[i].findViewById(R.id.recycler_week_day_indicator);
            dayBadges[i] = dayCells[i].findViewById(R.id.recycler_week_day_badge);
            dayHighlights[i] = dayCells[i].findViewById(R.id.recycler_week_day_accent);
            dayFrames[i] = dayCells[i].findViewById(R.id.recycler_week_day_frame);
        }
    }

}
