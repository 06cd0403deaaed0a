/*
 * Renders the My Day sleep time card by passing an item's values to the shared card component. The
 * icon slot shows a progress icon, and the caller's animation state is passed to it unchanged. The
 * title is built by formatting the hours and minutes first and then inserting that text into the
 * outer title resource. An optional top row shows the sleep score with a feedback icon.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.activity.main.myday.view.AnimationState
import app.icons.PolarIcons
import myday.MyDayTwoItemRow
import myday.MyDayTextValueItem
import myday.MyDayCardComponent

@Composable
fun MyDaySleepTimeCard(
    animationState: AnimationState,
    item: MyDaySleepTimeItem,
    onClick: () -> Unit
) {
    MyDayCardComponent(
        iconContent = {
            progressIcon(
                icon = item.icon,
                tint = PolarColors.localColors().current.primary,
                color = PolarColors.localColors().current.surface,
                value = item.iconProgress,
                valueColor = item.iconProgressColor,
                animationState = animationState
            )
        },
        // The formatted hours and minutes are inserted into the title text
        title = stringResource(
            item.title,
            stringResource(item.hourMinuteFormat, item.hours, item.minutes)
        ),
        subtitle = stringResource(item.subtitle),
        // The sleep score row is shown only when a score is available
        topContent = if (item.sleepScore != null) {
            {
                // Only the first slot of the two-item row is filled, and its orientation changes
                // are written back into the row state's item1 value.
                MyDayTwoItemRow(
                    item1 = { state ->
                        MyDayTextValueItem(
                            columnOrRow = state.getColumnOrRow(),
                            text = "${stringResource(item.sleepScoreTitle)}:",
                            value = item.sleepScore,
                            icon = when (item.sleepScoreFeedbackType) {
                                // This when is used as an expression, so it must be exhaustive,
                                // which means the feedback type has only Positive and Negative. A
                                // null type gives no icon, and the tint on the next argument is
                                // also null in that case.
                                null -> null
                                MyDaySleepTimeItem.FeedbackType.Positive -> PolarIcons.feedbackPositive()
                                MyDaySleepTimeItem.FeedbackType.Negative -> PolarIcons.feedbackWorse()
                            },
                            iconTint = item.sleepScoreFeedbackType?.color,
                            onOrientationChange = { state.item1.value = it }
                        )
                    }
                )
            }
        } else {
            null
        },
        onClick = onClick
    )
}
