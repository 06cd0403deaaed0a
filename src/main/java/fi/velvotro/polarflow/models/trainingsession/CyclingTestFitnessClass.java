/*
 * Pairs eight fitness class constants with the numbers 1 to 8, each equal to its ordinal plus one.
 */
package fi.velvotro.polarflow.models.trainingsession;

public enum CyclingTestFitnessClass {
    UNTRAINED(1),
    FAIR(2),
    MODERATE(3),
    GOOD(4),
    VERY_GOOD(5),
    EXCELLENT(6),
    EXCEPTIONAL(7),
    WORLD_CLASS(8);

    /**
     * Read through getFitnessClass, and ordered from the lowest class to the highest.
     */
    private final int fitnessClass;

    CyclingTestFitnessClass(int fitnessClass) {
        this.fitnessClass = fitnessClass;
    }

    public int getFitnessClass() {
        return fitnessClass;
    }
}
