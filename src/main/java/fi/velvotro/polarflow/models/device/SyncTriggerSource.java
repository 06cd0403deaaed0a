/*
 * What started a sync: no source, the user, a timer or a feature. getEntries returns the four
 * constants cached at class load.
 */
package fi.velvotro.polarflow.models.device;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SyncTriggerSource {
    NO_SOURCE,
    USER,
    TIMED,
    FEATURE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
