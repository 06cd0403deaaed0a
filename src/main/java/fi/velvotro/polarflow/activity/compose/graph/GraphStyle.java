package fi.velvotro.polarflow.activity.compose.graph;

/**
 * Whether values are drawn as bars or as points.
 */
public enum GraphStyle {
    Bar,
    Point;

    private static final enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
