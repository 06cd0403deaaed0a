/*
 * Bundles an optional free-trial length in days with the price, video and language strings.
 */
package fi.velvotro.polarflow.activity.main.training.programs.introduction.viewmodel

data class AtpIntroductionData(
    val freeTrialDurationDays: Int?,
    val formattedPrice: String,
    val videoId: String,
    val phoneLanguage: String
)
