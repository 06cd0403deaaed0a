/*
 * Renders the daily activity goal as a My Day card: a progress icon and a percentage title driven
 * by the achieved activity value, a subtitle, and a row that pairs steps with calories. Each of
 * the row's two items writes the column-or-row layout it settled on back into the row state's
 * item1 or item2. Each item's callback is remembered per state object, so it is rebuilt only when
 * that state changes.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.activity.main.myday.compose.components.MyDayColumnOrRow
import fi.velvotro.polarflow.activity.main.myday.view.AnimationState
import myday.MyDayCardComponent
import myday.MyDayTextValueItem
import myday.MyDayTwoItemRow

/**
 * Animation is skipped unless the caller passes another state, and a click on the card goes to
 * onClick.
 */
@Composable
fun MyDayActivityGoalCard(
    item: MyDayActivityGoalItem,
    animationState: AnimationState = AnimationState.SKIP_ANIMATION,
    onClick: () -> Unit,
) {
    // The same achievedActivity number feeds the icon's progress value and the title, where it is
    // shown with a percent sign. The icon's tint and color come from the current local color
    // scheme.
    MyDayCardComponent(
        iconContent = {
            progressIcon(
                animationState = animationState,
                tint = PolarColors.localColors().current.primaryColor,
                icon = item.icon,
                color = PolarColors.localColors().current.secondaryColor,
                value = item.achievedActivity,
                valueColor = PolarColors.defaultTrackColor(),
            )
        },
        title = "${item.achievedActivity}%",
        subtitle = stringResource(item.subtitle),
        topContent = {
            MyDayTwoItemRow(
                item1 = { state ->
                    MyDayTextValueItem(
                        columnOrRow = state.getColumnOrRow(),
                        text = "${stringResource(item.stepsTitle)}:",
                        value = item.steps.toString(),
                        // Reports the layout this item ended up using back to the row state
                        onOrientationChange = remember<(MyDayColumnOrRow) -> Unit>(state) {
                            { state.item1.value = it }
                        },
                    )
                },
                item2 = { state ->
                    MyDayTextValueItem(
                        columnOrRow = state.getColumnOrRow(),
                        text = "${stringResource(item.caloriesTitle)}:",
                        value = item.calories.toString(),
                        alignment = Alignment.End,
                        onOrientationChange = remember<(MyDayColumnOrRow) -> Unit>(state) {
                            { state.item2.value = it }
                        },
                    )
                },
            )
        },
        onClick = onClick,
    )
}
