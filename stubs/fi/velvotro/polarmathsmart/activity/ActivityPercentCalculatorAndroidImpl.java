// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// The activity-goal model is in the missing native library. This stand-in counts the day's activity in the goal's unit,
// MET-minutes (the Compendium's MET x minutes), above rest (1 MET): each 30-second MET sample adds (MET - 1) / 2.
package fi.velvotro.polarmathsmart.activity;

import fi.velvotro.polarmathsmart.types.Gender;

import java.util.List;

public class ActivityPercentCalculatorAndroidImpl implements ActivityPercentCalculator {
    @Override
    public ActivityPercentResult calculateAchievedActivityPercent(List<? extends Number> metSamples, List<Integer> metSources,
                                                                  Gender gender, int activityGoal, double third) {
        double sum = 0.0;
        for (Number met : metSamples) {
            sum += Math.max(0.0, met.doubleValue() - 1.0) / 2.0;
        }
        return new ActivityPercentResult(sum);
    }
}
