/*
 * Three assisted GPS modes with only an entries list; unlike the preference enums, this one has no
 * protobuf conversion.
 */
package fi.velvotro.polarflow.models.device.gps;

import kotlin.enums.EnumEntriesKt;

public enum AssistedGpsMode {
    NOT_SUPPORTED,
    SINGLE_DATA_FILE,
    ZIPPED_DATA_FILES;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
