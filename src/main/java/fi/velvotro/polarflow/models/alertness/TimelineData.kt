/*
 * Holds timeline label strings with start and end offsets.
 */
package fi.velvotro.polarflow.models.alertness

data class TimelineData(
    val values: List<String>,
    val startOffset: Float,
    val endOffset: Float,
)
