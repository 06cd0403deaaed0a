package fi.velvotro.polarflow.models.device.gps;

import kotlin.enums.EnumEntriesKt;

/**
 * How assisted GPS data is delivered to the device. It has no protobuf mapping here.
 */
public enum AssistedGpsMode {
    NOT_SUPPORTED,
    SINGLE_DATA_FILE,
    ZIPPED_DATA_FILES;

    private static final t8.a_2 $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static t8.a_2 getEntries() {
        return $ENTRIES;
    }
}
