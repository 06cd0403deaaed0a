/*
 * Records in a private preferences file whether the training recording info was shown, and for
 * which device uuids the sensor introduction was shown. As an app-context singleton, every caller
 * shares one file; unwritten flags read as false.
 */
package uievent

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UiEventPreferences @Inject constructor(@ApplicationContext context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences(FEATURE_INTRODUCTION_PREFS_NAME, Context.MODE_PRIVATE)

    fun isTrainingRecordingInfoShown(): Boolean {
        return preferences.getBoolean(KEY_TRAINING_RECORDING_INFO_SHOWN, false)
    }

    fun isSensorIntroductionShown(deviceUuid: String): Boolean {
        // A missing set reads as empty, so a device without an entry counts as not shown.
        val shownDevices = preferences.getStringSet(KEY_SENSOR_FEATURE_INTRODUCTION_SHOWN, emptySet()).orEmpty()
        return shownDevices.contains(deviceUuid)
    }

    fun setTrainingRecordingInfoShown(shown: Boolean) {
        preferences
            .edit()
            .putBoolean(KEY_TRAINING_RECORDING_INFO_SHOWN, shown)
            .apply()
    }

    fun markSensorIntroductionShown(deviceUuid: String) {
        // Builds a new set from the stored one rather than changing the set preferences returned;
        // an already listed uuid leaves it unchanged, and apply writes in the background.
        val shownDevices =
            preferences
                .getStringSet(KEY_SENSOR_FEATURE_INTRODUCTION_SHOWN, emptySet())
                .orEmpty()
                .plus(deviceUuid)

        preferences
            .edit()
            .putStringSet(KEY_SENSOR_FEATURE_INTRODUCTION_SHOWN, shownDevices)
            .apply()
    }

    companion object {
        private const val FEATURE_INTRODUCTION_PREFS_NAME = "ui_event_shared_preferences"
        private const val KEY_TRAINING_RECORDING_INFO_SHOWN = "honda_training_recording_info_shown"
        private const val KEY_SENSOR_FEATURE_INTRODUCTION_SHOWN = "sensor_feature_introduction_shown"
    }
}
