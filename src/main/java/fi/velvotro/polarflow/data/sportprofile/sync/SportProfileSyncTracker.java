/*
 * Counts overlapping sync operations and exposes whether any is running, both as a boolean and as
 * a flow. addSyncProgress and removeSyncProgress must be called in pairs: the flow turns true on
 * every add and false only when the count returns to zero.
 */
package fi.velvotro.polarflow.data.sportprofile.sync;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.Flow;

public final class SportProfileSyncTracker {

    private final MutableStateFlow<Boolean> syncInProgress = StateFlowKt.MutableStateFlow(false);

    private int syncCounter = 0;

    public final void addSyncProgress() {
        syncCounter++;
        syncInProgress.setValue(true);
    }

    public final Flow<Boolean> getSyncProgressFlow() {
        return syncInProgress;
    }

    public final boolean isSyncInProgress() {
        return syncCounter > 0;
    }

    public final void removeSyncProgress() {
        syncCounter--;
        // Two adds then one remove leave the count at 1, so the flow stays true until the second
        // remove.
        if (syncCounter == 0) {
            syncInProgress.setValue(false);
        }
    }
}
