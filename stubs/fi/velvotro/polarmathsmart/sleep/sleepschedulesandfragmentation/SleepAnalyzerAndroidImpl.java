// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// Sleep need by age follows the published age-group ranges (school age, teens, adults, older
// adults). A night is evaluated from its hypnogram: phase i (PbSleepWakeState numbers, 3 = wake) lasts from
// start time i to start time i + 1, in seconds from the night's start; the night is cut to the user's bed and
// wake times (start offset, last start time + end offset). Asleep is time in non-wake phases; the span runs
// from the first sleep phase to the end of the last; interruptions are the wake time within it; efficiency
// is asleep / span in percent. The callers read this evaluation's getSleepSpan() as the time asleep and
// getDuration() as the span (DetailedSleepData, SleepDataUtils, SleepHypnogramActivity), so they are
// returned so. Long interruptions have no plain threshold, and continuity, its class and the night's
// feedback are the vendor's own scores: these answer -1, the callers' "not available".
package fi.velvotro.polarmathsmart.sleep.sleepschedulesandfragmentation;

import java.util.List;

public class SleepAnalyzerAndroidImpl {
    private static final int WAKE = 3;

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
                                                              int sleepEndOffset, double ageYears, double sleepGoalSeconds,
                                                              SleepQualityRate qualityRate) {
        double from = sleepStartOffset;
        double to = startTimes.isEmpty() ? 0 : startTimes.get(startTimes.size() - 1) + sleepEndOffset;
        double asleep = 0;
        double firstSleep = -1;
        double lastSleep = -1;
        for (int i = 0; i + 1 < Math.min(startTimes.size(), phases.size()); i++) {
            double start = Math.max(startTimes.get(i), from);
            double end = Math.min(startTimes.get(i + 1), to);
            if (end > start && phases.get(i).intValue() != WAKE) {
                asleep += end - start;
                firstSleep = firstSleep < 0 ? start : firstSleep;
                lastSleep = end;
            }
        }
        double span = lastSleep - firstSleep;
        double efficiency = span > 0 ? asleep / span * 100 : 0;
        return new SleepEvaluationResult(asleep, span, span - asleep, -1, efficiency, -1, -1, -1);
    }
}
