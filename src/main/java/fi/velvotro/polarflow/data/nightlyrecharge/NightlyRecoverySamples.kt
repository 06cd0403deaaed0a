/*
 * Pairs HRV and breathing sample lists with their result id, date and modification time.
 */
package fi.velvotro.polarflow.data.nightlyrecharge

data class NightlyRecoverySamples(
    val nrResultId: Long,
    val date: String,
    val lastModified: Long,
    val hrvData: List<SampleData>,
    val breathingData: List<SampleData>
)
