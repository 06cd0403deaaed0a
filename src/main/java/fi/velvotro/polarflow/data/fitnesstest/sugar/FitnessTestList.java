/*
 * Stores the time of the last fitness-test change-log sync as a plain long.
 */
package fi.velvotro.polarflow.data.fitnesstest.sugar;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;

public final class FitnessTestList extends Entity {
    /**
     * Starts at zero until the setter is called.
     */
    private long changeLogLastSyncTime;

    public final long getChangeLogLastSyncTime() {
        return changeLogLastSyncTime;
    }

    public final void setChangeLogLastSyncTime(long changeLogLastSyncTime) {
        this.changeLogLastSyncTime = changeLogLastSyncTime;
    }

    /**
     * Always throws UnsupportedOperationException, so callers must never ask this entity for a
     * sync task.
     */
    @Override
    public SyncTask syncTask() {
        throw new UnsupportedOperationException("Should not be called. FitnessTestService provides sync tasks");
    }
}
