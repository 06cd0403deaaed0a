/*
 * Gson-mapped device status payload. Each field is read from its snake_case JSON key and is an
 * empty string when the constructor does not get it.
 */
package fi.velvotro.polarflow.models.voicefeedback

import com.google.gson.annotations.SerializedName

data class DeviceStatus(
    @SerializedName("wu_battery") val wuBattery: String = "",
    @SerializedName("wu_memory") val wuMemory: String = "",
    @SerializedName("hr_status") val hrStatus: String = "",
    @SerializedName("hr_battery") val hrBattery: String = "",
    @SerializedName("gps_status_delayed") val gpsStatusDelayed: String = ""
)
