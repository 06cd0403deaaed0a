/*
 * Pairs an ecosystem id with an RR recording test's creation time.
 */
package fi.velvotro.polarflow.data.rrrecordingtest

data class RrRecordingTestReference(
    val ecosystemId: Long,
    val created: String
)
