/*
 * Four sleep score shortcut constants, and getEntries returns all of them in declaration order.
 */
package fi.velvotro.polarflow.activity.main.sleep.view;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SleepScoreShortcut {

    AMOUNT,
    SOLIDITY,
    REGENERATION,
    SCORE;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
