/*
 * Holds the RecyclerView view holders for the rows of the weekly training diary: the week header,
 * the week stats, the day selector, the day header and the single day item. Each holder finds its
 * child views by id once, in its constructor, so the binding code reads fields instead of
 * searching the layout again. The outer class is abstract and has no members of its own; it only
 * groups these nested classes.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.activity.view.HorizontalBarChart;
import fi.velvotro.polarflow.view.CenteredGridLayout;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public abstract class WeekTrainingDiaryRecyclerViewHolders {

    /**
     * Holds the single title text of the week header row.
     */
    public static class WeekHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public WeekHeaderViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.week_summary_fragment_header);
        }
    }

    /**
     * Holds the week stats grid and the five-zone horizontal bar chart.
     */
    public static class WeekStatsHolder extends RecyclerView.ViewHolder {

        public CenteredGridLayout gridLayout;
        public HorizontalBarChart fiveZonesBarChartLayout;

        public WeekStatsHolder(View itemView) {
            super(itemView);
            gridLayout = (CenteredGridLayout) itemView.findViewById(R.id.week_stats_grid);
            fiveZonesBarChartLayout = (HorizontalBarChart) itemView.findViewById(R.id.five_zones_bar_chart);
        }
    }

    /**
     * Holds the seven day cells; index 0 to 6 matches the ids day_0 to day_6.
     */
    public static class DaySelectorHolder extends RecyclerView.ViewHolder {
        /**
         * These four arrays are parallel: the same index always refers to the same day cell.
         */
        final View[] dayViews = new View[7];
        final TextView[] dayTexts = new TextView[7];
        final TextView[] dayNums = new TextView[7];
        final View[] dayDots = new View[7];

        public DaySelectorHolder(View itemView) {
            super(itemView);
            dayViews[0] = itemView.findViewById(R.id.day_0);
            dayViews[1] = itemView.findViewById(R.id.day_1);
            dayViews[2] = itemView.findViewById(R.id.day_2);
            dayViews[3] = itemView.findViewById(R.id.day_3);
            dayViews[4] = itemView.findViewById(R.id.day_4);
            dayViews[5] = itemView.findViewById(R.id.day_5);
            dayViews[6] = itemView.findViewById(R.id.day_6);

            // Each cell's text, number and dot are looked up inside that cell, because the seven
            // cells share the same child ids, and a search from itemView would find only one
            // match.
            for (int day = 0; day < 7; day++) {
                dayTexts[day] = (TextView) dayViews[day].findViewById(R.id.day_text);
                dayNums[day] = (TextView) dayViews[day].findViewById(R.id.day_field);
                dayDots[day] = dayViews[day].findViewById(R.id.day_dot);
            }
        }
    }
    /**
     * Holds the date text, the no-events text and the bottom divider of a day header row.
     */
    public static class DayHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView noEventsText;
        public View divider;

        public DayHeaderViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.training_summary_header_row_date);
            noEventsText = (TextView) itemView.findViewById(R.id.training_summary_header_row_no_events);
            divider = itemView.findViewById(R.id.training_summary_header_row_divider_bottom);
        }
    }

    /**
     * Holds the views of one training row: date, duration, type, result, divider, and glyphs for
     * the sport, the program and a completed target. The fields are package-private, so only code
     * in this package can bind them.
     */
    public static class DayItemHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView duration;
        TextView type;
        PolarGlyphView sportFontIcon;
        TextView result;
        View divider;
        PolarGlyphView programGlyph;
        PolarGlyphView completedTargetGlyph;

        public DayItemHolder(View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.training_summary_row_date);
            duration = (TextView) itemView.findViewById(R.id.training_summary_row_duration);
            type = (TextView) itemView.findViewById(R.id.training_summary_row_type);
            sportFontIcon = (PolarGlyphView) itemView.findViewById(R.id.training_summary_sport_font_row);
            result = (TextView) itemView.findViewById(R.id.training_summary_row_result);
            divider = itemView.findViewById(R.id.training_summary_row_divider_view);
            programGlyph = (PolarGlyphView) itemView.findViewById(R.id.training_summary_program_glyph);
            completedTargetGlyph = (PolarGlyphView) itemView.findViewById(R.id.training_summary_completed_target_icon);
        }
    }
}
