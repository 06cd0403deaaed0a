/*
 * Renders the boost-from-sleep card on My Day. The item supplies string resource ids, which are
 * resolved here, along with the icon's segment progress and colours and the two values for the top
 * row. That row pairs the boost score with the sleep gate value, and the boost score gets a
 * feedback icon and tint chosen from its feedback type. Each cell reports orientation changes back
 * to the row's shared state, which in turn gives both cells their column-or-row layout. Taps go to
 * onClick.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import fi.velvotro.polarflow.activity.compose.FeedbackNegativeColor
import fi.velvotro.polarflow.activity.compose.FeedbackNeutralColor
import fi.velvotro.polarflow.activity.compose.FeedbackPositiveColor
import fi.velvotro.polarflow.activity.compose.LocalActivityThemeColors
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayBoostFromSleepItem.FeedbackType
import fi.velvotro.polarflow.activity.main.myday.view.AnimationState
import app.icons.PolarIcons
import myday.MyDayCardComponent
import myday.MyDayTextValueItem
import myday.MyDayTwoItemRow

/**
 * The state parameter is only forwarded to the segment icon as its animationState.
 */
@Composable
fun MyDayBoostFromSleepCard(
    state: AnimationState = AnimationState.SKIP_ANIMATION,
    item: MyDayBoostFromSleepItem,
    onClick: () -> Unit
) {
    val scoreTitle = stringResource(id = item.title)
    val subtitle = stringResource(id = item.subtitle)
    // Feedback is optional; a null id leaves feedbackText null instead of resolving a resource.
    val feedbackText = item.feedback?.let { stringResource(id = it) }
    // Inside the row's item lambdas, `state` is the row's own state and shadows the animation
    // state parameter; writing item1 or item2 passes that cell's orientation back to the row.
    MyDayCardComponent(
        iconContent = {
            segmentCircleIcon(
                icon = item.icon,
                tint = LocalActivityThemeColors.current.iconColor,
                animationState = state,
                value = item.segmentProgress,
                strokeWidth = item.segmentCount,
                valueColor = item.segmentColor,
                color = LocalActivityThemeColors.current.iconCenterColor
            )
        },
        title = scoreTitle,
        subtitle = subtitle,
        feedbackText = feedbackText,
        onClick = onClick,
        topContent = {
            MyDayTwoItemRow(
                item1 = { state ->
                    MyDayTextValueItem(
                        columnOrRow = state.getColumnOrRow(),
                        text = stringResource(id = item.boostScoreTitle) + ":",
                        value = item.boostScore,
                        icon = when (item.boostScoreFeedbackType) {
                            // Icon and tint are picked from the same feedback type, so Negative
                            // yields both the worse icon and the negative colour, and a null type
                            // yields neither.
                            FeedbackType.Positive -> PolarIcons.feedbackPositive()
                            FeedbackType.Neutral -> PolarIcons.feedbackNeutral()
                            FeedbackType.Negative -> PolarIcons.feedbackWorse()
                            null -> null
                        },
                        iconTint = when (item.boostScoreFeedbackType) {
                            FeedbackType.Positive -> FeedbackPositiveColor
                            FeedbackType.Neutral -> FeedbackNeutralColor
                            FeedbackType.Negative -> FeedbackNegativeColor
                            null -> null
                        },
                        onOrientationChange = { state.item1.value = it }
                    )
                },
                item2 = { state ->
                    MyDayTextValueItem(
                        columnOrRow = state.getColumnOrRow(),
                        text = stringResource(id = item.sleepGateTitle) + ":",
                        value = item.sleepGate,
                        onOrientationChange = { state.item2.value = it },
                        alignment = Alignment.CenterHorizontally
                    )
                }
            )
        }
    )
}
