// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
package fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model;

import java.util.List;

public class CardioRecoveryStatus {
    private final List<RecoveryStatus> dailyRecoveryStatus;

    public CardioRecoveryStatus(List<RecoveryStatus> dailyRecoveryStatus) {
        this.dailyRecoveryStatus = dailyRecoveryStatus;
    }

    public List<RecoveryStatus> getDailyRecoveryStatus() {
        return dailyRecoveryStatus;
    }
}
