/*
 * Two graph modes, WEEK_MODE and MONTH_MODE; getEntries returns the entries list built once at
 * class load.
 */
package fi.velvotro.polarflow.activity.compose.graph;

public enum GraphMode {
    WEEK_MODE,
    MONTH_MODE;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
