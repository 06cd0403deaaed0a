package fi.velvotro.polarflow.sync;

import fi.velvotro.polarflow.util.SyncLogger;

/**
 * A legacy sync task that writes its log with a {@link SyncLogger}; a parent task can hand its own
 * logger to a child (setLogger), so the child's lines land in the parent's section.
 */
public abstract class AbstractSyncTask extends LegacySyncTask {

    protected SyncLogger logger = new SyncLogger(this);

    public AbstractSyncTask setLogger(SyncLogger logger) {
        this.logger = logger;
        return this;
    }
}
