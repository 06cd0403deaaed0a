package fi.velvotro.polarflow.data.nightlyrecharge

/**
 * One run of evenly spaced nightly recovery samples (HRV or breathing rate): the local start time,
 * the interval between samples and the sample values in order.
 */
data class SampleData(
    val sampleIntervalMillis: Long,
    val startTimeLocalMillis: Long,
    val samples: List<Double>
)
