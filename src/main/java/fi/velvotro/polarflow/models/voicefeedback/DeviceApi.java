/*
 * Enumerates the device API kinds TRAINING, UISTATES and UNKNOWN. A static block fills the entries
 * list once all constants exist.
 */
package fi.velvotro.polarflow.models.voicefeedback;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeviceApi {
    TRAINING, UISTATES, UNKNOWN;

    private static final EnumEntries<DeviceApi> $ENTRIES;

    public static EnumEntries<DeviceApi> getEntries() {
        return $ENTRIES;
    }

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

}
