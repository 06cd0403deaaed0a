/*
 * Holds private four-week history and future sync window constants and a log tag.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget;

public final class TrainingSessionTargetSyncKt {
    private static final int DEFAULT_HISTORY_TO_SYNC_IN_WEEKS = 4;
    private static final int DEFAULT_FUTURE_TO_SYNC_IN_WEEKS = 4;
    private static final String TAG = "TrainingSessionTargetSync";
}
