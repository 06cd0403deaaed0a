// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
package fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model;

import java.util.List;

public class MuscleRecoveryStatus {
    private final List<RecoveryStatus> muscleRecoveryLevels;

    public MuscleRecoveryStatus(List<RecoveryStatus> muscleRecoveryLevels) {
        this.muscleRecoveryLevels = muscleRecoveryLevels;
    }

    public List<RecoveryStatus> getMuscleRecoveryLevels() {
        return muscleRecoveryLevels;
    }
}
