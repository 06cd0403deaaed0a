/*
 * Defines the public names of the full and the remote training session sync tasks, plus a private
 * log tag.
 */
package fi.velvotro.polarflow.data.trainingsession_data.sync;

public final class TrainingSessionSyncKt {
    public static final String TRAINING_SESSION_FULL_SYNC_NAME = "TrainingSessionSyncTask";
    public static final String TRAINING_SESSION_REMOTE_SYNC_NAME = "TrainingSessionRemoteSyncTask";

    private static final String TAG = "TrainingSessionSync";
}
