// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// A plain stand-in: the training-benefit model is in the missing native library and no textbook formula gives its
// categories, so it throws, which the caller (TrainingSessionBenefitUtils) logs and stores as no benefit.
package fi.velvotro.polarmathsmart.trainingbenefit;

import fi.velvotro.polarmathsmart.types.Gender;
import fi.velvotro.polarmathsmart.types.zones.HeartRateZoneLimits;

import java.util.List;

public class TrainingBenefitCalculatorAndroidImpl implements TrainingBenefitCalculator {
    @Override
    public TrainingFeedback calculateTrainingBenefit(List<Short> heartRates, int phaseNumber, Gender gender, int age, double weightKg,
                                                     double heightCm, int trainingBackground, int maxActivity, int ftp,
                                                     HeartRateZoneLimits zoneLimits) {
        throw new UnsupportedOperationException("training benefit: the vendor's native model is absent");
    }
}
