// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
package fi.velvotro.polarmathsmart.activity;

import fi.velvotro.polarmathsmart.types.Gender;

import java.util.List;

public interface ActivityPercentCalculator {
    ActivityPercentResult calculateAchievedActivityPercent(List<? extends Number> metSamples, List<Integer> metSources, Gender gender,
                                                           int activityGoal, double third);
}
