package fi.velvotro.polarflow.activity.compose.graph;

/**
 * Whether the graph lays out a week or a month of data.
 */
public enum GraphMode {
    WEEK_MODE,
    MONTH_MODE;

    private static final enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
