/*
 * Persists training-recording settings and session state in a private SharedPreferences file, and
 * most getters read their value straight from it on each call. Two settings, offline recording and
 * asking for the record mode, are also mirrored into StateFlows. These flows are seeded from
 * storage at construction and kept current both by their setters and by a change listener that
 * catches writes made elsewhere. Enum-valued state is stored as ints and turned back into
 * constants by position on read.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences

import android.content.Context
import android.content.SharedPreferences
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.RecordingState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.WorkoutType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TrainingRecordingData(context: Context) : TrainingRecordingPreferences {

    private val prefs: SharedPreferences =
            context.getSharedPreferences(TRAINING_RECORDING_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * These defaults, false for offline and true for asking, must match those in the listener and
     * in clearPreferences, or observers see different values depending on which path updated them.
     */
    private val _recordOfflineFlow = MutableStateFlow(prefs.getBoolean(KEY_RECORD_OFFLINE, false))
    private val _askRecordModeFlow = MutableStateFlow(prefs.getBoolean(KEY_ASK_RECORD_MODE, true))

    override fun getRecordOffline(): StateFlow<Boolean> = _recordOfflineFlow.asStateFlow()
    override fun getAskRecordMode(): StateFlow<Boolean> = _askRecordModeFlow.asStateFlow()

    /**
     * Held in a field because SharedPreferences keeps only a weak reference to registered
     * listeners; only the two mirrored keys are handled and all other keys are ignored.
     */
    private val preferenceChangeListener =
            SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (key == KEY_RECORD_OFFLINE) {
                    _recordOfflineFlow.value = prefs.getBoolean(KEY_RECORD_OFFLINE, false)
                }
                if (key == KEY_ASK_RECORD_MODE) {
                    _askRecordModeFlow.value = prefs.getBoolean(KEY_ASK_RECORD_MODE, true)
                }
            }

    /**
     * Runs after the property initializers above, so the listener already exists when it is
     * registered.
     */
    init {
        prefs.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    /**
     * The listener matches on specific keys, so the flows are reset here by hand to the same
     * defaults used at construction.
     */
    override fun clearPreferences() {
        prefs.edit().clear().apply()
        _recordOfflineFlow.value = false
        _askRecordModeFlow.value = true
    }

    /* @return True if GPS should be enabled, false if not */
    override fun getGpsEnabledForSportStatus(): Boolean =
            prefs.getBoolean(KEY_GPS_ENABLED_FOR_SPORT_STATUS, true)

    override fun setGpsEnabledForSportStatus(newStatus: Boolean) = prefs.edit().putBoolean(KEY_GPS_ENABLED_FOR_SPORT_STATUS, newStatus).apply()

    /* TODO: for what is this used? Do we need this?*/
    override fun isWorkoutRecoveredSession() = prefs.getBoolean(RECOVERY_PREFERENCES_KEY, false)

    override fun setWorkoutIsRecoveredSession(wasRecoveredSession: Boolean) = prefs.edit().putBoolean(RECOVERY_PREFERENCES_KEY, wasRecoveredSession).apply()

    // The map type is fixed; the stored value is not read back
    override fun getMapType(): Int = 1
    override fun setMapType(value: Int) = prefs.edit().putInt(KEY_MAP_TYPE, value).apply()

    // NOTE: research this usage for recording ongoing
    override fun isRecordingOngoing(): Boolean = getRecordingState() != RecordingState.STOPPED

    /**
     * -1 means no sport has been selected yet.
     */
    override fun getSelectedSportId(): Int = prefs.getInt(KEY_SELECTED_SPORT, -1)
    override fun setSelectedSportId(value: Int) = prefs.edit().putInt(KEY_SELECTED_SPORT, value).apply()

    override fun getWorkoutType(): WorkoutType {
            val type = prefs.getInt(KEY_WORKOUT_VIEW_TYPE, WorkoutType.NO_HR_OR_GPS.value)
            // The stored int is used as a position in values(); for example, a stored 2 yields the
            // third constant.
            return WorkoutType.values()[type]
        }
    override fun setWorkoutType(workoutViewType: WorkoutType) = prefs.edit().putInt(KEY_WORKOUT_VIEW_TYPE, workoutViewType.value).apply()

    override fun getRecordingState(): RecordingState {
            val type = prefs.getInt(KEY_RECORDING_STATE, RecordingState.STOPPED.value)
            return RecordingState.values()[type]
        }
    override fun setRecordingState(recordingState: RecordingState) {
            // Reset the resume flag once recording stops
            if (recordingState == RecordingState.STOPPED) {
                // The resume flag is written in its own edit before the state, so the two values
                // are committed separately.
                setWorkoutCanBeResumed(true)
            }
            prefs.edit().putInt(KEY_RECORDING_STATE, recordingState.value).apply()
        }

    override fun getWorkoutCanBeResumed(): Boolean = prefs.getBoolean(KEY_WORKOUT_CAN_BE_RESUMED, true)
    override fun setWorkoutCanBeResumed(canBeResumed: Boolean) = prefs.edit().putBoolean(KEY_WORKOUT_CAN_BE_RESUMED, canBeResumed).apply()

    override fun setRecordOffline(value: Boolean) {
        prefs.edit().putBoolean(KEY_RECORD_OFFLINE, value).apply()
        // The flow is set directly instead of waiting for the listener; if the listener also
        // fires, StateFlow drops the equal value, so collectors see one emission.
        _recordOfflineFlow.value = value
    }

    override fun setAskRecordMode(value: Boolean) {
        prefs.edit().putBoolean(KEY_ASK_RECORD_MODE, value).apply()
        _askRecordModeFlow.value = value
    }

    override fun isInitialSportProfileSyncDone(): Boolean = prefs.getBoolean(KEY_IS_SPORT_PROFILES_SYNCED, false)

    /**
     * Only ever writes true; clearPreferences is what returns the flag to its false default.
     */
    override fun setInitialSportProfileSyncDone() = prefs.edit().putBoolean(KEY_IS_SPORT_PROFILES_SYNCED, true).apply()
}

private const val KEY_ASK_RECORD_MODE = "key_ask_record_mode"
private const val KEY_GPS_ENABLED_FOR_SPORT_STATUS = "key_gps_enabled"
private const val KEY_IS_SPORT_PROFILES_SYNCED = "key_is_sport_profiles_synced"
private const val KEY_MAP_TYPE = "key_map_type"
private const val KEY_RECORDING_STATE = "key_recording_state"
private const val KEY_SELECTED_SPORT = "key_selected_sport"
private const val KEY_WORKOUT_CAN_BE_RESUMED = "key_workout_can_be_resumed"
private const val RECOVERY_PREFERENCES_KEY = "key_workout_is_recovered_session"
private const val KEY_WORKOUT_VIEW_TYPE = "key_workout_view_type"
private const val KEY_RECORD_OFFLINE = "record_offline"
/**
 * Name of the preferences file that holds every key above.
 */
private const val TRAINING_RECORDING_PREFERENCES = "UserData3.TrainingRecording"
