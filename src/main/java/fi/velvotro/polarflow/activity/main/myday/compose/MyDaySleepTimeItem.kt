/*
 * Builds the My Day sleep item from one night's detailed sleep data. Duration is split into hour
 * and minute strings, and the sleep score, when hasValidSleepScoreData accepts the data, is
 * rounded once and reused for the icon progress, the "n/100" label and a feedback type compared
 * with the score baseline. The private constructor leaves create as the only builder.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.data.sleep.hasValidSleepScoreData
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import app.icons.PolarIcons
import app.icons.VectorIcons
import app.utils.RoundingUtils
import timeutil.DateTimeUtils

data class MyDaySleepTimeItem private constructor(
    val icon: ImageVector = VectorIcons.Sleep(PolarIcons),
    val iconProgressColor: Color = PolarColors.sleepProgressColor(),
    val iconProgress: Int,
    @StringRes val title: Int = R.string.dashboard_sleep,
    @StringRes val hourMinuteFormat: Int = R.string.feature_hours_minutes,
    val hours: String,
    val minutes: String,
    @StringRes val subtitle: Int = R.string.myday_sleep_subtitle,
    @StringRes val sleepScoreTitle: Int = R.string.sleep_score_title,
    val sleepScore: String?,
    val sleepScoreFeedbackType: FeedbackType?
) : MyDayComposeMarker {

    /**
     * Each type carries its own display color, so callers read the color straight from the value.
     */
    enum class FeedbackType(val color: Color) {
        Negative(PolarColors.negativeFeedbackColor()),
        Positive(PolarColors.positiveFeedbackColor())
    }

    companion object {
        fun create(data: DetailedSleepData): MyDaySleepTimeItem {
            val averageSleepDuration = data.sleepDuration
            // [0] = hours, [1] = minutes
            val hoursMinutes = DateTimeUtils.splitHoursMinutes(averageSleepDuration.toLong(), false)
            val hasValidSleepScoreData = data.hasValidSleepScoreData()
            // Invalid score data makes sleepScoreValue null, which in turn gives iconProgress 0
            // and leaves both sleepScore and sleepScoreFeedbackType null.
            val sleepScoreValue = if (hasValidSleepScoreData) RoundingUtils.round(data.sleepScore) else null
            return MyDaySleepTimeItem(
                iconProgress = sleepScoreValue ?: 0,
                hours = hoursMinutes[0],
                minutes = hoursMinutes[1],
                sleepScore = sleepScoreValue?.let { "$it/100" },
                sleepScoreFeedbackType = sleepScoreValue?.let {
                    // A score equal to the baseline counts as Positive: a rounded 73 against a
                    // baseline of 73 gives Positive and "73/100", while 72 gives Negative.
                    if (it >= data.sleepScoreBaseline)
                        FeedbackType.Positive
                    else
                        FeedbackType.Negative
                }
            )
        }
    }
}
