/*
 * Two tabs of the calendar screen, CALENDAR and PROGRAMS, with int codes 0 and 1 read through
 * getValue; getEntries returns an EnumEntries list built once from values() when the class loads.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum CalendarTabMode {
    CALENDAR(0),
    PROGRAMS(1);

    private static final EnumEntries ENTRIES;
    private final int value;
    static {
        CalendarTabMode[] constants = values();
        ENTRIES = EnumEntriesKt.enumEntries(constants);
    }

    private CalendarTabMode(int value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
    public final int getValue() {
        return this.value;
    }
}
