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
import myday.TwoItemRow

/**
 * animationState defaults to SKIP_ANIMATION, so callers that don't pass it get the progress icon
 * drawn without animation.
 */
@Composable
fun MyDayActivityGoalCard(
    item: MyDayActivityGoalItem,
    animationState: AnimationState = AnimationState.SKIP_ANIMATION,
    onClick: () -> Unit,
) {
    // The same achievedActivity value drives both the ring progress and the percentage title, so
    // the icon and the text always agree.
    MyDayCardComponent(
        icon = {
            progressIcon(
                animationState = animationState,
                iconTintColor = PolarColors.localActivityThemeColors.current.primaryColor(),
                iconResId = item.icon,
                iconBackgroundColor = PolarColors.localActivityThemeColors.current.secondaryColor(),
                progress = item.achievedActivity,
                trackColor = PolarColors.defaultTrackColor(),
            )
        },
        title = "${item.achievedActivity}%",
        subtitle = stringResource(item.subtitle),
        customContent = {
            TwoItemRow(
                item1 = { state ->
                    MyDayTextValueItem(
                        columnOrRow = state.columnOrRow(),
                        title = "${stringResource(item.stepsTitle)}:",
                        value = item.steps.toString(),
                        // Reports the layout this item ended up using back to the row state
                        onColumnOrRowChange = remember<(MyDayColumnOrRow) -> Unit>(state) {
                            { state.item1ColumnOrRow.value = it }
                        },
                    )
                },
                item2 = { state ->
                    MyDayTextValueItem(
                        columnOrRow = state.columnOrRow(),
                        title = "${stringResource(item.caloriesTitle)}:",
                        value = item.calories.toString(),
                        horizontalAlignment = Alignment.End,
                        onColumnOrRowChange = remember<(MyDayColumnOrRow) -> Unit>(state) {
                            { state.item2ColumnOrRow.value = it }
                        },
                    )
                },
            )
        },
        onClick = onClick,
    )
}
