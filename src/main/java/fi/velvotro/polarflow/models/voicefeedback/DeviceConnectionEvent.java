/*
 * Enumerates the two device connection events, lost and recovered. The static initializer builds
 * the entries list from values() in declaration order.
 */
package fi.velvotro.polarflow.models.voicefeedback;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeviceConnectionEvent {
    DEVICE_CONNECTION_LOST, DEVICE_CONNECTION_RECOVERED;

    private static final EnumEntries<DeviceConnectionEvent> $ENTRIES;

    public static EnumEntries<DeviceConnectionEvent> getEntries() {
        return $ENTRIES;
    }

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

}
