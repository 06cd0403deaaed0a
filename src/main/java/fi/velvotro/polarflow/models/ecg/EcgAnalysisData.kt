/*
 * Holds one ECG analysis result with nullable heart and pulse-transit metrics plus graph data,
 * keyed by id and time.
 */
package fi.velvotro.polarflow.models.ecg

import org.joda.time.DateTime

data class EcgAnalysisData(
        val id: String,
        val dateTime: DateTime,
        val heartRateAvg: Int?,
        val heartRateVariability: Int?,
        val rrIntervalAvg: Int?,
        val systolicPtt: Int?,
        val diastolicPtt: Int?,
        val graphData: EcgAnalysisGraphData
)
