/*
 * Enum with the single constant ATD; getEntries returns a Kotlin entries list built once at class
 * load.
 */
package fi.velvotro.polarflow.activity.main.ftu;

public enum FtuDistinctDeviceSetting {
    ATD;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
