// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// Uses textbook MET values for light (2.5), moderate (4.5) and vigorous (7.0) activity, and
// 1 MET = 1 kcal per kg per hour; the energy above rest decides the minutes.
package fi.velvotro.polarmathsmart.weightmanagement;

import fi.velvotro.polarmathsmart.types.Gender;

public class ActivityGuidanceCalculatorAndroidImpl implements ActivityGuidanceCalculator {

    @Override
    public ActivityGuidance calculateAdditionalActivityGuidance(int age, double weight, int height, double activityLevel, double kcal,
                                                                Gender gender) {
        return guidanceFor(kcal, weight);
    }

    @Override
    public ActivityGuidance calculateActivityGuidance(int age, int height, int weight, double targetWeight, double activityLevel,
                                                      int days, double dailyDeficit, double weeklyLoss, Gender gender) {
        return guidanceFor(dailyDeficit, weight);
    }

    private static ActivityGuidance guidanceFor(double kcal, double weightKg) {
        return new ActivityGuidance(minutes(kcal, weightKg, 2.5), minutes(kcal, weightKg, 4.5), minutes(kcal, weightKg, 7.0));
    }

    private static int minutes(double kcal, double weightKg, double met) {
        double kcalPerMinute = (met - 1.0) * weightKg / 60.0;
        return kcalPerMinute > 0 && kcal > 0 ? (int) Math.round(kcal / kcalPerMinute) : 0;
    }
}
