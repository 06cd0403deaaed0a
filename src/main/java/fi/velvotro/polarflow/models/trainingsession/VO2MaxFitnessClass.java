/*
 * Pairs seven fitness class constants with the numbers 1 to 7, each its ordinal plus one.
 */
package fi.velvotro.polarflow.models.trainingsession;

public enum VO2MaxFitnessClass {
    VERY_LOW(1),
    LOW(2),
    FAIR(3),
    MODERATE(4),
    GOOD(5),
    VERY_GOOD(6),
    ELITE(7);

    /**
     * Ordered from the lowest class to the highest.
     */
    private final int fitnessClass;

    VO2MaxFitnessClass(int fitnessClass) {
        this.fitnessClass = fitnessClass;
    }

    public int getFitnessClass() {
        return fitnessClass;
    }
}
