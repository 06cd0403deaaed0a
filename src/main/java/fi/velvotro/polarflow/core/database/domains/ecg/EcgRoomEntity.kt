/*
 * Holds one stored ECG recording for a user, with its ecosystem ID and Joda-Time DateTime. The
 * summary metrics may be null, while the raw samples and quality measurements are non-null lists.
 */
package fi.velvotro.polarflow.core.database.domains.ecg

import fi.velvotro.polarflow.models.ecg.EcgQualityMeasurement
import fi.velvotro.polarflow.models.ecg.EcgSample
import org.joda.time.DateTime

data class EcgRoomEntity(
    val userId: Long,
    val ecosystemId: String,
    val dateTime: DateTime,
    val averageHeartRate: Int?,
    val heartRateVariabilityMs: Float?,
    val averageRRi: Float?,
    val systolicPulseTransitTimeMs: Float?,
    val diastolicPulseTransitTimeMs: Float?,
    val ecgSamples: List<EcgSample>,
    val ecgQualitySamples: List<EcgQualityMeasurement>
)
