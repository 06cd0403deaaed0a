/*
 * Turns alertness data into the display values of a boost-from-sleep card: a segmented grade bar,
 * a title, a score, a sleep gate time and feedback text. The Factory first settles on one grade,
 * and every other field is chosen from that grade alone. So UNKNOWN always yields the
 * uninitialized title, gray segments, "--" texts and no feedback or feedback type. The bar's
 * segment count and progress both come from the grade's numeric value compared with the highest
 * grade value.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.models.alertness.AlertnessGradeClassification
import fi.velvotro.polarflow.models.alertness.AlertnessUtils
import fi.velvotro.polarflow.models.alertness.MyDayAlertnessData
import app.icons.PolarIcons
import app.icons.VectorIcons
import timeutil.DateFormatter

/**
 * Card state in which the defaulted fields are fixed icon and label strings, while the
 * grade-dependent fields must be supplied, normally through fromAlertnessData. boostScore and
 * sleepGate hold text that is already formatted, and the nullable feedback fields are null when
 * there is no grade to judge.
 */
data class MyDayBoostFromSleepItem(
    val icon: ImageVector = VectorIcons.getHfVector(PolarIcons),
    @StringRes val title: Int,
    @StringRes val subtitle: Int = R.string.start_your_day_boosted_from_sleep_subtitle,
    val segmentColor: Color,
    val segmentCount: Int,
    val segmentProgress: Float,
    @StringRes val boostScoreTitle: Int = R.string.start_your_day_boosted_from_sleep_boost_score_title,
    val boostScore: String,
    val boostScoreFeedbackType: FeedbackType?,
    @StringRes val sleepGateTitle: Int = R.string.start_your_day_boosted_from_sleep_sleep_gate_title,
    val sleepGate: String,
    @StringRes val feedback: Int?,
) : MyDayComposeMarker {

    /**
     * Tone of the boost score: MODEST maps to Negative, FAIR to Neutral, and STRONG and EXCELLENT
     * both map to Positive.
     */
    enum class FeedbackType {
        Negative,
        Neutral,
        Positive,
    }

    companion object Factory {
        /**
         * Progress scales the grade value by 100 divided by the largest value among all grades.
         * For example, a value of 2 with a largest value of 4 gives 2 * 25 = 50. The segment count
         * is that largest value.
         */
        fun fromAlertnessData(data: MyDayAlertnessData, flowDateTimeFormats: DateFormatter): MyDayBoostFromSleepItem {
            val maxGradeValue = AlertnessGradeClassification.entries.maxOf { it.value }
            // The stored grade is used only when validity is showable; otherwise the whole card
            // renders as UNKNOWN even if a grade is present.
            val grade = if (data.validity.isShowable() && data.scoreData.alertnessGradeClassification != AlertnessGradeClassification.UNKNOWN) {
                data.scoreData.alertnessGradeClassification
            } else {
                AlertnessGradeClassification.UNKNOWN
            }
            // Grade as a percentage of the highest grade
            val segmentProgress = grade.value * (100f / maxGradeValue)

            return MyDayBoostFromSleepItem(
                title = when (grade) {
                    AlertnessGradeClassification.UNKNOWN -> R.string.boost_from_sleep_alertness_score_panel_title_uninitialized
                    AlertnessGradeClassification.MODEST -> R.string.boost_from_sleep_alertness_grade_modest
                    AlertnessGradeClassification.FAIR -> R.string.boost_from_sleep_alertness_grade_fair
                    AlertnessGradeClassification.STRONG -> R.string.boost_from_sleep_alertness_grade_strong
                    AlertnessGradeClassification.EXCELLENT -> R.string.boost_from_sleep_alertness_grade_excellent
                },
                segmentColor = when (grade) {
                    AlertnessGradeClassification.UNKNOWN -> Color.Gray
                    AlertnessGradeClassification.MODEST -> PolarColors.modestColor()
                    AlertnessGradeClassification.FAIR -> PolarColors.fairColor()
                    AlertnessGradeClassification.STRONG -> PolarColors.strongColor()
                    AlertnessGradeClassification.EXCELLENT -> PolarColors.excellentColor()
                },
                segmentCount = maxGradeValue,
                segmentProgress = segmentProgress,
                boostScore = if (grade != AlertnessGradeClassification.UNKNOWN) {
                    // The score is formatted only for a known grade; an UNKNOWN grade shows "--"
                    // whatever the score holds.
                    AlertnessUtils.formatScore(data.scoreData.score)
                } else {
                    "--"
                },
                boostScoreFeedbackType = when (grade) {
                    AlertnessGradeClassification.UNKNOWN -> null
                    AlertnessGradeClassification.MODEST -> FeedbackType.Negative
                    AlertnessGradeClassification.FAIR -> FeedbackType.Neutral
                    AlertnessGradeClassification.STRONG -> FeedbackType.Positive
                    AlertnessGradeClassification.EXCELLENT -> FeedbackType.Positive
                },
                sleepGate = if (grade != AlertnessGradeClassification.UNKNOWN) {
                    // Even with a known grade, a missing sleep gate period falls back to "--". A
                    // present period is formatted with the AlertnessUtils extension using the
                    // given date formats.
                    data.sleepGatePeriod?.let { with(AlertnessUtils) { it.format(flowDateTimeFormats) } } ?: "--"
                } else {
                    "--"
                },
                feedback = when (grade) {
                    AlertnessGradeClassification.UNKNOWN -> null
                    AlertnessGradeClassification.MODEST -> R.string.boost_from_sleep_my_day_alertness_score_panel_feedback_modest
                    AlertnessGradeClassification.FAIR -> R.string.boost_from_sleep_my_day_alertness_score_panel_feedback_fair
                    AlertnessGradeClassification.STRONG -> R.string.boost_from_sleep_my_day_alertness_score_panel_feedback_strong
                    AlertnessGradeClassification.EXCELLENT -> R.string.boost_from_sleep_my_day_alertness_score_panel_feedback_excellent
                },
            )
        }
    }
}
