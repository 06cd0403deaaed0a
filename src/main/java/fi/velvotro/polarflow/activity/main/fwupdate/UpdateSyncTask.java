/*
 * Defines a prepare hook and runSync, which takes a SyncTask and two boolean flags and returns a
 * SyncTaskResult.
 */
package fi.velvotro.polarflow.activity.main.fwupdate;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public interface UpdateSyncTask {
    void prepare();

    SyncTaskResult runSync(SyncTask syncTask, boolean firstFlag, boolean secondFlag);
}
