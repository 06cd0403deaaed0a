/*
 * Single-constant enum, with getEntries returning a one-element list built once.
 */
package fi.velvotro.polarflow.models.sleep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SleepDetectionEnabledDetails {
    ENABLED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

}
