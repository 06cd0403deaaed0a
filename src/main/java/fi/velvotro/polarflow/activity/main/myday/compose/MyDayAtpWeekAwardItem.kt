/*
 * Builds the display data for a weekly training-program award card and places its stars. The
 * create function fills the item from AtpDiaryWeekAwardData. weekAwardStarLayout then works out
 * where each star sits and which icon it uses. Both the small and the large icon follow the
 * reward's iconSize, and the star positions depend on the award type.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import fi.velvotro.polarflow.data.atp.utils.AtpDrawableUtils
import fi.velvotro.polarflow.models.atp.AtpDiaryWeekAwardData
import fi.velvotro.polarflow.models.atp.TrainingProgramLevel
import fi.velvotro.polarflow.models.atp.WeekAwardStarSize
import fi.velvotro.polarflow.models.atp.WeekAwardType
import fi.velvotro.polarflow.models.atp.WeekRewardData
import org.joda.time.format.DateTimeFormat

internal data class MyDayAtpWeekAwardItem(
    val periodString: String,
    @StringRes val headerFeedbackResource: Int?,
    @StringRes val detailedFeedbackResource: Int?,
    @ColorRes val headerBackgroundColor: Int,
    val weekRewardData: WeekRewardData,
    val trainingProgramLevel: TrainingProgramLevel
) : MyDayComposeMarker {

    companion object {
        /**
         * The date range starts at weekRewardData's start date and ends at the data's own
         * weekEndDate, for example "4 March 2024 - 10 March 2024". Joda prints the month name in
         * the default locale.
         */
        fun create(data: AtpDiaryWeekAwardData): MyDayAtpWeekAwardItem {
            val formatter = DateTimeFormat.forPattern("d MMMM yyyy")

            val periodString = data.weekRewardData.weekStartDate.toString(formatter) + " - " +
                    data.weekEndDate.toString(formatter)

            return MyDayAtpWeekAwardItem(
                periodString = periodString,
                headerFeedbackResource = data.headerFeedbackStringResource,
                detailedFeedbackResource = data.detailedFeedbackStringResource,
                headerBackgroundColor = data.headerBackgroundColor,
                weekRewardData = data.weekRewardData,
                trainingProgramLevel = data.level
            )
        }

        // Star offsets and icon resource for the star at [index].
        internal fun WeekRewardData.weekAwardStarLayout(
            index: Int
        ): Triple<Float, Float, Int> {
            // Both icons use the receiver's iconSize, so only the star size differs between them.
            // The this@weekAwardStarLayout label is needed because inside run, this refers to
            // AtpDrawableUtils.
            val smallStar: Int
            val largeStar: Int
            AtpDrawableUtils.run {
                smallStar = getWeekAwardStarIconResource(WeekAwardStarSize.SMALL, this@weekAwardStarLayout.iconSize)
                largeStar = getWeekAwardStarIconResource(WeekAwardStarSize.LARGE, this@weekAwardStarLayout.iconSize)
            }
            // For STARS_3, indexes 1 and 2 give small stars at offsets -25/65 and 25/65, and index
            // 3 gives the large star at 0/20. Any other index falls back to a small star at 0/0.
            if (weekAwardType == WeekAwardType.STARS_3) {
                return when (index) {
                    1 -> Triple(-25f, 65f, smallStar)
                    2 -> Triple(25f, 65f, smallStar)
                    3 -> Triple(0f, 20f, largeStar)
                    else -> Triple(0f, 0f, smallStar)
                }
            } else {
                // For any other award type, only index 1 goes left (-25/45). Every other index,
                // including 0, goes right (25/45).
                return when (index) {
                    1 -> Triple(-25f, 45f, smallStar)
                    else -> Triple(25f, 45f, smallStar)
                }
            }
        }
    }
}
