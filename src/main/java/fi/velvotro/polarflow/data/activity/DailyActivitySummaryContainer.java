/*
 * Adds up an array of per-day activity records into period totals and averages. The constructor
 * does all the work in one pass: it adds each day's steps, distance, calories, inactivity triggers
 * and time buckets, and builds an average goal percentage. The getters then read those fields,
 * dividing by the number of days that had a summary to give daily averages.
 */
package fi.velvotro.polarflow.data.activity;

import fi.velvotro.polarflow.data.EntityManager;

public class DailyActivitySummaryContainer
{
    public double stepsDistance = 0;
    public double activityCalories = 0;
    public double trainingCalories = 0;
    public double bmrCalories = 0;

    public int inActivityCount = 0;

    public long timeNonWear = 0;
    public long timeSleep = 0;
    public long timeSedentary = 0;
    public long timeLight = 0;
    public long timeContinuousModerate = 0;
    public long timeIntermittentModerate = 0;
    public long timeContinuousVigorous = 0;
    public long timeIntermittentVigorous = 0;

    public int goalPercent = 0;

    /**
     * Counts only days that had a summary, not the array length; the constructor raises it to at
     * least 1, so every average getter divides safely.
     */
    private int dayCount = 0;
    private int steps = 0;
    public DailyActivitySummary[] dailyActivitySummaries;

    public DailyActivitySummaryContainer(DailyActivity[] dailyActivities)
    {
        dayCount = 0;
        dailyActivitySummaries = new DailyActivitySummary[dailyActivities.length];

        DailyActivityGoal dailyActivityGoal = EntityManager.getCurrentUser().dailyActivityGoal;
        // Defaults to 1 so that the goal division below never divides by zero when the user has no
        // usable goal.
        float dailyMetminGoal = 1;
        if (dailyActivityGoal != null && !dailyActivityGoal.dailyActivityGoalNoContent &&
                dailyActivityGoal.getProto() != null)
        {
            dailyMetminGoal = dailyActivityGoal.getProto().getActivityMetminGoal().getGoal();
        }

        int goalSum = 0;
        for (int i = 0; i < dailyActivities.length; ++i)
        {
            DailyActivitySummary dailyActivitySummary = null;

            DailyActivity dailyActivity = dailyActivities[i];
            if (dailyActivity != null)
            {
                dailyActivitySummary = dailyActivity.dailyActivitySummary();
                if (dailyActivitySummary != null)
                {
                    steps += dailyActivitySummary.steps;
                    stepsDistance += dailyActivity.stepDistance;
                    activityCalories += dailyActivitySummary.activityCalories;
                    trainingCalories += dailyActivitySummary.trainingCalories;
                    bmrCalories += dailyActivitySummary.bmrCalories;
                    inActivityCount += dailyActivity.inactivityTriggersCount;
                    timeNonWear += dailyActivitySummary.timeNonWear;
                    timeSleep += dailyActivitySummary.timeSleep;
                    timeSedentary += dailyActivitySummary.timeSedentary;
                    timeLight += dailyActivitySummary.timeLight;
                    timeContinuousModerate += dailyActivitySummary.timeContinousModerate;
                    timeIntermittentModerate += dailyActivitySummary.timeIntermittentModerate;
                    timeContinuousVigorous += dailyActivitySummary.timeContinousVigorous;
                    timeIntermittentVigorous += dailyActivitySummary.timeIntermittentVigorous;
                    //When the summary has no activityGoal, the goal from DailyActivityGoal is used
                    float activityGoal = dailyActivitySummary.activityGoal;
                    // The negated comparison also catches zero, negative and NaN goals, which all
                    // fall back to the user's daily goal.
                    if (!(activityGoal > 0 )) {
                        activityGoal = dailyMetminGoal;
                    }

                    // Each day is truncated to a whole percent before it is added, e.g. achieved
                    // 150 against goal 200 adds 75, and 199.9 against 200 adds 99.
                    goalSum +=  (int)(dailyActivitySummary.achievedActivity / activityGoal * 100);
                    dayCount++;
                }
            }

            // Slots stay null for null days or days without a summary, so the array stays aligned
            // with the input indices.
            dailyActivitySummaries[i] = dailyActivitySummary;
        }

        dayCount = (dayCount == 0) ? 1 : dayCount;
        // goalSum / dayCount is integer division, so the result is already truncated before
        // Math.round sees it: 250 over 3 days gives 83. An empty input array gives 0.
        goalPercent = dailyActivities.length > 0 ? Math.round(goalSum
                / dayCount) : 0;
    }

    public long getActiveTime()
    {
        return timeLight + timeContinuousModerate +
                timeIntermittentModerate + timeContinuousVigorous + timeIntermittentVigorous;
    }

    public long getActiveTimeDailyAverage()
    {
        // Integer division truncates, e.g. 100 over 3 days gives 33.
        return (long) (getActiveTime() / dayCount);
    }

    public int getAvgGoalPercent() {
        return goalPercent;
    }

    public double getCalories()
    {
        // Floors the total to a whole number but still returns it as a double.
        return (int) Math.floor(activityCalories + bmrCalories + trainingCalories);
    }

    public int getCaloriesDailyAverage()
    {
        return (int) Math.floor(getCalories() / (float) dayCount);
    }

    public int getInactivityAlertCount()
    {
        return inActivityCount;
    }

    public int getSteps()
    {
        return steps;
    }

    public String getStepsAsString() {
        // Zero steps is shown as "-" rather than "0".
        return steps > 0 ? String.valueOf(steps) : "-";
    }

    public int getStepsDailyAverage()
    {
        return (int) (steps / dayCount);
    }

    public float getStepsDistance()
    {
        return (float) stepsDistance;
    }

    public float getStepsDistanceDailyAverage()
    {
        return (float) (getStepsDistance() / dayCount);
    }
}
