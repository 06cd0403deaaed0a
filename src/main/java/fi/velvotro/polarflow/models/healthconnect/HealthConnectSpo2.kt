/*
 * Stores one timed spo2 value with its source details; its id is the time's string form, so
 * readings at equal times share an id.
 */
package fi.velvotro.polarflow.models.healthconnect

import org.joda.time.DateTime

data class HealthConnectSpo2(
    val time: DateTime,
    val spo2: Int,
    override val lastModified: DateTime,
    override val deviceName: String?,
    override val deviceType: HealthConnectDeviceType,
    override val recordingMethod: HealthConnectRecordingMethod
) : HealthConnectData {
    override val id: String
        get() = time.toString()
}
