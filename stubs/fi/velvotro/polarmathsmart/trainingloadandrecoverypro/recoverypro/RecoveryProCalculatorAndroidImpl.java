// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// A plain stand-in: the recovery algorithms live in the missing native library, so every day's
// status is NOT_AVAILABLE.
package fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro;

import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model.CardioRecoveryStatus;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model.HrvTestData;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model.HrvTestType;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model.MuscleRecoveryStatus;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model.RecoveryStatus;

import java.util.Collections;
import java.util.List;

public class RecoveryProCalculatorAndroidImpl {

    public <T> CardioRecoveryStatus calculateCardioRecoveryLevel(HrvTestData<T> testData, HrvTestType testType, List<Boolean> excluded) {
        return new CardioRecoveryStatus(Collections.nCopies(testData.getHrvTestData().size(), RecoveryStatus.NOT_AVAILABLE));
    }

    public MuscleRecoveryStatus calculateMuscleRecoveryLevel(List<Double> jumpHeights, List<Boolean> valid) {
        return new MuscleRecoveryStatus(Collections.nCopies(jumpHeights.size(), RecoveryStatus.NOT_AVAILABLE));
    }
}
