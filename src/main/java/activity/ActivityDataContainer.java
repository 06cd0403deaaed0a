/*
 * Sums daily activity records into totals for steps, distance, calories, inactivity triggers and
 * six time categories, and averages each day's goal achievement as a whole percentage. All
 * aggregation happens once in the constructor. The getters return the stored totals or divide them
 * by the number of non-null records. Distance and calories come from helper functions that combine
 * each record with the user's height and physical information.
 */
package activity;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.activity_data.models.ActivityDataFunctionsKt;
import fi.velvotro.polarflow.models.activity.ActivityData;
import fi.velvotro.polarflow.models.activity.ActivityTimes;
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarmathsmart.calories.CalorieMetConversionAndroidImpl;

public class ActivityDataContainer {
    private int averageGoalPercent;
    private double calories;
    private double distance;
    private int inActivityTriggers;
    private long lightTime;
    private long moderateTime;
    private long nonWearTime;
    private long sedentaryTime;
    private long sleepTime;
    private int stepCount;
    private int dayCount;
    private long vigorousTime;

    /**
     * Null entries are skipped, but the array and physicalInfo must be non-null, since both are
     * dereferenced. A record's own positive goal wins; otherwise activityGoal is used. A null
     * activityGoal becomes -1, so then only records with their own goal count toward the
     * percentage.
     */
    public ActivityDataContainer(Float activityGoal, ActivityData[] activityDataArray, PhysicalInformation physicalInfo) {
        this.stepCount = 0;
        this.distance = 0.0d;
        this.calories = 0.0d;
        this.inActivityTriggers = 0;
        this.nonWearTime = 0;
        this.sleepTime = 0;
        this.sedentaryTime = 0;
        this.lightTime = 0;
        this.moderateTime = 0;
        this.vigorousTime = 0;
        this.averageGoalPercent = 0;
        this.dayCount = 0;
        int daysWithGoal = 0;
        float goal = activityGoal != null ? activityGoal.floatValue() : -1.0f;
        for (ActivityData data : activityDataArray) {
            if (data != null) {
                this.stepCount += data.getStepCount();
                this.distance += (double) ActivityDataFunctionsKt.getStepDistance(data, physicalInfo.getHeight());
                this.calories += ActivityDataFunctionsKt.getCalories(data, physicalInfo, new CalorieMetConversionAndroidImpl());
                this.inActivityTriggers += ActivityDataFunctionsKt.getInActivityTriggerCount(data);
                ActivityTimes activityTimes = data.getActivityTimes();
                this.nonWearTime += activityTimes.getNonWear();
                this.sleepTime += activityTimes.getSleep();
                this.sedentaryTime += activityTimes.getSedentary();
                this.lightTime += activityTimes.getLight();
                this.moderateTime += activityTimes.getModerate();
                this.vigorousTime += activityTimes.getVigorous();
                this.dayCount += 1;
                float goalToUse = data.getActivityGoal() > 0 ? data.getActivityGoal() : goal;
                if (goalToUse > 0.0f && data.getHasActivityData()) {
                    float achievedActivity = data.getAchievedActivity();
                    if (achievedActivity >= 0) {
                        // Each qualifying day adds its floored percentage to a running sum held in
                        // averageGoalPercent; e.g. achieved 1.5 against goal 2.0 adds floor(75.0)
                        // = 75.
                        this.averageGoalPercent = (int) (this.averageGoalPercent + Math.floor(((double) (achievedActivity / goalToUse)) * 100.0d));
                        daysWithGoal++;
                    } else {
                        // A negative achievement is logged and left out of the goal average, yet
                        // the day still counts toward dayCount and every other total.
                        Logger.error("ActivityDataContainer", "Invalid achieved activity value (" + achievedActivity + ") for date " + data.getDate());
                    }
                }
            }
        }
        // Avoid division by zero in the per-day averages
        if (this.dayCount == 0) {
            this.dayCount = 1;
        }
        // Turns the sum into a rounded mean over qualifying days: 75 and 120 give 195 / 2 = 97.5,
        // which Math.round makes 98; no qualifying day yields 0.
        this.averageGoalPercent = daysWithGoal > 0 ? Math.round(((float) this.averageGoalPercent) / ((float) daysWithGoal)) : 0;
    }

    public long getActiveTime() {
        // Only light, moderate and vigorous totals count; sleep, sedentary and non-wear time are
        // excluded.
        return (this.lightTime + this.moderateTime) + this.vigorousTime;
    }

    public long getAverageActiveTime() {
        return getActiveTime() / ((long) this.dayCount);
    }

    public int getAverageGoalPercent() {
        return this.averageGoalPercent;
    }

    public double getCalories() {
        // Rounds the fractional total down to whole units but returns it as a double.
        return (double) ((int) Math.floor(this.calories));
    }

    public int getCaloriesPerDay() {
        // Floors again after dividing: 4501 over 2 days gives floor(2250.5) = 2250.
        return (int) Math.floor(getCalories() / ((float) this.dayCount));
    }

    public int getInActivityTriggers() {
        return this.inActivityTriggers;
    }

    public int getStepCount() {
        return this.stepCount;
    }

    public int getStepsPerDay() {
        // Integer division drops the remainder, so 15001 steps over 2 days gives 7500.
        return this.stepCount / this.dayCount;
    }

    public float getDistance() {
        return (float) this.distance;
    }

    public float getDistancePerDay() {
        return getDistance() / ((float) this.dayCount);
    }

    public long getLightTime() {
        return this.lightTime;
    }

    public long getModerateTime() {
        return this.moderateTime;
    }

    public long getNonWearTime() {
        return this.nonWearTime;
    }

    public long getSedentaryTime() {
        return this.sedentaryTime;
    }

    public long getSleepTime() {
        return this.sleepTime;
    }

    public long getVigorousTime() {
        return this.vigorousTime;
    }
}
