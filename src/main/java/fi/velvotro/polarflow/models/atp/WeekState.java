/*
 * Three week states, COMPLETED, CURRENT and FUTURE, in the order getEntries returns them.
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WeekState {
    COMPLETED,
    CURRENT,
    FUTURE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<WeekState> getEntries() {
        return $ENTRIES;
    }
}
