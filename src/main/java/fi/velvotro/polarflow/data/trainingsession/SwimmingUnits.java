/*
 * Swimming unit choice: meters carries 0, yards carries 1, read through getValue.
 */
package fi.velvotro.polarflow.data.trainingsession;

public enum SwimmingUnits {
    SWIMMING_METERS(0),

    SWIMMING_YARDS(1);

    private final int value;

    SwimmingUnits(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
