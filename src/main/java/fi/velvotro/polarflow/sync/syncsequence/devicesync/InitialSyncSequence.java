/*
 * Decides whether an initial sync pass runs. The inherited task list is returned only when the
 * connectivity checker reports a connection, "initial_sync_run" is not stored as true, and the
 * wrapped device sequence either has an invalid current result or asks to keep looping. In every
 * other case the task list is null.
 */
package fi.velvotro.polarflow.sync.syncsequence.devicesync;

import basesequences.DeviceAvailabilitySyncSequence;
import fi.velvotro.polarflow.sync.LegacySyncTask.SyncTaskComponent;

import io.reactivex.rxjava3.processors.BehaviorProcessor;

import java.util.List;

class InitialSyncSequence extends DeviceAvailabilitySyncSequence {
    private final DeviceSyncSequence2 sequence;
    private final SyncTaskComponent syncContext;

    InitialSyncSequence(DeviceSyncSequence2 sequence2, BehaviorProcessor deviceAvailable, SyncTaskComponent syncContext2) {
        super(deviceAvailable, syncContext2);
        this.sequence = sequence2;
        this.syncContext = syncContext2;
    }

    @Override
    public String getName() {
        return "InitialSyncSequence";
    }

    @Override
    public List getSyncTaskSequence() {
        if (this.syncContext.getConnectivityChecker().isConnected()) {
            // A missing key counts as false, so an initial pass runs until some sequence stores
            // true.
            boolean initialSyncRun = this.syncContext.getTrainingPlanRepository().getBoolean("initial_sync_run", false);
            if (!initialSyncRun) {
                if (!this.sequence.getCurrentResult().isValid()) {
                    return super.getSyncTaskSequence();
                }
                // Reached only with a valid result; the base DeviceSyncSequence2 returns false
                // here, and DeviceSequenceForLoop returns its loop flag.
                if (this.sequence.shouldContinueLoop()) {
                    return super.getSyncTaskSequence();
                }
            }
        }
        return null;
    }
}
