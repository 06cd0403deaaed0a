/*
 * Holds the shared preferences file name and the key for the auto-detected info message flag.
 */
package fi.velvotro.polarflow.data.trainingsession_data.preferences;

public final class TrainingSessionSharedPreferencesKt {
    private final static String TRAINING_SESSION_PREFS_FILE_NAME = "training_session_shared_prefs";

    public final static String AUTO_DETECTED_INFO_MESSAGE_SHOWN = "auto_detected_info_message_shown";
}
