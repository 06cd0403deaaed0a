/*
 * Three text-input validation modes, and getEntries returns them as a cached EnumEntries list
 * built once from values().
 */
package fi.velvotro.polarflow.activity.compose;

public enum TextInputValidation {
    NONE,
    INT_VALUES,
    DECIMAL_VALUES;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
