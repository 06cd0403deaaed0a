/*
 * Package-private enum of five device state keys, covering battery, memory, HR status and delayed
 * GPS status, returned in declaration order by getEntries.
 */
package fi.velvotro.polarflow.models.voicefeedback;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum DeviceState {
    WU_BATTERY,
    WU_MEMORY,
    HR_STATUS,
    HR_BATTERY,
    GPS_STATUS_DELAYED;

    private static final EnumEntries<DeviceState> $ENTRIES;

    public static EnumEntries<DeviceState> getEntries() {
        return $ENTRIES;
    }

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

}
