/*
 * Three training categories, CARDIO, STRENGTH and SUPPORTIVE; reordering them changes both
 * ordinal() and the getEntries order.
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Category {
    CARDIO,
    STRENGTH,
    SUPPORTIVE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Category> getEntries() {
        return $ENTRIES;
    }
}
