/*
 * Turns one skin temperature reading into the display values for a My Day item. The companion
 * create function derives a single feedback category from the temperature through
 * SkinTempGraphMapper. It then runs that category through five when expressions to pick the title
 * text, accent color, active gauge segment, title feedback type and optional feedback string. The
 * constructor is private, so create is the only way to build an item, and every field follows from
 * the same category.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.core.utils.UnitConverter
import fi.velvotro.polarflow.models.sleepskintemperature.SleepSkinTemperature
import fi.velvotro.polarflow.models.sleepskintemperature.SleepSkinTemperatureFeedback
import app.icons.PolarIcons
import app.icons.VectorIcons
import app.sleep.skintemperature.SkinTempGraphMapper
import java.util.Locale

/**
 * Fields with defaults are the same for every item: segmentCount, segmentStartDegrees and
 * segmentSweepAngle describe three segments starting at -215 degrees and sweeping 250 degrees, and
 * segment picks the active one.
 */
data class MyDaySleepSkinTemperatureItem private constructor(
    val icon: ImageVector = VectorIcons.ChatBubble(PolarIcons),
    val title: String,
    @StringRes val subtitle: Int = R.string.sleep_skin_temperature_title,
    val activeColor: Color,
    val segment: Int,
    val segmentCount: Int = 3,
    val segmentStartDegrees: Float = -215f,
    val segmentSweepAngle: Float = 250f,
    val titleFeedbackType: FeedbackType?,
    @StringRes val feedback: Int?
) : MyDayComposeMarker {

    enum class FeedbackType {
        Negative,
        Neutral,
        Positive
    }

    companion object {
        fun create(data: SleepSkinTemperature, withCelsius: Boolean): MyDaySleepSkinTemperatureItem {
            // The category is computed once and reused by every when below, so all fields agree;
            // toFeedback is reached through the SkinTempGraphMapper receiver that with provides.
            val feedback = with(SkinTempGraphMapper) { data.sleepSkinTemperature.toFeedback() }
            return MyDaySleepSkinTemperatureItem(
                title = feedback
                    .let {
                        // Each when lists every enum constant with no else branch, so a new
                        // SleepSkinTemperatureFeedback constant stops compilation until every
                        // mapping here handles it.
                        when (it) {
                            // While the baseline is still being built the number is replaced by a
                            // dash placeholder; every other category formats the temperature,
                            // passing 1, !withCelsius, true and the default locale to the
                            // converter.
                            SleepSkinTemperatureFeedback.BUILDING_BASELINE -> "--"
                            SleepSkinTemperatureFeedback.ABOVE_USUAL_WITH_FEEDBACK, SleepSkinTemperatureFeedback.ABOVE_USUAL, SleepSkinTemperatureFeedback.USUAL, SleepSkinTemperatureFeedback.BELOW_USUAL, SleepSkinTemperatureFeedback.BELOW_USUAL_WITH_FEEDBACK -> UnitConverter.formatTemperature(data.sleepSkinTemperature, 1, !withCelsius, true, Locale.getDefault())
                        }
                    },
                activeColor = feedback.let {
                    when (it) {
                        SleepSkinTemperatureFeedback.BUILDING_BASELINE -> Color.LightGray
                        SleepSkinTemperatureFeedback.ABOVE_USUAL_WITH_FEEDBACK -> PolarColors.aboveUsualWithFeedbackColor()
                        SleepSkinTemperatureFeedback.ABOVE_USUAL -> PolarColors.aboveUsualColor()
                        SleepSkinTemperatureFeedback.USUAL -> PolarColors.usualColor()
                        SleepSkinTemperatureFeedback.BELOW_USUAL -> PolarColors.belowUsualColor()
                        SleepSkinTemperatureFeedback.BELOW_USUAL_WITH_FEEDBACK -> PolarColors.belowUsualColor()
                    }
                },
                segment = feedback.let {
                    when (it) {
                        // Baseline gets segment 0, outside the 1 to 3 range the other categories
                        // use against the default segmentCount of 3; for example USUAL lands on 2,
                        // the middle of the three.
                        SleepSkinTemperatureFeedback.BUILDING_BASELINE -> 0
                        SleepSkinTemperatureFeedback.BELOW_USUAL_WITH_FEEDBACK, SleepSkinTemperatureFeedback.BELOW_USUAL -> 1
                        SleepSkinTemperatureFeedback.USUAL -> 2
                        SleepSkinTemperatureFeedback.ABOVE_USUAL, SleepSkinTemperatureFeedback.ABOVE_USUAL_WITH_FEEDBACK -> 3
                    }
                },
                titleFeedbackType = feedback.let {
                    // Null leaves the title without a feedback type during the baseline. Both
                    // above usual cases map to Positive, with or without feedback.
                    when (it) {
                        SleepSkinTemperatureFeedback.BUILDING_BASELINE -> null
                        SleepSkinTemperatureFeedback.BELOW_USUAL_WITH_FEEDBACK, SleepSkinTemperatureFeedback.BELOW_USUAL -> FeedbackType.Negative
                        SleepSkinTemperatureFeedback.USUAL -> FeedbackType.Neutral
                        SleepSkinTemperatureFeedback.ABOVE_USUAL, SleepSkinTemperatureFeedback.ABOVE_USUAL_WITH_FEEDBACK -> FeedbackType.Positive
                    }
                },
                feedback = feedback.let {
                    when (it) {
                        // Only the baseline and the two WITH_FEEDBACK categories carry a message
                        // string; plain ABOVE_USUAL, USUAL and BELOW_USUAL leave feedback null.
                        SleepSkinTemperatureFeedback.BUILDING_BASELINE -> R.string.sleep_skin_temperature_baseline_building
                        SleepSkinTemperatureFeedback.ABOVE_USUAL_WITH_FEEDBACK -> R.string.sleep_skin_temperature_above_usual_feedback
                        SleepSkinTemperatureFeedback.ABOVE_USUAL -> null
                        SleepSkinTemperatureFeedback.USUAL -> null
                        SleepSkinTemperatureFeedback.BELOW_USUAL -> null
                        SleepSkinTemperatureFeedback.BELOW_USUAL_WITH_FEEDBACK -> R.string.sleep_skin_temperature_below_usual_feedback
                    }
                }
            )
        }
    }
}
