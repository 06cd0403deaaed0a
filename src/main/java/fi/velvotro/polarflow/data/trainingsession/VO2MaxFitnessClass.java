/*
 * Seven VO2max fitness classes, ordered from very low to elite, each carrying an integer from 1 to
 * 7.
 */
package fi.velvotro.polarflow.data.trainingsession;

public enum VO2MaxFitnessClass {
    VERY_LOW(1),

    LOW(2),

    FAIR(3),

    MODERATE(4),

    GOOD(5),

    VERY_GOOD(6),

    ELITE(7);

    private final int fitnessClass;

    VO2MaxFitnessClass(int fitnessClass) {
        this.fitnessClass = fitnessClass;
    }

    public final int getFitnessClass() {
        return this.fitnessClass;
    }

}
