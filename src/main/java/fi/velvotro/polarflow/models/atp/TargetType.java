/*
 * Seven target kinds, LIGHT, MODERATE, LONG, VIGOROUS, STRENGTH, CORE and MOBILITY, returned by
 * getEntries in this order.
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TargetType {
    LIGHT,
    MODERATE,
    LONG,
    VIGOROUS,
    STRENGTH,
    CORE,
    MOBILITY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TargetType> getEntries() {
        return $ENTRIES;
    }
}
