/*
 * Two calendar modes, WEEK and ALL, each carrying an int code (0 and 1) read through getValue;
 * getEntries returns the EnumEntries list built once from values() in the static initializer.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum CalendarMode {
    WEEK(0),
    ALL(1);

    private static final EnumEntries ENTRIES;
    private final int value;
    static {
        CalendarMode[] constants = values();
        ENTRIES = EnumEntriesKt.enumEntries(constants);
    }

    private CalendarMode(int value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
