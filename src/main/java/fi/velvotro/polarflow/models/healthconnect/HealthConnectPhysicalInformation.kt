/*
 * Bundles body measurements and heart-rate limits into one HealthConnectData record, keeping a
 * separate modification time for most measurements.
 */
package fi.velvotro.polarflow.models.healthconnect

import org.joda.time.DateTime

data class HealthConnectPhysicalInformation(
    override val deviceName: String?,
    override val deviceType: HealthConnectDeviceType,
    override val recordingMethod: HealthConnectRecordingMethod, 
    val weight: Double,
    val height: Double,
    val restingHr: Long,
    val maxHr: Long,
    val vo2Max: Double,
    override val lastModified: DateTime,
    val weightLastModified: DateTime,
    val heightLastModified: DateTime,
    val restingHeartRateLastModified: DateTime,
    val vo2maxLastModified: DateTime
) : HealthConnectData {
    /**
     * The id is lastModified rendered as text, so two records changed at the same instant share an
     * id.
     */
    override val id: String
        get() = lastModified.toString()
}
