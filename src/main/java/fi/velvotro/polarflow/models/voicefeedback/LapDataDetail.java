/*
 * Package-private enum of seven lap detail keys. DURATION and DISTANCE are keys of their own,
 * separate from LAP_TIME and LAP_DISTANCE.
 */
package fi.velvotro.polarflow.models.voicefeedback;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum LapDataDetail {

    TYPE,
    LAP_HR_BPM_AVG,
    LAP_SPEED_AVG,
    LAP_TIME,
    DURATION,
    LAP_DISTANCE,
    DISTANCE;

    public static EnumEntries<LapDataDetail> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<LapDataDetail> $ENTRIES = EnumEntriesKt.enumEntries(values());

}
