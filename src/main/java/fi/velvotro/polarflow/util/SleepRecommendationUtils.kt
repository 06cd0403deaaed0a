/*
 * Derives an age-based sleep recommendation and rates a user's average sleep against it as a
 * bracketed label.
 */
package fi.velvotro.polarflow.util

import android.content.Context
import fi.velvotro.polarflow.R
import fi.velvotro.polarmathsmart.sleep.sleepschedulesandfragmentation.SleepAnalyzerAndroidImpl
import fi.velvotro.polarmathsmart.sleep.sleepschedulesandfragmentation.SleepDurationRecommendation
import org.joda.time.LocalDate
import org.joda.time.Years

class SleepRecommendationUtils {
    companion object {
        @JvmStatic
        fun calculateRecommendation(birthday: LocalDate): SleepDurationRecommendation {
            val now = LocalDate()
            // This counts whole years only, so a birthday one day short of the 34th anniversary
            // gives an age of 33.
            val age = Years.yearsBetween(birthday, now).years
            return SleepAnalyzerAndroidImpl().getSleepDurationRecommendation(age.toDouble())
        }

        @JvmStatic
        fun getSleepRecommendationText(
            context: Context,
            pmsSleepRecommendation: SleepDurationRecommendation,
            averageHours: Int,
            averageMinutes: Int,
        ): String {
            // The four bounds are scaled by 60 so they can be compared with averageMinutesTotal.
            val recommendedMin = pmsSleepRecommendation.minRecommended * 60
            val appropriateMin = pmsSleepRecommendation.minAppropriate * 60
            val recommendedMax = pmsSleepRecommendation.maxRecommended * 60
            val appropriateMax = pmsSleepRecommendation.maxAppropriate * 60

            val averageMinutesTotal = averageHours * 60 + averageMinutes

            // The wider appropriate band is checked first. With recommended 7–9 and appropriate
            // 6–10, an average of 6h30 (390) falls inside the appropriate band (360–600) but below
            // 420, so it gets the moderate text. Bounds are inclusive. The chosen text is wrapped
            // in parentheses.
            return when {
                averageMinutesTotal < appropriateMin || averageMinutesTotal > appropriateMax ->
                    context.getString(R.string.fitness_content_recommendation_low)
                averageMinutesTotal < recommendedMin || averageMinutesTotal > recommendedMax ->
                    context.getString(R.string.fitness_content_recommendation_moderate)
                else -> context.getString(R.string.fitness_content_recommendation_high)
            }.let { "($it)" }
        }
    }
}
