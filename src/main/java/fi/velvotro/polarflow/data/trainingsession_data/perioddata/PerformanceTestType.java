/*
 * Lists the performance test kinds, NONE included, and also exposes them as a Kotlin entries list.
 */
package fi.velvotro.polarflow.data.trainingsession_data.perioddata;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PerformanceTestType {
    NONE,
    RUNNING_TEST,
    CYCLING_TEST,
    WALKING_TEST;

    /**
     * Built once from values(), so each call to getEntries returns this same shared list.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
