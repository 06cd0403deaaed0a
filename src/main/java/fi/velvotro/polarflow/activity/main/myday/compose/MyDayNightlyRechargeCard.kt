/*
 * Renders the Nightly Recharge card on My Day from one MyDayNightlyRechargeItem, resolving its
 * string resource ids while composing and passing the parts to MyDayCardComponent. The item
 * supplies a segmented circle icon, the title and subtitle, two labelled charge values with
 * feedback icons, and an optional feedback text. The two values share one row state from
 * MyDayTwoItemRow: each reports its own column-or-row choice into it and reads the layout back
 * from it.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.activity.main.myday.compose.components.MyDayColumnOrRow
import fi.velvotro.polarflow.activity.main.myday.view.AnimationState
import app.icons.PolarIcons
import myday.MyDayCardComponent
import myday.MyDayTextValueItem
import myday.MyDayTwoItemRow

/**
 * The animation state defaults to SKIP_ANIMATION, so the icon is drawn in its final state unless
 * the caller passes another state; onClick goes straight to the card.
 */
@Composable
fun MyDayNightlyRechargeCard(
    state: AnimationState = AnimationState.SKIP_ANIMATION,
    item: MyDayNightlyRechargeItem,
    onClick: () -> Unit
) {
    // Each orientation callback is wrapped in remember(rowState), so recomposition keeps the same
    // lambda until the row state changes, and each callback writes only its own slot, item1 or
    // item2. The feedback text is null when item.feedback is null.
    MyDayCardComponent(
        iconContent = {
            segmentCircleIcon(
                animationState = state,
                color = PolarColors.localColors().current.primaryColor,
                icon = item.icon,
                tint = PolarColors.localColors().current.secondaryColor,
                valueColor = item.segmentColor,
                value = item.segmentProgress,
                strokeWidth = item.segmentCount
            )
        },
        title = stringResource(item.title),
        subtitle = stringResource(item.subtitle),
        topContent = {
            MyDayTwoItemRow(
                item1 = { rowState ->
                    MyDayTextValueItem(
                        columnOrRow = rowState.getColumnOrRow(),
                        text = "${stringResource(item.sleepChargeTitle)}:",
                        value = item.sleepCharge,
                        icon = when (item.sleepChargeFeedbackType) {
                            // This when is used as a value and has no else branch, so it compiles
                            // only while Negative and Positive cover every FeedbackType; a new
                            // type must be handled here and in the ANS branch.
                            MyDayNightlyRechargeItem.FeedbackType.Negative -> PolarIcons.feedbackWorse()
                            MyDayNightlyRechargeItem.FeedbackType.Positive -> PolarIcons.feedbackPositive()
                        },
                        iconTint = item.sleepChargeFeedbackType.color,
                        onOrientationChange = remember(rowState) {
                            { columnOrRow: MyDayColumnOrRow -> rowState.item1.value = columnOrRow }
                        }
                    )
                },
                item2 = { rowState ->
                    MyDayTextValueItem(
                        columnOrRow = rowState.getColumnOrRow(),
                        text = "${stringResource(item.ansChargeTitle)}:",
                        value = item.ansCharge,
                        icon = when (item.ansChargeFeedbackType) {
                            // This mirrors the sleep charge mapping, but this second item is also
                            // centred horizontally.
                            MyDayNightlyRechargeItem.FeedbackType.Negative -> PolarIcons.feedbackWorse()
                            MyDayNightlyRechargeItem.FeedbackType.Positive -> PolarIcons.feedbackPositive()
                        },
                        iconTint = item.ansChargeFeedbackType.color,
                        alignment = Alignment.CenterHorizontally,
                        onOrientationChange = remember(rowState) {
                            { columnOrRow: MyDayColumnOrRow -> rowState.item2.value = columnOrRow }
                        }
                    )
                }
            )
        },
        feedbackText = item.feedback?.let { stringResource(it) },
        onClick = onClick
    )
}
