/*
 * Progress of a target sequence: not started, started, or target reached; same shape as
 * TargetState, but the middle state is named STARTED.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TargetSequenceState {
    NOT_STARTED,
    STARTED,
    TARGET_REACHED;

    private static final EnumEntries<TargetSequenceState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TargetSequenceState> getEntries() {
        return $ENTRIES;
    }
}
