/*
 * Two layout choices, Column and Row, listed through Kotlin EnumEntries.
 */
package fi.velvotro.polarflow.activity.main.myday.compose.components;

import kotlin.enums.EnumEntriesKt;

public enum MyDayColumnOrRow {
    Column,
    Row;

    /**
     * Built once at class load from values(), so getEntries returns the same list each time.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
