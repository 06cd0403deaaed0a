/*
 * Run state of a data stream: running, paused or stopped; unlike RecordingState, it carries no
 * integer code.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StreamState {
    RUNNING,
    PAUSED,
    STOPPED;

    private static final EnumEntries<StreamState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<StreamState> getEntries() {
        return $ENTRIES;
    }
}
