package fi.velvotro.polarflow.sync;

import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;

/**
 * Base of the sync tasks of single entities (tests, training session targets) that move one entity
 * between the device, the service and the local database. The synced entity joins the lists of the
 * user who was current when the task was created.
 */
public abstract class BaseSyncTask extends LegacySyncTask {
    protected final User mCurrentUser;

    protected BaseSyncTask() {
        this.mCurrentUser = EntityManager.getCurrentUser();
    }

    /**
     * Whether the current device takes this kind of entity written to it; when it does not, the
     * task only syncs between the service and the local database.
     */
    protected abstract boolean isWriteSupportedByDevice();
}
