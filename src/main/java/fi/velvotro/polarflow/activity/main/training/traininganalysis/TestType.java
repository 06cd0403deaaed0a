/*
 * Lists five test kinds, NONE among them, and builds the Kotlin enum entries list once at class
 * load, so getEntries returns that same instance on every call.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import kotlin.enums.EnumEntriesKt;

public enum TestType {
    NONE,
    RUNNING_TEST,
    CYCLING_TEST,
    FITNESS_TEST,
    WALKING_TEST;

    private static final kotlin.enums.EnumEntries ENTRIES;

    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }
}
