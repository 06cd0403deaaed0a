/*
 * Extracts one heart-rate statistic per day from an array of TimelineData for a graph page, and
 * records the nearest cached day before and after the page, with its slot index and value. load
 * first clears all state, copies the chosen statistic for each day into values, and flags hasData
 * when any value is positive. Only then does it ask ActivityBaseFragment for neighbouring cached
 * days and turn their dates into slot indices. Throughout, -1 marks a missing value or a missing
 * neighbour.
 */
package fi.velvotro.polarflow.activity.main.activity.timelinesummary;

import activity.ActivityBaseFragment;
import app.heartrate.TimelineData;

import org.joda.time.LocalDate;

public class HrGraphData {

    /**
     * Selects the statistic: 3, 4 and 5 read the first, second and third stat value. Any other
     * type yields -1 for every day.
     */
    final int type;
    boolean hasData = false;
    /**
     * Slot positions of the neighbouring cached days; they stay -1 when none was found or when the
     * page has no positive value.
     */
    int prevValueIndex = -1;
    int nextValueIndex = -1;
    int prevPageHrValue = -1;
    int nextPageHrValue = -1;
    int[] values;

    public HrGraphData(int type) {
        this.type = type;
    }

    /**
     * Month-page index: day 1 maps to 0 and day 31 to 30.
     */
    private int getValueIndex(LocalDate date) {
        return date.getDayOfMonth() - 1;
    }

    /**
     * Counts days forward from the date that has the given weekday in the same Monday-based Joda
     * week. Example: a Wednesday with Monday (1) gives 2. When that weekday falls on or after the
     * date, the loop does not run and the result is 0.
     */
    private int getIndexInWeek(LocalDate date, int dayOfWeek) {
        LocalDate dateOnSameWeekday = date.withDayOfWeek(dayOfWeek);
        int daysBetween = 0;
        while (dateOnSameWeekday.isBefore(date)) {
            daysBetween++;
            dateOnSameWeekday = dateOnSameWeekday.plusDays(1);
        }
        return daysBetween;
    }

    /**
     * Null day data gives -1, the same as an unknown type, so absent days never count as data.
     */
    private int getHrValue(TimelineData dayData) {
        int hrValue = -1;
        if (dayData != null) {
            switch (type) {
                case 3:
                    hrValue = dayData.getFirstStatValue();
                    break;
                case 4:
                    hrValue = dayData.getSecondStatValue();
                    break;
                case 5:
                    hrValue = dayData.getThirdStatValue();
                    break;
            }
        }
        return hrValue;
    }

    void clear() {
        hasData = false;
        prevValueIndex = -1;
        nextValueIndex = -1;
        prevPageHrValue = -1;
        nextPageHrValue = -1;
        values = null;
    }

    /**
     * Only ever raises hasData: a true left from an earlier load stays true even when the new
     * values are empty or all zero. The neighbour fields are not touched.
     */
    public void setValues(int[] values) {
        this.values = values;

        if (this.values != null && this.values.length > 0) {
            for (int value : this.values) {
                if (value > 0) {
                    hasData = true;
                    break;
                }
            }
        }
    }

    void load(
            TimelineData[] dayData,
            int viewMode,
            int firstDayOfWeek,
            LocalDate startDate,
            LocalDate pageEndDate) {
        // Clearing first stops neighbour indices from an earlier page surviving when this page has
        // no data.
        clear();
        if (dayData != null && dayData.length > 0) {
            values = new int[dayData.length];
            for (int i = 0; i < dayData.length; i++) {
                TimelineData data = dayData[i];
                values[i] = getHrValue(data);
                if (!hasData && values[i] > 0) {
                    hasData = true;
                }
            }
        }

        // Neighbours are looked up only for pages with at least one positive value; otherwise they
        // stay -1.
        if (hasData) {
            TimelineData prevDayData = ActivityBaseFragment.findPreviousCachedDay(
                    startDate,
                    viewMode,
                    firstDayOfWeek,
                    type);

            if (prevDayData != null) {
                LocalDate prevDate = prevDayData.getDate();
                // Mode 2 indexes by day of month; every other mode uses the offset within the week
                // that starts at firstDayOfWeek.
                prevValueIndex = viewMode == 2 ?
                        getValueIndex(prevDate) :
                        getIndexInWeek(prevDate, firstDayOfWeek);
                prevPageHrValue = getHrValue(prevDayData);
            }

            TimelineData nextDayData = ActivityBaseFragment.findNextCachedDay(
                    pageEndDate,
                    viewMode,
                    firstDayOfWeek,
                    type);

            if (nextDayData != null) {
                LocalDate nextDate = nextDayData.getDate();
                nextValueIndex = viewMode == 2 ?
                        getValueIndex(nextDate) :
                        getIndexInWeek(nextDate, firstDayOfWeek);
                nextPageHrValue = getHrValue(nextDayData);
            }
        }
    }

    @Override
    public String toString() {
        return "HrGraphData{" +
                "type=" + type +
                ", mHasData=" + hasData +
                ", mPrevValueIndex=" + prevValueIndex +
                ", mNextValueIndex=" + nextValueIndex +
                ", mPrevPageHrValue=" + prevPageHrValue +
                ", mNextPageHrValue=" + nextPageHrValue +
                '}';
    }
}
