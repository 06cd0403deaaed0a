/*
 * Two award kinds, WEEK and PERIOD, whose getEntries list is built once from values() at class
 * load.
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AwardType {
    WEEK,
    PERIOD;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AwardType> getEntries() {
        return $ENTRIES;
    }
}
