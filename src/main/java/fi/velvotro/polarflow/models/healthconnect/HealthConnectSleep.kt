/*
 * Describes a sleep session as a HealthConnectData record, with its time span and its list of
 * stages.
 */
package fi.velvotro.polarflow.models.healthconnect

import org.joda.time.DateTime
import org.joda.time.LocalDate

data class HealthConnectSleep(
    val date: LocalDate,
    val startTime: DateTime,
    val endTime: DateTime,
    val stages: List<HealthConnectSleepStage>,
    override val lastModified: DateTime,
    override val deviceName: String?,
    override val deviceType: HealthConnectDeviceType,
    override val recordingMethod: HealthConnectRecordingMethod
) : HealthConnectData {
    /**
     * The id is the date as text, so two sessions on one date share an id.
     */
    override val id: String
        get() = date.toString()
}
