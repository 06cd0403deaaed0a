/*
 * Three icon sizes, SMALL, MEDIUM and LARGE, ascending in declaration order and so in ordinal()
 * and getEntries.
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LevelResourceIconSize {
    SMALL,
    MEDIUM,
    LARGE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<LevelResourceIconSize> getEntries() {
        return $ENTRIES;
    }
}
