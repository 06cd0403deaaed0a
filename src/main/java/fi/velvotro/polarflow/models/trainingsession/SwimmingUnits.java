/*
 * Maps swimming distance units to integer codes, 0 for meters and 1 for yards.
 */
package fi.velvotro.polarflow.models.trainingsession;

public enum SwimmingUnits {
    SWIMMING_METERS(0),
    SWIMMING_YARDS(1);

    private final int value;

    SwimmingUnits(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
