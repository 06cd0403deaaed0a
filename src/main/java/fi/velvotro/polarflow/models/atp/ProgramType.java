/*
 * Three program kinds, ATP, ETP and NONE, exposed through one cached EnumEntries list.
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProgramType {
    ATP,
    ETP,
    NONE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ProgramType> getEntries() {
        return $ENTRIES;
    }
}
