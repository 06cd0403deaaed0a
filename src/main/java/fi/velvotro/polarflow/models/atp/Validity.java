/*
 * Four validity grades, EXPLICIT_RECENT, EXPLICIT_OUTDATED, ESTIMATED and UNKNOWN, listed by
 * getEntries from one cached list.
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Validity {
    EXPLICIT_RECENT,
    EXPLICIT_OUTDATED,
    ESTIMATED,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Validity> getEntries() {
        return $ENTRIES;
    }
}
