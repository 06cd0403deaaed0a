/*
 * Two kinds of widget that activity and training data can be shown in.
 */
package fi.velvotro.polarflow.models.widgetmodels;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Identifies the type of a widget.
 */

public enum WidgetType{
    ACTIVITY_WIDGET,
    TRAINING_WIDGET;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Filled once from values() when the class loads, so every getEntries call returns the same
     * list, in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
