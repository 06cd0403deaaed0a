// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// The sleep-structure model is in the missing native library: it throws, and every caller keeps
// its earlier values when it does.
package fi.velvotro.polarmathsmart.sleep.sleepstages;

import fi.velvotro.polarmathsmart.sleep.sleepschedulesandfragmentation.Hypnogram;
import fi.velvotro.polarmathsmart.sleep.sleepschedulesandfragmentation.SleepQualityRate;
import fi.velvotro.polarmathsmart.sleep.sleepstages.model.SleepFeedbackInfo;

public class SleepStructureCalculatorAndroidImpl {
    public SleepFeedbackInfo sleepStructureFeedbackMain(Hypnogram hypnogram, double ageYears, int sleepGoalSeconds,
                                                        SleepQualityRate qualityRate) {
        throw new UnsupportedOperationException("Sleep structure analysis needs the vendor's native math library");
    }
}
