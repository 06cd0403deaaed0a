package fi.velvotro.polarflow.data.activity;

/**
 * Turns a per-sample activity class array into seconds per activity level, either for the whole
 * day or split into fixed periods.
 */
public class ActivityTimes {

    private static final int TIME_PERIOD_FULL_DAY = -1;

    // These arrays also contain one item when TIME_PERIOD_FULL_DAY (-1) is given as an input.
    private long[] mNonWearSecondsArray;
    private long[] mSedentarySecondsArray;
    private long[] mSleepSecondsArray;
    private long[] mLightSecondsArray;
    private long[] mContinuousModerateSecondsArray;
    private long[] mIntermittentModerateSecondsArray;
    private long[] mContinuousVigorousSecondsArray;
    private long[] mIntermittentVigorousSecondsArray;
    private long mTimePeriodInSeconds;

    private ActivityTimes() {
    }

    // This method goes through the given time amount's worth of activityArray values
    private void initialize(int sampleRate, byte[] activityArray, int timePeriodInSec) {
        // A period must be a whole multiple of the sample rate, e.g. rate 30 with period 90
        // passes, period 45 fails.
        if (timePeriodInSec != TIME_PERIOD_FULL_DAY && (timePeriodInSec < sampleRate || (timePeriodInSec % sampleRate != 0))) {
            throw new IllegalArgumentException("Sample rate and time period are not compatible");
        }
        int arraySize = 1;
        int statsPerTimePeriod = 0; // Determine how many values of activityArray are in one time period one array item
        if (timePeriodInSec != TIME_PERIOD_FULL_DAY) {
            statsPerTimePeriod = timePeriodInSec / sampleRate;
            // With 10 samples and 3 per period this gives 3 full periods plus one partial, so size
            // 4; with fewer samples than one period the size stays 1.
            int fullPeriods = activityArray.length / statsPerTimePeriod;
            if (fullPeriods != 0) {
                arraySize = fullPeriods;
                if ((statsPerTimePeriod * fullPeriods) < activityArray.length) { // If exact division was not achieved we have to add one to the size
                    arraySize++;
                }
            }
        }
        // These arrays also contain one item when TIME_PERIOD_FULL_DAY (-1) is used as input
        mNonWearSecondsArray = new long[arraySize];
        mSleepSecondsArray = new long[arraySize];
        mSedentarySecondsArray = new long[arraySize];
        mLightSecondsArray = new long[arraySize];
        mContinuousModerateSecondsArray = new long[arraySize];
        mIntermittentModerateSecondsArray = new long[arraySize];
        mContinuousVigorousSecondsArray = new long[arraySize];
        mIntermittentVigorousSecondsArray = new long[arraySize];

        int index = 0;    // active index to above arrays
        int unitIndex = 0;    // Tracks the position of the activity value within the current time period
        // This calculates the length of time of stats activity values
        for (byte activityItem : activityArray) {
            // Unknown values are ignored like 0, so they add no time to any level.
            switch (activityItem) {
                default:
                case 0:
                    break;
                case 1:
                    mSleepSecondsArray[index] += sampleRate;
                    break;
                case 2:
                    mSedentarySecondsArray[index] += sampleRate;
                    break;
                case 3:
                    mLightSecondsArray[index] += sampleRate;
                    break;
                case 4:
                    mContinuousModerateSecondsArray[index] += sampleRate;
                    break;
                case 5:
                    mIntermittentModerateSecondsArray[index] += sampleRate;
                    break;
                case 6:
                    mContinuousVigorousSecondsArray[index] += sampleRate;
                    break;
                case 7:
                    mIntermittentVigorousSecondsArray[index] += sampleRate;
                    break;
                case 8:
                    mNonWearSecondsArray[index] += sampleRate;
                    break;
            }
            unitIndex++;
            // In full-day mode index stays 0, so every sample adds to the single entry.
            if (timePeriodInSec != TIME_PERIOD_FULL_DAY) {
                if (unitIndex == statsPerTimePeriod) {
                    index++;
                    unitIndex = 0;
                }
            }
        }
    }

    public int getCount() {
        return mNonWearSecondsArray.length;
    }

    /**
     * The getters without an index return only the first period, which is the whole day in
     * full-day mode.
     */
    public long getLight() {
        return mLightSecondsArray[0];
    }

    public long getModerate() {
        // Moderate and vigorous totals join the continuous and intermittent counts.
        return mIntermittentModerateSecondsArray[0] + mContinuousModerateSecondsArray[0];
    }

    public long getNonWear() {
        return mNonWearSecondsArray[0];
    }

    public long getSedentary() {
        return mSedentarySecondsArray[0];
    }

    public long getSleep() {
        return mSleepSecondsArray[0];
    }

    public long getTimePeriodInSeconds() {
        return mTimePeriodInSeconds;
    }

    public long getVigorous() {
        return mIntermittentVigorousSecondsArray[0] + mContinuousVigorousSecondsArray[0];
    }

    /**
     * Constructor that works on a given variable time period
     *
     * @param timePeriod period over which the data is summed into one array entry
     */
    ActivityTimes(int sampleRate, byte[] activityArray, int timePeriod) {
        this.mTimePeriodInSeconds = timePeriod;
        initialize(sampleRate, activityArray, timePeriod);
    }

    /**
     * Constructor that works on a pre-set time period of 24 hours.
     */
    ActivityTimes(int sampleRate, byte[] activityArray) {
        // Reports 86400 seconds while summing with the full-day marker.
        mTimePeriodInSeconds = 86400L;
        initialize(sampleRate, activityArray, TIME_PERIOD_FULL_DAY);
    }

    public long getLight(int index) {
        return mLightSecondsArray[index];
    }

    public long getModerate(int index) {
        return mIntermittentModerateSecondsArray[index] + mContinuousModerateSecondsArray[index];
    }

    public long getNonWear(int index) {
        return mNonWearSecondsArray[index];
    }

    public long getSedentary(int index) {
        return mSedentarySecondsArray[index];
    }

    public long getSleep(int index) {
        return mSleepSecondsArray[index];
    }

    public long getVigorous(int index) {
        return mIntermittentVigorousSecondsArray[index] + mContinuousVigorousSecondsArray[index];
    }
}
