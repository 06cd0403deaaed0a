// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
package fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model;

public enum RecoveryStatus {
    NOT_AVAILABLE(-1),
    UNRECOVERED(0),
    RECOVERED(1);

    private final int value;

    RecoveryStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
