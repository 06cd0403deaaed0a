/*
 * Package-private enum of eighteen training target detail keys. They cover type, name and state;
 * measures such as HR_BPM, SPEED, PACE and POWER; remaining amounts; target reached; zone type
 * with lower and upper bounds; and an OK-button flag.
 */
package fi.velvotro.polarflow.models.voicefeedback;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum TrainingTargetDetail {
    TYPE,
    NAME,
    STATE,
    DURATION,
    DISTANCE,
    HR_BPM,
    SPEED,
    PACE,
    POWER,
    CAL,
    REMAINING_DURATION,
    REMAINING_DISTANCE,
    REMAINING_CAL,
    TARGET_REACHED,
    ZONE_TYPE,
    ZONE_LOWER,
    ZONE_UPPER,
    HAS_OK_BUTTON;

    public static EnumEntries<TrainingTargetDetail> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<TrainingTargetDetail> $ENTRIES = EnumEntriesKt.enumEntries(values());

}
