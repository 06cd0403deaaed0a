/*
 * Holds the full result of one SpO2 test: its time, device and status, plus measured values that
 * are each nullable and may be absent.
 */
package fi.velvotro.polarflow.models.spo2

import org.joda.time.DateTime

data class Spo2TestResult(
    val id: String,
    val recordingDevice: String,
    val testTime: DateTime,
    val status: Spo2TestStatus,
    val bloodOxygenPercent: Int?,
    val spo2Class: Spo2Class?,
    val deviation: Spo2DeviationFromBaseline?,
    val qualityAveragePercent: Float?,
    val averageHeartRate: Int?,
    val heartRateVariability: Float?,
    val altitudeMeters: Float?,
)
