/*
 * Two start button values, NEXT and START; getEntries returns them in declaration order from a
 * cached list.
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AtpStartButtonValue {
    NEXT,
    START;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AtpStartButtonValue> getEntries() {
        return $ENTRIES;
    }
}
