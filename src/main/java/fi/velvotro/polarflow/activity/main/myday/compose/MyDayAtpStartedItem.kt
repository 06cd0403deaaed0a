/*
 * Builds My Day card data for a training program that has not started yet. The card's color, level
 * icon and level come straight from ProgramStartCountdownData, and a feedback string is chosen
 * from the number of days left.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.data.atp.utils.AtpStringUtils
import fi.velvotro.polarflow.models.atp.ProgramStartCountdownData
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek

data class MyDayAtpStartedItem(
    val feedbackResourcesPair: Pair<Int, Any?>,
    val backgroundColor: Int,
    val levelIcon: Int,
    val level: Int
): MyDayComposeMarker {
    companion object {
        fun create(data: ProgramStartCountdownData, startDayOfWeek: StartDayOfWeek) : MyDayAtpStartedItem {
            // This text is worked out from the user's start day of week before it is known whether
            // it will be used.
            val countdownStartDayText = AtpStringUtils.getCountdownStartDayText(startDayOfWeek)
            val feedbackPair = Pair<Int, Any?>(
                if (data.daysToStart == 1) {
                    R.string.countdown_tomorrow
                } else {
                    countdownStartDayText
                },
                null
            )

            return MyDayAtpStartedItem(
                feedbackResourcesPair = feedbackPair,
                backgroundColor = data.backgroundColor,
                levelIcon = data.levelIcon,
                level = data.level.value
            )
        }
    }
}
