// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
package fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model;

public enum TrainingLoadInterpretation {
    NOT_AVAILABLE(-1),
    VERY_LOW(0),
    LOW(1),
    MEDIUM(2),
    HIGH(3),
    VERY_HIGH(4);

    private final int value;

    TrainingLoadInterpretation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant with the given value, or NOT_AVAILABLE when none has it. */
    public static TrainingLoadInterpretation fromValue(int value) {
        for (TrainingLoadInterpretation constant : values()) {
            if (constant.value == value) {
                return constant;
            }
        }
        return NOT_AVAILABLE;
    }
}
