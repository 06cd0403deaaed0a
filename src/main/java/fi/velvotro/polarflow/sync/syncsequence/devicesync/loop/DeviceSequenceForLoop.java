/*
 * A full, non-extended device sync whose tasks are the core device tasks followed by a single
 * LoopSyncSequence, in place of the extra tasks. The LoopSyncSequence is built from this sequence,
 * the current device provider and the sync context. setLoopActive controls the flag that
 * shouldContinueLoop returns, and InitialSyncSequence reads that flag.
 */
package fi.velvotro.polarflow.sync.syncsequence.devicesync.loop;

import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.sync.LegacySyncTask.SyncTaskComponent;
import fi.velvotro.polarflow.sync.syncsequence.AbstractSyncSequence;
import fi.velvotro.polarflow.sync.syncsequence.devicesync.DeviceSyncSequence2;

import java.util.ArrayList;
import java.util.List;

public class DeviceSequenceForLoop extends DeviceSyncSequence2 {
    private final CurrentDeviceProvider deviceProvider;
    /**
     * Starts false, so until setLoopActive(true) this sequence answers shouldContinueLoop like its
     * parent.
     */
    private boolean loopActive = false;

    public DeviceSequenceForLoop(SyncTaskComponent syncContext) {
        super(syncContext, false, false);
        this.deviceProvider = syncContext.getCurrentDeviceProvider();
    }

    @Override
    protected boolean shouldContinueLoop() {
        return this.loopActive;
    }

    void setLoopActive(boolean loopActive2) {
        this.loopActive = loopActive2;
    }

    @Override
    public String getName() {
        return "DeviceSequenceForLoop";
    }

    @Override
    public List getSyncTaskSequence() {
        // The core list from Arrays.asList is fixed-size, so it is copied into an ArrayList before
        // the loop sequence is added.
        ArrayList syncTasks = new ArrayList(getCoreSyncTasks());
        syncTasks.add(AbstractSyncSequence.getSyncTaskInfo(new LoopSyncSequence(this, this.deviceProvider, this.syncContext), false));
        return syncTasks;
    }
}
