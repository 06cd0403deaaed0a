/*
 * Derives sleep statistics for a week or month view from an array of sleep records, treating array
 * index i as day i of the period. The constructor runs three passes in a fixed order. The first
 * sums spans and start and end offsets over the valid records, the second sets the period's day
 * count from the first valid record, and the third fills per-day hour arrays sized by that count.
 * The third pass reads the day count, so that order cannot change. Averages are computed from the
 * totals on each getter call, and the totals themselves never change after construction.
 */
package fi.velvotro.polarflow.activity.main.sleep;

import fi.velvotro.polarflow.data.sleep.DetailedSleepDataExtensionsKt;
import fi.velvotro.polarflow.models.sleep.DetailedSleepData;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

public class SleepStatisticsCalculator {
    /**
     * Per-day sleep goal in hours, with the same length and -1 markers as sleepSpanHours; it is
     * null when no day count was set.
     */
    private float[] sleepGoalHours;
    /**
     * Per-day sleep span in hours, with -1 where no valid record is at that index; it stays null
     * if the data is null or the day count is 0.
     */
    private float[] sleepSpanHours;
    private DetailedSleepData[] sleepData = null;
    private int totalSleepSpanSeconds = 0;
    /**
     * Sum of each start's offset from the start of its record's own date; a start on the previous
     * evening adds a negative number.
     */
    private int totalSleepStartSeconds = 0;
    /**
     * Sum of each end's offset from the start of its record's own date.
     */
    private int totalSleepEndSeconds = 0;
    private int validSleepCount = 0;
    /**
     * The period length, which is 0, 7 or the number of days in a month; 0 means no hour arrays
     * are built.
     */
    private int dayCount = 0;
    /**
     * Starts at 0, so -1 markers and an empty period leave it at 0.
     */
    private float maxSleepSpanHours = 0.0f;

    public SleepStatisticsCalculator(DetailedSleepData[] sleepData, int sleepViewPeriod) {
        this.sleepData = sleepData;
        // The totals must be computed before the day count, and the day count before the daily
        // hours.
        accumulateTotals();
        computeDayCount(sleepViewPeriod);
        computeDailyHours();
    }

    public int getValidSleepCount() {
        return this.validSleepCount;
    }

    public int getAverageSleepSpan() {
        // Integer division in seconds that truncates, so spans of 25200, 27000 and 28801 sum to
        // 81001 and give 27000. With no valid record it returns 0 instead of dividing by zero.
        int i = this.validSleepCount;
        return i == 0 ? 0 : this.totalSleepSpanSeconds / i;
    }

    public DateTime getAverageSleepStart() {
        // Anchors the average time of day to today's midnight in the default time zone; with no
        // valid records that midnight itself is returned.
        DateTime date = new DateTime(DateTime.now()).withMillisOfDay(0);
        // Offsets of -3600 and -1800 average to -2700, which gives 23:15 on the previous day.
        return this.validSleepCount == 0 ? date : date.plusSeconds(this.totalSleepStartSeconds / this.validSleepCount);
    }

    public DateTime getAverageSleepEnd() {
        DateTime date = new DateTime(DateTime.now()).withMillisOfDay(0);
        return this.validSleepCount == 0 ? date : date.plusSeconds(this.totalSleepEndSeconds / this.validSleepCount);
    }

    public float[] getSleepSpanHours() {
        // Returns the internal array itself, so a caller's changes alter later reads; it may be
        // null.
        return this.sleepSpanHours;
    }

    public float[] getSleepGoalHours() {
        return this.sleepGoalHours;
    }

    public float getMaxSleepSpanHours() {
        return this.maxSleepSpanHours;
    }

    private void computeDailyHours() {
        // No period length means no arrays are built, so both array getters return null.
        if (this.dayCount <= 0) {
            return;
        }
        DetailedSleepDataExtensionsKt detailedSleepDataArrHolder = null;
        DetailedSleepData[] detailedSleepDataArr = this.sleepData;
        if (detailedSleepDataArr == null) {
            return;
        }
        this.sleepSpanHours = new float[this.dayCount];
        this.sleepGoalHours = new float[this.dayCount];
        // Records at or beyond dayCount are ignored, and indices past the array's end are marked
        // -1.
        for (int i = 0; i < this.dayCount; i++) {
            // Days without sleep data are marked with -1
            if (this.sleepData.length <= i || this.sleepData[i] == null || !DetailedSleepDataExtensionsKt.isNotEmpty(this.sleepData[i])) {
                this.sleepSpanHours[i] = -1.0f;
                this.sleepGoalHours[i] = -1.0f;
            } else {
                // Converts seconds to hours, so a span of 27000 seconds gives 7.5.
                this.sleepSpanHours[i] = detailedSleepDataArr[i].getSleepSpan() / 3600.0f;
                this.sleepGoalHours[i] = (float) (DetailedSleepDataExtensionsKt.getSleepGoalSeconds(this.sleepData[i]) / 3600.0f);
            }
            // The maximum only rises for real values, because -1 never exceeds the starting 0.
            float f = this.sleepSpanHours[i];
            float f2 = this.maxSleepSpanHours;
            if (f > f2) {
                this.maxSleepSpanHours = f;
            }
        }
    }

    private void accumulateTotals() {
        DetailedSleepData[] detailedSleepDataArr = this.sleepData;
        if (detailedSleepDataArr == null) {
            return;
        }
        // Null and empty records are skipped, so they count toward neither the averages nor the
        // valid count.
        for (DetailedSleepData detailedSleepData : detailedSleepDataArr) {
            if (detailedSleepData != null && DetailedSleepDataExtensionsKt.isNotEmpty(detailedSleepData)) {
                this.validSleepCount++;
                this.totalSleepSpanSeconds += detailedSleepData.getSleepSpan();
                DateTime startOfDay = detailedSleepData.getDate().toDateTimeAtStartOfDay();
                DateTime sleepStart = DetailedSleepDataExtensionsKt.getSleepStartDateTime(detailedSleepData);
                DateTime sleepEnd = DetailedSleepDataExtensionsKt.getSleepEndDateTime(detailedSleepData);
                // Measuring from the record's own date lets records from different days be
                // averaged as times of day.
                this.totalSleepStartSeconds += Seconds.secondsBetween(startOfDay, sleepStart).getSeconds();
                this.totalSleepEndSeconds += Seconds.secondsBetween(startOfDay, sleepEnd).getSeconds();
            }
        }
    }

    private void computeDayCount(int sleepViewPeriod) {
        DetailedSleepData[] detailedSleepDataArr = this.sleepData;
        if (detailedSleepDataArr == null) {
            return;
        }
        for (DetailedSleepData detailedSleepData : detailedSleepDataArr) {
            if (detailedSleepData != null && DetailedSleepDataExtensionsKt.isNotEmpty(detailedSleepData)) {
                // Only the first valid record sets the day count. Period 0 leaves it at 0, and so
                // does an array with no valid record.
                if (this.dayCount == 0 && sleepViewPeriod != 0) {
                    // Period 1 is a week; any other non-zero period spans the month of the data
                    if (sleepViewPeriod == 1) {
                        this.dayCount = 7;
                    } else {
                        // The number of days in that record's month, for example 29 for a February
                        // date in a leap year.
                        this.dayCount = detailedSleepData.getDate().toDateTimeAtStartOfDay().dayOfMonth().getMaximumValue();
                    }
                }
            }
        }
    }
}
