/*
 * Maps pool length units to integer codes read through getValue: meters 0, yards 1.
 */
package fi.velvotro.polarflow.models.trainingsession;

public enum SwimmingPoolUnits {
    SWIMMING_POOL_METERS(0),
    SWIMMING_POOL_YARDS(1);

    private final int value;

    SwimmingPoolUnits(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
