/*
 * Service constants: public ones for a TTS reset action string, NOTIFICATION_ID 104,
 * ALLOW_FOREGROUND_SERVICE_NOTIFICATION 1111 and a target container extra key; private ones for a
 * battery limit of 15, speech waits of 4000 ms and 2000 ms, a 10000 ms persisting interval and a
 * tag.
 */
package fi.velvotro.polarflow.data.trainingrecording_data;

public final class TrainingRecordingServiceKt {
    public static final String ACTION_RESET_TRAINING_VOICE_FEEDBACK_TTS = "action_reset_training_voice_feedback_tts";
    public static final int ALLOW_FOREGROUND_SERVICE_NOTIFICATION = 1111;
    private static final int BATTERY_LOW_LIMIT = 15;
    private static final long BATTERY_LOW_SPEAK_WAIT_TIME_MS = 4000;
    private static final long EXERCISE_SUMMARY_SPEAK_WAIT_DELAY = 2000;
    public static final int NOTIFICATION_ID = 104;
    private static final long PERSISTING_STORE_INTERVAL_MILLIS = 10000;
    private static final String TAG = "TrainingRecordingService";
    public static final String TARGET_CONTAINER_EXTRA = "target_container_extra";
}
