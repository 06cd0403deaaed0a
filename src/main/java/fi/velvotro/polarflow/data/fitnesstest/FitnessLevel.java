/*
 * Ranks fitness levels from lowest to highest. The codes run from 1 to 7 in the same order as the
 * constants.
 */
package fi.velvotro.polarflow.data.fitnesstest;

public enum FitnessLevel {
    VERY_LOW(1),
    LOW(2),
    FAIR(3),
    MODERATE(4),
    GOOD(5),
    VERY_GOOD(6),
    ELITE(7);

    private final int value;

    FitnessLevel(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
