/*
 * Sync task that refreshes a user's consents by blocking on ConsentRepository.getConsents for the
 * current user's remote identifier. Any Exception is logged and reported as a failure result
 * rather than thrown. In every outcome, a local broadcast with ACTION_USER_CONSENT_SYNC_FINISHED
 * is sent afterwards.
 */
package fi.velvotro.polarflow.data.consents;

import android.content.Intent;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;
import fi.velvotro.polarflow.sync.LegacySyncTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class ConsentListSyncTask extends LegacySyncTask {
    /**
     * Action of the local broadcast sent when the sync finishes, whatever its outcome.
     */
    public static final String ACTION_USER_CONSENT_SYNC_FINISHED = "fi.velvotro.polarflow.data.consents.ACTION_USER_CONSENT_SYNC_FINISHED";
    private static final String TAG = "ConsentListSyncTask";

    private final ConsentRepository mConsentRepository;

    public ConsentListSyncTask(ConsentRepository consentRepository) {
        this.mConsentRepository = consentRepository;
    }

    @Override
    public SyncTaskResult call() throws Exception {
        try {
            try {
                // ignoreElement drops the loaded consents, and blockingAwait blocks the calling
                // thread until the fetch completes or rethrows its error.
                this.mConsentRepository.getConsents(getUser().remoteIdentifier).ignoreElement().blockingAwait();
                return new SyncTaskResult.Success(true, false);
            } catch (Exception e) {
                Logger.warn(TAG, "User consents sync task failed", e);
                // Failures from getUser() or the repository both end up here, because both calls
                // sit inside this try.
                return SyncTaskResult.Failed.INSTANCE;
            }
        } finally {
            // Runs after either return and also when a non-Exception Throwable escapes, so
            // listeners are notified in every case.
            sendConsentSyncFinishedBroadCast();
        }
    }

    private void sendConsentSyncFinishedBroadCast() {
        Intent intent = new Intent(ACTION_USER_CONSENT_SYNC_FINISHED);
        // Uses the application-wide context, so sending does not depend on any Activity.
        LocalBroadcastManager.getInstance(BaseApplication.context).sendBroadcast(intent);
    }

    @Override
    public String getName() {
        return TAG;
    }
}
