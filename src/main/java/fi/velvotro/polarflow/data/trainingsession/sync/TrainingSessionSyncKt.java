/*
 * Holds two public task-name strings, one for the full task and one for the remote task, plus one
 * private string constant.
 */
package fi.velvotro.polarflow.data.trainingsession.sync;

public final class TrainingSessionSyncKt {
    public static final String TRAINING_SESSION_FULL_SYNC_NAME = "TrainingSessionSyncTask";
    public static final String TRAINING_SESSION_REMOTE_SYNC_NAME = "TrainingSessionRemoteSyncTask";
    private static final String TAG = "TrainingSessionSync";
}
