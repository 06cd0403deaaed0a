/*
 * Pairs a formatted temperature with integer feedback string ids, where the details id is
 * optional.
 */
package fi.velvotro.polarflow.models.sleepskintemperature

data class SkinTemperatureFeedback(
    val formattedTemperature: String,
    val feedbackString: Int,
    val feedbackDetailsString: Int?
)
