/*
 * Enumerates the sleep day, sleep week and alertness day modes, and exposes them as a cached
 * Kotlin entries list.
 */
package fi.velvotro.polarflow.activity.main.sleep;

public enum SleepAlertnessMode {
    SLEEP_DAY,
    SLEEP_WEEK,
    ALERTNESS_DAY;
    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }
}
