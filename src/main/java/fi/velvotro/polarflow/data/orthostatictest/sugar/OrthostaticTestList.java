/*
 * Sugar ORM entity for the list that tests and references point back to; it stores the change-log
 * last-sync time and always refuses to build a sync task.
 */
package fi.velvotro.polarflow.data.orthostatictest.sugar;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.data.Entity;

import kotlin.Deprecated;

public final class OrthostaticTestList extends Entity {
    public static final int $stable = 8;
    /**
     * Milliseconds or similar long time value marking where the change-log sync last stopped; it
     * starts at zero.
     */
    private long changeLogLastSyncTime;

    public final long getChangeLogLastSyncTime() {
        return this.changeLogLastSyncTime;
    }

    public final void setChangeLogLastSyncTime(long changeLogLastSyncTime) {
        this.changeLogLastSyncTime = changeLogLastSyncTime;
    }

    @Override
    @Deprecated(message = "Use OrthostaticTestService.createOrthostaticTestListSyncTask instead")
    public SyncTask syncTask() {
        throw new IllegalStateException("Shouldn't call this, use OrthostaticTestService.createOrthostaticTestListSyncTask instead!");
    }
}
