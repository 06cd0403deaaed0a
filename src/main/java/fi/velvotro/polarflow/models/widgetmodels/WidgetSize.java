/*
 * Size classes a widget can have, from smallest to largest.
 */
package fi.velvotro.polarflow.models.widgetmodels;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WidgetSize{
    SMALL,
    MEDIUM,
    LARGE;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once at class load from values(), so getEntries returns one shared list in declaration
     * order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
