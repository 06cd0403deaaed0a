/*
 * GPS states during recording, each with a fixed integer code from 1 to 6, returned by getValue.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

public enum GpsStatus {
    OK(1),
    FINDING_SIGNAL(2),
    MISSING_PERMISSION(3),
    LOCATION_SETTING_OFF(4),
    NO_SIGNAL(5),
    DISABLED(6);

    private final int value;

    GpsStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
