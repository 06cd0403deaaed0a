/*
 * Base view for the timeline summary graphs. It keeps the view mode and the day counts of the
 * months before and after the selected date. applyScale uses these to configure the left and right
 * UiValues scales, so setDate must be called before applyScale.
 */
package fi.velvotro.polarflow.activity.main.activity.timelinesummary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.joda.time.LocalDate;

abstract class TimelineSummaryGraphView extends View {
    int prevMonthDays;
    int nextMonthDays;
    int viewMode = 1;

    TimelineSummaryLayout.UiValues leftScale = new TimelineSummaryLayout.UiValues();
    TimelineSummaryLayout.UiValues rightScale = new TimelineSummaryLayout.UiValues();

    public TimelineSummaryGraphView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    void setDate(final int viewMode, final LocalDate selectedDate) {
        this.viewMode = viewMode;
        // The number of days in the month before and the month after. For example, a date in March
        // gives 28 or 29 for prevMonthDays and 30 for nextMonthDays.
        prevMonthDays = selectedDate.minusMonths(1).dayOfMonth().getMaximumValue();
        nextMonthDays = selectedDate.plusMonths(1).dayOfMonth().getMaximumValue();
    }

    void applyScale(final float pinchWidth) {
        // View mode 1 uses 7 units on both sides; any other mode uses the adjacent months' day
        // counts from setDate.
        if (viewMode == 1) {
            leftScale.configure(7, pinchWidth);
            rightScale.configure(7, pinchWidth);
        } else {
            leftScale.configure(prevMonthDays, pinchWidth);
            rightScale.configure(nextMonthDays, pinchWidth);
        }
    }
}
