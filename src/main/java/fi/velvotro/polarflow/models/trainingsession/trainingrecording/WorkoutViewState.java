/*
 * Workout view states start, stop, resume and pause; the constants carry no data beyond their
 * names and ordinals.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WorkoutViewState {
    START,
    STOP,
    RESUME,
    PAUSE;

    private static final EnumEntries<WorkoutViewState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<WorkoutViewState> getEntries() {
        return $ENTRIES;
    }
}
