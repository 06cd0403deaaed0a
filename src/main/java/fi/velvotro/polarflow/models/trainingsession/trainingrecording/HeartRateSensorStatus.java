/*
 * Heart-rate sensor status values, covering connection progress, missing permissions or settings,
 * and sensor or account support, each with an integer code from 1 to 8.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HeartRateSensorStatus {
    OK(1),
    CONNECTING(2),
    MISSING_PERMISSION(3),
    LOCATION_SETTING_OFF(4),
    BLUETOOTH_SETTING_OFF(5),
    NOT_CONNECTED(6),
    CONNECTED_UNSUPPORTED_SENSOR(7),
    NO_SENSOR_ON_ACCOUNT(8);

    private static final EnumEntries<HeartRateSensorStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * The code equals the ordinal plus one, so NOT_CONNECTED has value 6 and ordinal 5.
     */
    private final int value;

    public int getValue() {
        return value;
    }

    HeartRateSensorStatus(int value) {
        this.value = value;
    }

    public static EnumEntries<HeartRateSensorStatus> getEntries() {
        return $ENTRIES;
    }
}
