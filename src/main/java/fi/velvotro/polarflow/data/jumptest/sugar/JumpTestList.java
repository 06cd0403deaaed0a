/*
 * Defines a Sugar entity that stores a single change-log last-sync time. JumpTest and
 * JumpTestReference rows notify EntityManager on save only when linked to a list.
 */
package fi.velvotro.polarflow.data.jumptest.sugar;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.data.Entity;

import kotlin.Deprecated;

public final class JumpTestList extends Entity {
    public static final int $stable = 8;
    private long changeLogLastSyncTime;

    public final long getChangeLogLastSyncTime() {
        return this.changeLogLastSyncTime;
    }

    public final void setChangeLogLastSyncTime(long changeLogLastSyncTime) {
        this.changeLogLastSyncTime = changeLogLastSyncTime;
    }

    @Override
    @Deprecated(message = "Use JumpTestService to create SyncTask instead of this Sugar entity!")
    public SyncTask syncTask() {
        throw new IllegalStateException("Use JumpTestService to create SyncTask instead of this Sugar entity!");
    }
}
