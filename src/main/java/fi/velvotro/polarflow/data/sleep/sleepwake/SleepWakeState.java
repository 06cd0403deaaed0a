/*
 * Enumerates three sleep-wake states. getEntries returns a list built once from values(), in
 * declaration order.
 */
package fi.velvotro.polarflow.data.sleep.sleepwake;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SleepWakeState {
    WAKE,
    SLEEP,
    NODATA;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SleepWakeState> getEntries() {
        return $ENTRIES;
    }
}
