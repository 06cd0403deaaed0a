/*
 * Pool length unit choice: meters carries integer value 0, yards carries 1.
 */
package fi.velvotro.polarflow.data.trainingsession;

public enum SwimmingPoolUnits {
    SWIMMING_POOL_METERS(0),

    SWIMMING_POOL_YARDS(1);

    private final int value;

    SwimmingPoolUnits(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
