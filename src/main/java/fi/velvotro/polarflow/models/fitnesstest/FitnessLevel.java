/*
 * Orders fitness levels from VERY_LOW to ELITE. Each carries a score from 1 to 7 through getValue,
 * and the score always equals the ordinal plus one, so GOOD gives 5.
 */
package fi.velvotro.polarflow.models.fitnesstest;

/**
 * Fitness level enum
 */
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
