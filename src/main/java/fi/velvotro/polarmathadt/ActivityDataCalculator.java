/*
 * ActivityDataCalculator is a Java front end to functions in the polarmathwrapper native library.
 * Static methods forward arrays and their lengths straight to native code. Instance methods also
 * pass the age, gender, weight and height captured by activityDataCalculatorWithUserData. The
 * private constructor makes that factory the only way to get an instance. The native library is
 * loaded once, when the class is first initialised, so every native call after that can bind.
 */
package fi.velvotro.polarmathadt;

import fi.velvotro.polarmathadt.types.ActivityFeedback;
import fi.velvotro.polarmathadt.types.SleepTime;

public class ActivityDataCalculator
{

    private double mWeight;
    private int mGender;
    private double mHeight;
    private int mAge;
    static {
        // If this load fails, class initialisation fails. No native method can be reached without
        // the library.
        System.loadLibrary("polarmathwrapper");
    }

    private native double n_calculateActivityCaloriesForMetSamples(float[] met_samples, int met_samples_minutes,
                                                                   int gender, int age, double weight, double height);

    private static native float n_calculateAchievedGoalForMetSamples(float[] met_samples, int count);

    private native float n_calculateVigorousActivityGuidanceTime(int age, int gender, int activity_energy_kcal,
                                                                 float active_time_level_0, float active_time_level_1);

    private native float n_calculateModerateActivityGuidanceTime(int age, int gender, int activity_energy_kcal,
                                                                 float active_time_level_0, float active_time_level_1);

    private native float n_calculateLightActivityGuidanceTime(int age, int gender, int activity_energy_kcal,
                                                              float active_time_level_0, float active_time_level_1);

    private static native ActivityFeedback n_calculateDailyActivityFeedback(int[] activity_goals, int goal_count,
                                                                            int[] result);

    private static native ActivityFeedback n_calculateWeeklyActivityFeedback(float[] target_levels, int[] goal_array,
                                                                             float[] history_array, float[] active_time_array, float[] activity_energy_array,
                                                                             int history_days_count, int[] last_week_dates);

    private static native ActivityFeedback n_calculateMonthlyActivityFeedback(float[] target_levels, int[] goal_array,
                                                                              float[] history_array, float[] active_time_array, float[] activity_energy_array,
                                                                              int history_days_count);

    private static native float n_calculateDistanceFromSteps(int[] steps, int count, float height);

    private static native SleepTime n_calculateSleepTime(int[] sleep_stages_array, float[] sleep_levels_array, int sample_count);

    private ActivityDataCalculator() {}

    /**
     * Copies the four profile values out of user_data into a new calculator. Later changes to
     * user_data do not reach it. A null user_data throws before any copy is made.
     */
    public static ActivityDataCalculator
    activityDataCalculatorWithUserData(UserData user_data)
    {
        ActivityDataCalculator activityDataCalculator = new ActivityDataCalculator();
        activityDataCalculator.mAge = user_data.age;
        activityDataCalculator.mGender = user_data.gender;
        activityDataCalculator.mHeight = user_data.height;
        activityDataCalculator.mWeight = user_data.weight;
        return activityDataCalculator;
    }

    public static float
    calculateAchievedGoalForMetSamples(float[] metSamples, int count)
    {
        return n_calculateAchievedGoalForMetSamples(metSamples, count);
    }

    public static ActivityFeedback
    calculateDailyActivityFeedback(int[] goals)
    {
        // The count is taken from goals.length. A new two-element int array is handed to native
        // code as its result buffer, and the caller only receives the returned ActivityFeedback.
        return n_calculateDailyActivityFeedback(goals, goals.length, new int[2]);
    }

    public static ActivityFeedback
    calculateMonthlyActivityFeedback(int indexOfWeekStart, float[] goalsHistory, float[] targetLevels,
                                     float[] levelsHistory, float[] caloriesHistory, int[] goalsToday)
    {
        // Only the first indexOfWeekStart days are combined. Both levelsHistory and
        // caloriesHistory need at least that many entries, otherwise indexing throws. A negative
        // value throws NegativeArraySizeException.
        float[] levels = new float[indexOfWeekStart];
        for (int i = 0; i < indexOfWeekStart; i++)
        {
            // Each day's value is its level plus its calories. For example, levelsHistory {1.5,
            // 2.0} and caloriesHistory {300, 250} give {301.5, 252.0}.
            levels[i] = levelsHistory[i] + caloriesHistory[i];
        }
        // Arguments map by position: targetLevels to target_levels, goalsToday to goal_array,
        // levels to history_array, caloriesHistory to active_time_array, goalsHistory to
        // activity_energy_array, and indexOfWeekStart to history_days_count.
        return n_calculateMonthlyActivityFeedback(targetLevels, goalsToday, levels, caloriesHistory, goalsHistory, indexOfWeekStart);
    }

    public static SleepTime
    calculateSleepTime(int[] sleep_stages, float[] sleep_levels)
    {
        SleepTime retVal = new SleepTime();
        // If the two arrays differ in length, the default SleepTime is returned and no native call
        // is made. Equal empty arrays still reach native code, with a count of 0.
        if (sleep_stages.length == sleep_levels.length)
        {
            retVal = n_calculateSleepTime(sleep_stages, sleep_levels, sleep_levels.length);
        }
        return retVal;
    }

    public static ActivityFeedback
    calculateWeeklyActivityFeedback(int indexOfWeekStart, float[] goalsHistory, float[] targetLevels,
                                    float[] levelsHistory, float[] caloriesHistory, int[] goalsToday)
    {
        // A two-element buffer for native code to fill. It is not returned to the caller.
        int[] lastWeekDate = new int[2];

        float[] levels = new float[indexOfWeekStart];
        for (int i = 0; i < indexOfWeekStart; i++)
        {
            levels[i] = levelsHistory[i] + caloriesHistory[i];
        }

        // The arguments use the same positional mapping as the monthly variant, plus the last-week
        // buffer.
        return n_calculateWeeklyActivityFeedback(targetLevels, goalsToday, levels,
                caloriesHistory, goalsHistory, indexOfWeekStart, lastWeekDate);
    }

    public static float
    distanceFromSteps(int[] steps, float height)
    {
        // The step count passed is the array length, so the entire array is read.
        return n_calculateDistanceFromSteps(steps, steps.length, height);
    }

    public double
    calculateActivityCaloriesForMetSamples(float[] metSamples, int metSamplesMinutes)
    {
        // Uses all four profile fields. metSamplesMinutes is passed through unchanged with the
        // samples.
        return n_calculateActivityCaloriesForMetSamples(metSamples, metSamplesMinutes,
                mGender, mAge, mWeight, mHeight);
    }

    public float
    calculateLightActivityGuidanceTime(int activityEnergyKcal, float activeTimeLevel0, float activeTimeLevel1)
    {
        // From the profile, only age and gender are used. Weight and height are not passed to the
        // guidance calculations.
        return n_calculateLightActivityGuidanceTime(mAge, mGender, activityEnergyKcal, activeTimeLevel0, activeTimeLevel1);
    }

    public float
    calculateModerateActivityGuidanceTime(int activityEnergyKcal, float activeTimeLevel0, float activeTimeLevel1)
    {
        return n_calculateModerateActivityGuidanceTime(mAge, mGender, activityEnergyKcal, activeTimeLevel0, activeTimeLevel1);
    }

    public float
    calculateVigorousActivityGuidanceTime(int activityEnergyKcal, float activeTimeLevel0, float activeTimeLevel1)
    {
        return n_calculateVigorousActivityGuidanceTime(mAge, mGender, activityEnergyKcal, activeTimeLevel0, activeTimeLevel1);
    }

}
