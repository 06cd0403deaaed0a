// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
package fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model;

public enum TrainingStatus {
    NOT_AVAILABLE(-1),
    DETRAINING(1),
    MAINTAINING(2),
    PRODUCTIVE(3),
    OVERREACHING(4);

    private final int value;

    TrainingStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant with the given value, or NOT_AVAILABLE when none has it. */
    public static TrainingStatus fromValue(int value) {
        for (TrainingStatus constant : values()) {
            if (constant.value == value) {
                return constant;
            }
        }
        return NOT_AVAILABLE;
    }
}
