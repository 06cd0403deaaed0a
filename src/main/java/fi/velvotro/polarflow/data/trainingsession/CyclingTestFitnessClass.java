/*
 * Eight cycling test fitness classes, ordered from untrained to world class, each carrying an
 * integer from 1 to 8.
 */
package fi.velvotro.polarflow.data.trainingsession;

public enum CyclingTestFitnessClass {
    UNTRAINED(1),

    FAIR(2),

    MODERATE(3),

    GOOD(4),

    VERY_GOOD(5),

    EXCELLENT(6),

    EXCEPTIONAL(7),

    WORLD_CLASS(8);

    private final int fitnessClass;

    CyclingTestFitnessClass(int fitnessClass) {
        this.fitnessClass = fitnessClass;
    }

    public final int getFitnessClass() {
        return this.fitnessClass;
    }
}
