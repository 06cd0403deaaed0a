/*
 * Package-private enum of two zone info detail keys, TYPE and ZONE_ID, returned in order by
 * getEntries.
 */
package fi.velvotro.polarflow.models.voicefeedback;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum ZoneInfoDetail {
    TYPE,
    ZONE_ID;

    public static EnumEntries<ZoneInfoDetail> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<ZoneInfoDetail> $ENTRIES = EnumEntriesKt.enumEntries(values());

}
