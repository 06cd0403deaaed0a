/*
 * Sleep sector constants, each with an int value returned by getValue: NONE has -1 and the rest
 * run from 0 to 4 in declaration order. getEntries lists all six.
 */
package fi.velvotro.polarflow.activity.main.sleep.view;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SleepSector {
    NONE(-1),
    LIGHT(0),
    DEEP(1),
    REM(2),
    SLEEP(3),
    INTERRUPTION(4);
    private final int value;

    SleepSector(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
