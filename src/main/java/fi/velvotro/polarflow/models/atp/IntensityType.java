/*
 * Four intensity kinds, FREE or targets by heart rate, speed or power zones, each returned by
 * getEntries in this order.
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IntensityType {
    FREE,
    HEART_RATE_ZONES,
    SPEED_ZONES,
    POWER_ZONES;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<IntensityType> getEntries() {
        return $ENTRIES;
    }
}
