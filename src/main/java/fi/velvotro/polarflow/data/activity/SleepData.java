/*
 * Holds the sleep times and quality derived for one ActivityData and persists them through
 * SugarORM. updateSleepTime is the only writer of these four values: it joins two days of samples,
 * hands them to the calculator and saves.
 */
package fi.velvotro.polarflow.data.activity;

import com.orm.SugarRecord;

import fi.velvotro.polarmathadt.ActivityDataCalculator;
import fi.velvotro.polarmathadt.types.SleepTime;

public class SleepData extends SugarRecord {

    private int layDownTime = 0;
    private int wakeUpTime = 0;
    private int sleepDuration = 0;
    private float sleepQuality;
    private ActivityData activityData;

    public int getLayDownTime() {
        return layDownTime;
    }

    public int getSleepDuration() {
        return sleepDuration;
    }

    public float getSleepQuality() {
        return sleepQuality;
    }

    public int getWakeUpTime() {
        return wakeUpTime;
    }

    /**
     * Required in order to use SugarORM
     */
    public SleepData() {

    }

    /**
     * Both days are cut to metValues2.length samples; with n = 4 the joined arrays have 8 entries,
     * the first day in slots 0 to 3 and the second in slots 4 to 7. The other three arrays must
     * hold at least n entries or arraycopy throws.
     */
    public void updateSleepTime(byte[] metClasses1, float[] metValues1, byte[] metClasses2, float[] metValues2) {
        int defaultDayCount = metValues2.length;
        int arrayLength = defaultDayCount * 2;
        byte[] activityClasses = new byte[arrayLength];
        float[] metValues = new float[arrayLength];
        System.arraycopy(metClasses1, 0, activityClasses, 0, defaultDayCount);
        System.arraycopy(metClasses2, 0, activityClasses, defaultDayCount, defaultDayCount);
        System.arraycopy(metValues1, 0, metValues, 0, defaultDayCount);
        System.arraycopy(metValues2, 0, metValues, defaultDayCount, defaultDayCount);
        int[] metClasses = new int[arrayLength];
        for (int i = 0; i < arrayLength; i++) {
            // Each class byte is lowered by one before the calculator sees it, so a stored 3 is
            // passed as 2.
            metClasses[i] = activityClasses[i] - 1;
        }
        SleepTime sleepTime = ActivityDataCalculator.calculateSleepTime(metClasses, metValues);
        layDownTime = sleepTime.layDownTime;
        wakeUpTime = sleepTime.wakeUpTime;
        sleepDuration = sleepTime.sleepDuration;
        sleepQuality = sleepTime.sleepQuality;
        this.save();
    }

    public SleepData(ActivityData activityData) {
        this.activityData = activityData;
    }
}
