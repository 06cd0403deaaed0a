/*
 * Overall progress of a training target: not started, in progress or reached; same shape as
 * TargetSequenceState with a different middle name.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TargetState
{
    NOT_STARTED,
    IN_PROGRESS,
    TARGET_REACHED;

    private static final EnumEntries<TargetState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TargetState> getEntries()
    {
        return $ENTRIES;
    }
}
