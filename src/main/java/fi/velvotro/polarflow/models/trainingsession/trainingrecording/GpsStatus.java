/*
 * GPS status values, each carrying a fixed integer code from 1 to 6 in declaration order.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GpsStatus {
    OK(1),
    FINDING_SIGNAL(2),
    MISSING_PERMISSION(3),
    LOCATION_SETTING_OFF(4),
    NO_SIGNAL(5),
    DISABLED(6);

    private static final EnumEntries<GpsStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * The code is the ordinal plus one, so NO_SIGNAL has value 5 but ordinal 4; the two cannot be
     * swapped.
     */
    private final int value;

    public int getValue() {
        return value;
    }

    GpsStatus(int value) {
        this.value = value;
    }

    public static EnumEntries<GpsStatus> getEntries() {
        return $ENTRIES;
    }
}
