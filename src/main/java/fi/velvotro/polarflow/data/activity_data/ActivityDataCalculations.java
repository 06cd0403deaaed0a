/*
 * Declares two calculations over raw arrays: daily activity feedback from activity values, and
 * sleep time from epochs with stages.
 */
package fi.velvotro.polarflow.data.activity_data;

import fi.velvotro.polarmathadt.types.ActivityFeedback;
import fi.velvotro.polarmathadt.types.SleepTime;

public interface ActivityDataCalculations {

    public ActivityFeedback calculateDailyActivityFeedback(int[] activities);

    public SleepTime calculateSleepTime(int[] epochsInMinutes, float[] stages);
}
