// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
package fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model;

import java.util.List;

public class MuscleRecoveryStatus {
    private final List<RecoveryStatus> muscleRecoveryLevels;
    private final List<Double> baselineValues;

    public MuscleRecoveryStatus(List<RecoveryStatus> muscleRecoveryLevels) {
        this(muscleRecoveryLevels, java.util.Collections.<Double>emptyList());
    }

    public MuscleRecoveryStatus(List<RecoveryStatus> muscleRecoveryLevels, List<Double> baselineValues) {
        this.muscleRecoveryLevels = muscleRecoveryLevels;
        this.baselineValues = baselineValues;
    }

    public List<RecoveryStatus> getMuscleRecoveryLevels() {
        return muscleRecoveryLevels;
    }

    public List<Double> getBaselineValues() {
        return baselineValues;
    }
}
