/*
 * Aggregates an array of per-day detailed sleep records into period averages and per-day chart
 * series in hours. The constructor runs three steps in a fixed order: it sums totals over the
 * non-empty records, then picks the period length from the first non-empty record, then builds the
 * per-day hour arrays sized by that length. The third step depends on the length the second step
 * sets. The getters compute averages on demand by dividing each running total by the count of
 * non-empty days, and return zero or today's midnight when that count is zero.
 */
package fi.velvotro.polarflow.data.sleep;

import org.joda.time.DateTime;
import org.joda.time.Seconds;
import fi.velvotro.polarflow.models.sleep.DetailedSleepData;

public class SleepSummaryDataContainer {

    /**
     * Sentinel stored in both per-day arrays for a slot with no usable record; because it is
     * negative it never raises the maximum.
     */
    public static final float NO_SLEEP_TIME_DATA = -1f;
    private DetailedSleepData[] mDetailedSleepData;
    private float[] mSleepTimes;
    private float[] mPreferredSleepTimes;
    private int mSleepTimeSeconds = 0;
    private int mActualSleepTimeSeconds = 0;
    private double mSleepContinuity = 0;
    private int mSleepContinuityClass = 0;
    private double mSleepEfficiency = 0;
    private int mFellAsleepSecondsFromMidnight = 0;
    private int mWokeUpSecondsFromMidnight = 0;
    private int mNumberOfDays = 0;
    private int mPeriodLength = 0;
    /**
     * Starts at zero, so if every slot is empty or shorter than this, the maximum reported stays
     * 0.
     */
    private float mMaxSleepTimeHours = 0.0f;

    public SleepSummaryDataContainer(final DetailedSleepData[] detailedSleepData, final int periodLength) {
        mDetailedSleepData = detailedSleepData;
        setContainerData();
        setPeriodLength(periodLength);
        calculateSleepData();
    }

    private void calculateSleepData() {
        // With a zero period length or null input, both arrays stay null, and getSleepTimes and
        // getPreferredSleepTimes return null.
        if (mPeriodLength > 0 && mDetailedSleepData != null) {
            mSleepTimes = new float[mPeriodLength];
            mPreferredSleepTimes = new float[mPeriodLength];

            for (int i = 0; i < mPeriodLength; i++) {
                // Slots past the end of the input get the sentinel; for example, a period of 7
                // with 5 records leaves the last 2 slots at -1.
                if (mDetailedSleepData.length > i && mDetailedSleepData[i] != null && DetailedSleepDataExtensionsKt.isNotEmpty(mDetailedSleepData[i])) {
                    // Converts seconds to hours, so a span of 27000 seconds becomes 7.5.
                    mSleepTimes[i] = (float)mDetailedSleepData[i].getSleepSpan() / 3600f;
                    mPreferredSleepTimes[i] = (float) DetailedSleepDataExtensionsKt.getSleepGoalSeconds(mDetailedSleepData[i]) / 3600f;
                } else {
                    mSleepTimes[i] = NO_SLEEP_TIME_DATA;
                    mPreferredSleepTimes[i] = NO_SLEEP_TIME_DATA;
                }

                if (mSleepTimes[i] > mMaxSleepTimeHours) {
                    mMaxSleepTimeHours = mSleepTimes[i];
                }
            }
        }
    }

    private void setContainerData() {

        if (mDetailedSleepData == null) {
            return;
        }

        for (DetailedSleepData oneSleepData : mDetailedSleepData) {
            if (oneSleepData != null && DetailedSleepDataExtensionsKt.isNotEmpty(oneSleepData)) {

                // Only non-null, non-empty records are counted, so the averages divide by days
                // that have data, not by the period length.
                mNumberOfDays++;
                mSleepTimeSeconds += oneSleepData.getSleepSpan();
                mActualSleepTimeSeconds += oneSleepData.getTimeSleptDuration();
                mSleepContinuity += oneSleepData.getSleepContinuity();
                mSleepContinuityClass += oneSleepData.getSleepContinuityIndexClass();
                mSleepEfficiency += oneSleepData.getSleepEfficiency();
                final DateTime dateMidnight = oneSleepData.getDate().toDateTimeAtStartOfDay();
                final DateTime fellAsleep = DetailedSleepDataExtensionsKt.getSleepStartDateTime(oneSleepData);
                final DateTime wokeUp = DetailedSleepDataExtensionsKt.getSleepEndDateTime(oneSleepData);

                // Offsets are measured from the start of the record's own date, so a start on the
                // previous evening is negative; for example, falling asleep at 23:00 the day
                // before gives -3600, and waking at 07:00 gives 25200.
                Seconds fellAsleepAfterMidnight = Seconds.secondsBetween(dateMidnight, fellAsleep);
                Seconds wokeUpAfterMidnight = Seconds.secondsBetween(dateMidnight, wokeUp);

                mFellAsleepSecondsFromMidnight += fellAsleepAfterMidnight.getSeconds();
                mWokeUpSecondsFromMidnight += wokeUpAfterMidnight.getSeconds();
            }
        }
    }

    private void setPeriodLength(final int period) {

        if (mDetailedSleepData == null) {
            return;
        }

        for (DetailedSleepData oneSleepData : mDetailedSleepData) {
            if (oneSleepData != null && DetailedSleepDataExtensionsKt.isNotEmpty(oneSleepData)) {
                // Only the first non-empty record decides the length. A period of 1 means a 7-day
                // week, and any other nonzero value uses the number of days in that record's
                // month, for example 30 for a date in April. If no record is non-empty, the length
                // stays 0.
                if (mPeriodLength == 0 && period != 0) {
                    if (period == 1) {
                        mPeriodLength = 7;
                    } else {
                        mPeriodLength = oneSleepData.getDate().dayOfMonth().getMaximumValue();
                    }
                }
            }
        }
    }

    public int getActualSleepTimeSeconds() {
        // Integer division truncates, so 3 days totalling 80000 seconds give 26666.
        return mNumberOfDays == 0 ? 0 : mActualSleepTimeSeconds / mNumberOfDays;
    }

    public DateTime getFellAsleepAvg() {
        // The average is returned as today's local midnight plus the mean offset, so only the time
        // of day carries meaning; a negative mean lands on the previous evening.
        DateTime dateTime = new DateTime(DateTime.now()).withMillisOfDay(0);

        if (mNumberOfDays == 0) {
            return dateTime;
        }

        return dateTime.plusSeconds(mFellAsleepSecondsFromMidnight / mNumberOfDays);
    }

    public float getMaxSleepTimeHours() {
        return mMaxSleepTimeHours;
    }

    public int getNumberOfDays() {
        return mNumberOfDays;
    }

    public float[] getPreferredSleepTimes() {
        return mPreferredSleepTimes;
    }

    public double getSleepContinuity() {
        return mNumberOfDays == 0 ? 0 : mSleepContinuity / mNumberOfDays;
    }

    public int getSleepContinuityClass() {
        // Integer division truncates the class average, so classes 3, 4 and 4 give 3.
        return mNumberOfDays == 0 ? 0 : mSleepContinuityClass / mNumberOfDays;
    }

    public double getSleepEfficiency() {
        return mNumberOfDays == 0 ? 0 : mSleepEfficiency / mNumberOfDays;
    }

    public int getSleepTimeSeconds() {
        return mNumberOfDays == 0 ? 0 : mSleepTimeSeconds / mNumberOfDays;
    }

    public float[] getSleepTimes() {
        return mSleepTimes;
    }

    public DateTime getWokeUpAvg() {
        DateTime dateTime = new DateTime(DateTime.now()).withMillisOfDay(0);

        if (mNumberOfDays == 0) {
            return dateTime;
        }

        return dateTime.plusSeconds(mWokeUpSecondsFromMidnight / mNumberOfDays);
    }
}
