/*
 * Holds one ECG amplitude reading, in millivolts, at a millisecond offset into the recording.
 */
package fi.velvotro.polarflow.models.ecg

data class EcgSample(
    val recordingTimeDeltaMs: Int,
    val amplitudeMv: Float,
)
