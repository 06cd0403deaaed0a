/*
 * Three level resource background colour roles, top, bottom and bright chevron, exposed as a
 * cached EnumEntries list.
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LevelResourceBackgroundType {
    COLOR_TOP,
    COLOR_BOTTOM,
    COLOR_BRIGHT_CHEVRON;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<LevelResourceBackgroundType> getEntries() {
        return $ENTRIES;
    }
}
