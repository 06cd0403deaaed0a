// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// A plain stand-in: the activity-goal model is in the missing native library, so no activity
// counts towards the goal (0 %).
package fi.velvotro.polarmathsmart.activity;

import fi.velvotro.polarmathsmart.types.Gender;

import java.util.List;

public class ActivityPercentCalculatorAndroidImpl implements ActivityPercentCalculator {
    @Override
    public ActivityPercentResult calculateAchievedActivityPercent(List<? extends Number> metSamples, List<Integer> metSources,
                                                                  Gender gender, int activityGoal, double third) {
        return new ActivityPercentResult(0.0);
    }
}
