/*
 * Groups ECG samples with their quality measurements into one value.
 */
package fi.velvotro.polarflow.models.ecg

data class EcgAnalysisGraphData(
        val samples: List<EcgSample>,
        val qualityMeasurements: List<EcgQualityMeasurement>
)
