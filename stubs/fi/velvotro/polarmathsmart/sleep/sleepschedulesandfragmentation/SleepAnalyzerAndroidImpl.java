// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// Sleep need by age follows the published age-group ranges (school age, teens, adults, older
// adults). The sleep evaluation model is in the missing native library: evaluating a night throws,
// and every caller keeps its earlier values when it does.
package fi.velvotro.polarmathsmart.sleep.sleepschedulesandfragmentation;

import java.util.List;

public class SleepAnalyzerAndroidImpl {

    public SleepDurationRecommendation getSleepDurationRecommendation(double ageYears) {
        if (ageYears < 14) {
            return new SleepDurationRecommendation(9, 11, 7, 12, 4, 14);
        } else if (ageYears < 18) {
            return new SleepDurationRecommendation(8, 10, 7, 11, 4, 14);
        } else if (ageYears < 65) {
            return new SleepDurationRecommendation(7, 9, 6, 10, 4, 14);
        }
        return new SleepDurationRecommendation(7, 8, 5, 9, 4, 14);
    }

    public SleepEvaluationResult evaluateSleepWithSleepPhases(List<Double> startTimes, List<Double> phases, int sleepStartOffset,
                                                              int sleepEndOffset, double ageYears, int sleepGoalSeconds,
                                                              SleepQualityRate qualityRate) {
        throw new UnsupportedOperationException("Sleep evaluation needs the vendor's native math library");
    }
}
