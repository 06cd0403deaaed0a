/*
 * Heart rate sensor connection, permission and setting states, each with a fixed integer code from
 * 1 to 8, exposed through getValue.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

public enum HeartRateSensorStatus {
    OK(1),
    CONNECTING(2),
    MISSING_PERMISSION(3),
    LOCATION_SETTING_OFF(4),
    BLUETOOTH_SETTING_OFF(5),
    NOT_CONNECTED(6),
    CONNECTED_UNSUPPORTED_SENSOR(7),
    NO_SENSOR_ON_ACCOUNT(8);

    private final int value;

    HeartRateSensorStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
