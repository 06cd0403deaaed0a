/*
 * Four program states, SUGGESTED, ACTIVE, STOPPED_BY_USER and COMPLETED; reordering them shifts
 * ordinal() values and the getEntries order.
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProgramState {
    SUGGESTED,
    ACTIVE,
    STOPPED_BY_USER,
    COMPLETED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ProgramState> getEntries() {
        return $ENTRIES;
    }
}
