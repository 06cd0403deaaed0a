/*
 * Carries the details of a posted device battery notification and turns them into JSON and back
 * with Gson; the class is also Serializable.
 */
package fi.velvotro.polarflow.models.devicebattery

import com.google.gson.Gson
import fi.velvotro.polarflow.models.common.DeviceUuid
import java.io.Serializable

data class DeviceBatteryNotificationData(
    val deviceUuid: DeviceUuid,
    val deviceName: String,
    val batteryPercent: Int,
    val postedTimestampMillis: Long,
    val notificationType: DeviceBatteryNotificationType
) : Serializable {
    /**
     * Creates a new Gson on each call, while fromJson uses the instance the caller passes in.
     */
    fun serialize(): String {
        val gson = Gson()
        return gson.toJson(this)
    }

    companion object {
        /**
         * Exposed as a static method to Java callers; Gson builds the object without running the
         * Kotlin constructor, so fields missing from the JSON are not checked against the non-null
         * types.
         */
        @JvmStatic
        fun fromJson(json: String, gson: Gson): DeviceBatteryNotificationData =
            gson.fromJson(json, DeviceBatteryNotificationData::class.java)
    }
}
