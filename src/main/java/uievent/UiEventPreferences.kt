package uievent

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One-time UI events of training recording, kept in the "ui_event_preferences" shared preferences
 * file: whether the device info (Kona) dialog has been shown, and for which sensors the feature
 * introduction has been shown. Nothing is stored until the event has happened, so everything reads
 * as not shown at first.
 */
@Singleton
class UiEventPreferences @Inject constructor(@ApplicationContext context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * The device info dialog introduces recording with a Kona OS device (Triumph or Honda); it is
     * the same flag the waiting screen sets after showing the dialog.
     */
    fun isKonaDialogShown(): Boolean = preferences.getBoolean(KEY_DEVICE_INFO_DIALOG_SHOWN, false)

    fun setDeviceInfoDialogShown(shown: Boolean) {
        preferences.edit { putBoolean(KEY_DEVICE_INFO_DIALOG_SHOWN, shown) }
    }

    /**
     * The introduction is shown once per sensor, keyed by the sensor's device UUID.
     */
    fun isFeatureIntroductionShown(deviceUuid: String): Boolean =
        preferences.getStringSet(KEY_FEATURE_INTRODUCTION_SHOWN, emptySet())?.contains(deviceUuid) == true

    fun setFeatureIntroductionShown(deviceUuid: String) {
        // The set returned by getStringSet must not be changed in place, so a copy is stored.
        val shown = preferences.getStringSet(KEY_FEATURE_INTRODUCTION_SHOWN, emptySet()).orEmpty() + deviceUuid
        preferences.edit { putStringSet(KEY_FEATURE_INTRODUCTION_SHOWN, shown) }
    }

    private companion object {
        const val PREFERENCES_NAME = "ui_event_preferences"
        const val KEY_DEVICE_INFO_DIALOG_SHOWN = "device_info_dialog_shown"
        const val KEY_FEATURE_INTRODUCTION_SHOWN = "feature_introduction_shown_for_sensors"
    }
}
