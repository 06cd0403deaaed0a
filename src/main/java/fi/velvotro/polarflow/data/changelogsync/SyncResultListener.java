/*
 * Callback interface that receives one SyncTaskResult per call.
 */
package fi.velvotro.polarflow.data.changelogsync;

import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public interface SyncResultListener {
    void onSyncResult(SyncTaskResult syncTaskResult);
}
