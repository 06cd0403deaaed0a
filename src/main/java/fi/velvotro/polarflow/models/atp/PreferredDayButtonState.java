/*
 * Four day button states, CHOSEN, UNCHOSEN, ENABLED and DISABLED, handed out by getEntries from
 * one cached list.
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PreferredDayButtonState {
    CHOSEN,
    UNCHOSEN,
    ENABLED,
    DISABLED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PreferredDayButtonState> getEntries() {
        return $ENTRIES;
    }
}
