/*
 * Holds a mode and a date and feeds two summary value holders the span to use as animation
 * progress changes. setDate has to run before applyProgress for any mode other than 1, because
 * only setDate fills the adjacent month lengths. mode starts at 1.
 */
package fi.velvotro.polarflow.activity.main.activity.timelinesummary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.joda.time.LocalDate;

abstract class MonthTimelineView extends View {

    int mode = 1;

    LocalDate date;
    int previousMonthDays, nextMonthDays;

    TimelineSummaryLayout.UiValues firstSummary = new TimelineSummaryLayout.UiValues();
    TimelineSummaryLayout.UiValues secondSummary = new TimelineSummaryLayout.UiValues();

    public MonthTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setDate(int mode, LocalDate date) {
        this.mode = mode;
        this.date = date;
        // For a March date, previousMonthDays is 28 or 29 (February) and nextMonthDays is 30
        // (April); a March 31 date still gives February because minusMonths clamps the day.
        previousMonthDays = date.minusMonths(1).dayOfMonth().getMaximumValue();
        nextMonthDays = date.plusMonths(1).dayOfMonth().getMaximumValue();
    }

    void applyProgress(float progress) {
        // Mode 1 uses a fixed seven-day span, other modes the adjacent months' lengths
        if (mode == 1) {
            firstSummary.configure(7, progress);
            secondSummary.configure(7, progress);
        } else {
            firstSummary.configure(previousMonthDays, progress);
            secondSummary.configure(nextMonthDays, progress);
        }
    }
}
