/*
 * Holds a step count for a date and time span, with the source details that HealthConnectData
 * requires.
 */
package fi.velvotro.polarflow.models.healthconnect

import org.joda.time.DateTime
import org.joda.time.LocalDate

data class HealthConnectActivity(
    val date: LocalDate,
    val startTime: DateTime,
    val endTime: DateTime,
    val steps: Long,
    override val lastModified: DateTime,
    override val deviceName: String?,
    override val deviceType: HealthConnectDeviceType,
    override val recordingMethod: HealthConnectRecordingMethod,
) : HealthConnectData {
    /**
     * The id is the date's ISO text, so records that share a date also share an id.
     */
    override val id: String get() = date.toString()
}
