/*
 * Outcome of saving a training session: still in progress, saved, or discarded; getEntries lists
 * the three constants in that order.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TrainingSessionSaveStatus {
    IN_PROGRESS,
    SAVED,
    DISCARD;

    private static final EnumEntries<TrainingSessionSaveStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TrainingSessionSaveStatus> getEntries() {
        return $ENTRIES;
    }
}
