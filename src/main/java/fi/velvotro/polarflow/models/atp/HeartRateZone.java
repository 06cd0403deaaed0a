/*
 * Five heart rate zones declared from VIGOROUS_2 down to LIGHT_1, so ordinal 0 is VIGOROUS_2 and
 * ordinal 4 is LIGHT_1.
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HeartRateZone {
    VIGOROUS_2,
    VIGOROUS_1,
    MODERATE,
    LIGHT_2,
    LIGHT_1;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<HeartRateZone> getEntries() {
        return $ENTRIES;
    }
}
