/*
 * Two long-press states, INITIATED and PRESSED; getEntries returns the entries list built once at
 * class load.
 */
package fi.velvotro.polarflow.activity.compose.modifiers;

import kotlin.enums.EnumEntriesKt;

public enum LongPressState {
    INITIATED,
    PRESSED;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
