/*
 * Pairs an ECG quality level with its millisecond offset into the recording.
 */
package fi.velvotro.polarflow.models.ecg

data class EcgQualityMeasurement(
    val recordingTimeDeltaMs: Int,
    val qualityLevel: EcgQualityLevel,
)
