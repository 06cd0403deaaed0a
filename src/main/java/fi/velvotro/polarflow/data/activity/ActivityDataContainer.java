/*
 * Totals a set of per-day ActivityData records into step, distance, calorie, inactivity-alert and
 * activity-zone sums, and averages each day's goal achievement as a percentage. The constructor
 * does all of the work in one pass. The getters only read the stored sums or divide them by
 * dayCount, which is never zero after construction.
 */
package fi.velvotro.polarflow.data.activity;

import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.models.activity.ActivityTimes;

public class ActivityDataContainer {

    private static final String TAG = "ActivityDataContainer";

    private int steps = 0;
    private double stepsDistance = 0;
    private double activityCalories = 0;
    private int inActivityCount = 0;
    private long timeNonWear = 0;
    private long timeSleep = 0;
    private long timeSedentary = 0;
    private long timeLight = 0;
    private long timeModerate = 0;
    private long timeVigorous = 0;
    private int goalPercent = 0;
    private int dayCount = 0;

    public ActivityDataContainer(Float goalFromUser, ActivityData[] items, PhysicalInformation physicalInfo) {
        // A missing user goal becomes -1, so the goal > 0 check below skips any day that has no
        // goal of its own.
        float averageGoal = (goalFromUser != null) ? goalFromUser.floatValue() : -1.0f;
        int averageGoalCounter = 0;
        int goalPercentSum = 0;

        for (ActivityData item : items) {
            if (item != null) {
                steps += item.getStepCount();
                // physicalInfo is dereferenced for every non-null item, so it must not be null
                // unless every item is null.
                stepsDistance += item.getStepDistance(physicalInfo.getHeight());
                activityCalories += item.getCalories(physicalInfo);
                inActivityCount += item.getInActivityTriggerInfoCount();

                ActivityTimes times = item.getActivityTimes();
                timeNonWear += times.getNonWear();
                timeSleep += times.getSleep();
                timeSedentary += times.getSedentary();
                timeLight += times.getLight();
                timeModerate += times.getModerate();
                timeVigorous += times.getVigorous();
                dayCount++;

                float goal = averageGoal;
                if (item.getActivityGoal() > 0) {   // else use user-given goal for all days
                    goal = item.getActivityGoal();
                }
                // Only days with a positive goal count toward the average percentage, while every
                // non-null day counts toward dayCount.
                if (goal > 0) {
                    // The percentage is not bounded to 100% as activity can go over the goal
                    final float activityPercentage = item.getAchievedActivity(physicalInfo.getGenderForPms());
                    if (activityPercentage >= 0) {
                        // For example, an achieved value of 1.5 against a goal of 1.2 gives
                        // floor(125.0) = 125. The compound assignment narrows the double back into
                        // the int sum.
                        goalPercentSum += Math.floor(activityPercentage / goal * 100.0);
                        averageGoalCounter++;
                    } else {
                        AppLogger.log(TAG, "Invalid achieved activity value (" + activityPercentage + ") for date " + item.getDate());
                    }
                }
            }
        }

        // If there are no non-null items, dayCount is set to 1 so that the averaging getters
        // return the zero totals instead of dividing by zero.
        dayCount = dayCount != 0 ? dayCount : 1;
        // The integer division truncates before rounding, so a sum of 250 over 3 days gives 83.
        goalPercent = averageGoalCounter > 0 ? Math.round(goalPercentSum / averageGoalCounter) : 0;
    }

    public long getActiveTime() {
        return timeLight + timeModerate + timeVigorous;
    }

    public long getActiveTimeDailyAverage() {
        return getActiveTime() / dayCount;
    }

    public int getAvgGoalPercent() {
        return goalPercent;
    }

    public double getCalories() {
        // Drops the fractional calories, so 512.9 becomes 512.0, but the result is still returned
        // as a double.
        return (int)Math.floor(activityCalories);
    }

    public int getCaloriesDailyAverage() {
        // Averages the already truncated total, so 1000 over 3 days gives floor(333.33) = 333.
        return (int) Math.floor(getCalories() / dayCount);
    }

    public int getInactivityAlertCount() {
        return inActivityCount;
    }

    public int getSteps() {
        return steps;
    }

    public int getStepsDailyAverage() {
        return steps / dayCount;
    }

    public float getStepsDistance() {
        return (float) stepsDistance;
    }

    public float getStepsDistanceDailyAverage() {
        return getStepsDistance() / dayCount;
    }

    public long getTimeLight() {
        return timeLight;
    }

    public long getTimeModerate() {
        return timeModerate;
    }

    public long getTimeNonWear() {
        return timeNonWear;
    }

    public long getTimeSedentary() {
        return timeSedentary;
    }

    public long getTimeSleep() {
        return timeSleep;
    }

    public long getTimeVigorous() {
        return timeVigorous;
    }
}
