/*
 * Helper line styles for graphs: one constant, Dashed, with its entries list built once at class
 * load.
 */
package fi.velvotro.polarflow.activity.compose.graph;

public enum GraphHelperLineStyle {
    Dashed;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
