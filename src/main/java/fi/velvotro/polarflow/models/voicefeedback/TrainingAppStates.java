/*
 * Enumerates five training app states in declaration order, from NOT_IN_TRAINING through EXEWAIT,
 * TRANSITION and PAUSED to EXERCISE, with ordinals 0 to 4.
 */
package fi.velvotro.polarflow.models.voicefeedback;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TrainingAppStates {
    NOT_IN_TRAINING,
    EXEWAIT,
    TRANSITION,
    PAUSED,
    EXERCISE;

    public static EnumEntries<TrainingAppStates> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<TrainingAppStates> $ENTRIES = EnumEntriesKt.enumEntries(values());

}
