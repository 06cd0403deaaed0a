/*
 * Names the device REST events; each constant carries the lowercase string sent as the event
 * parameter of subscribe and unsubscribe commands.
 */
package fi.velvotro.polarflow.models.devicerestapi_models

import java.util.Locale

enum class EventName(private val event: String) {
    FIND_ME_LOCATOR("find_me_locator"),
    FIND_ME_TARGET_ENABLED("find_me_target_enabled"),
    SLEEP_RECORDING_STATE("sleep_recording_state"),
    EXERCISE_STATE("exercise_state"),
    DEVICE_STATUS("device_status"),
    LAP_DATA("lap_data"),
    EXERCISE_SUMMARY("exercise_summary"),
    FITSPARK_EXERCISE("fitspark_exercise"),
    TRAINING_APP_STATE("training_app_state"),
    TRAINING_TARGET("training_target"),
    ZONE_INFO("zone_info");

    fun getEvent() : String {
        return this.event
    }

    /**
     * Lowercasing with the default locale leaves these already-lowercase values unchanged, so
     * "$eventName" in log text shows the wire string.
     */
    override fun toString(): String {
        return this.event.lowercase(Locale.getDefault())
    }
}
