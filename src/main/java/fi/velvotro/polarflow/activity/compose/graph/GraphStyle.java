/*
 * Two graph styles, Bar and Point; getEntries returns the entries list built once at class load.
 */
package fi.velvotro.polarflow.activity.compose.graph;

public enum GraphStyle {
    Bar,
    Point;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
