/*
 * Declares three enum constants, listed by getEntries in declaration order through one cached
 * list.
 */
package fi.velvotro.polarflow.models.sleep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DetailedSleepDataType {
    STAGES,
    PLUS,
    NODATA;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
    }
