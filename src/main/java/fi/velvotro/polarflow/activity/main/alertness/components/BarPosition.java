/*
 * Three ordered bar positions, START, MIDDLE and END; getEntries returns one EnumEntries built
 * once from values().
 */
package fi.velvotro.polarflow.activity.main.alertness.components;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

enum BarPosition {
    START,
    MIDDLE,
    END;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
