/*
 * Gson reads the JSON key enabled into this Int field.
 */
package fi.velvotro.polarflow.models.sleep

import com.google.gson.annotations.SerializedName

data class SleepRecordingStateEnabledEventData(
    @SerializedName("enabled")
    val enabled: Int
)
