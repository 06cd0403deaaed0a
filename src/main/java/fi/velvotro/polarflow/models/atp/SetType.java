/*
 * Two set kinds, WORK and RECOVERY, exposed as a cached EnumEntries list.
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SetType {
    WORK,
    RECOVERY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SetType> getEntries() {
        return $ENTRIES;
    }
}
