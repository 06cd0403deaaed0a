// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
package fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model;

public enum RiskAssessment {
    NOT_AVAILABLE(-1),
    LOW(1),
    MODERATE(2),
    HIGH(3);

    private final int value;

    RiskAssessment(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant with the given value, or NOT_AVAILABLE when none has it. */
    public static RiskAssessment fromValue(int value) {
        for (RiskAssessment constant : values()) {
            if (constant.value == value) {
                return constant;
            }
        }
        return NOT_AVAILABLE;
    }
}
