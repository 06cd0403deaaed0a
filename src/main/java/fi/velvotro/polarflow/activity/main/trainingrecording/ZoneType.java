/*
 * Zone kinds, with code 0 for heart rate and 1 for speed or pace.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

public enum ZoneType {
    HR(0),
    SPEED_OR_PACE(1);

    private final int value;

    ZoneType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;

    }
}
