package fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences;

public final class TrainingRecordingDataKt {
    /**
     * Key names are stored in the shared-preferences file below; renaming one orphans values
     * already saved on devices.
     */
    private static final String KEY_ASK_RECORD_MODE = "key_ask_record_mode";
    private static final String KEY_GPS_ENABLED = "key_gps_enabled";
    private static final String KEY_IS_SPORT_PROFILES_SYNCED = "key_is_sport_profiles_synced";
    private static final String KEY_MAP_TYPE = "key_map_type";
    private static final String KEY_RECORDING_STATE = "key_recording_state";
    private static final String KEY_SELECTED_SPORT = "key_selected_sport";
    private static final String KEY_WORKOUT_CAN_BE_RESUMED = "key_workout_can_be_resumed";
    private static final String KEY_WORKOUT_IS_RECOVERED_SESSION = "key_workout_is_recovered_session";
    private static final String KEY_WORKOUT_VIEW_TYPE = "key_workout_view_type";
    private static final String RECORD_OFFLINE = "record_offline";
    /**
     * Changing this file name starts every user with empty training recording preferences.
     */
    private static final String SHARED_PREFS_FILENAME_TRAINING_RECORDING = "UserData3.TrainingRecording";
}
