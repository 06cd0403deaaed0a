/*
 * Draws the My Day cardio load card: a ring icon, a title, a fixed subtitle and a row of two
 * labelled values. The item's state alone sets how many ring segments are filled and their colour,
 * through the two private mappings below, while titleRes supplies the heading. The strain and
 * tolerance values show cardioLoad and chronicLoad rounded to whole numbers. Each value item
 * writes its orientation back into the row's shared state, and both items read their layout from
 * that state through getColumnOrRow.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import myday.MyDayCardComponent
import myday.MyDayTextValueItem
import myday.MyDayTwoItemRow
import androidx.compose.ui.graphics.Color
import app.icons.PolarIcons
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.PolarColors
import kotlin.math.roundToInt
import fi.velvotro.polarflow.activity.compose.ActivityThemeColors
import fi.velvotro.polarflow.activity.compose.LocalColors
import fi.velvotro.polarflow.activity.main.myday.view.AnimationState

/**
 * Must run under a theme whose LocalColors value is an ActivityThemeColors, or the cast in the
 * icon throws. The click handler is passed to the card unchanged.
 */
@Composable
internal fun MyDayCardioLoadCard(
    item: MyDayCardioLoadItem,
    state: AnimationState = AnimationState.SKIP_ANIMATION,
    onClick: () -> Unit,
) {
    // Values are rounded with roundToInt, so a load of 12.5 shows as 13 and 12.4 shows as 12. A
    // NaN load throws.
    MyDayCardComponent(
            iconContent = {
                val themeColors = LocalColors.current as ActivityThemeColors
                singleSegmentIcon(
                        animationState = state,
                        color = themeColors.background,
                        icon = PolarIcons.heartRateIcon(),
                        tint = themeColors.primary,
                        segments = activeSegments(item.state),
                        valueColor = stateColor(item.state),
                        strokeWidth = 4,
                        startAngle = -215f,
                        maxAngle = 250f
                )
            },
            title = stringResource(item.titleRes),
            subtitle = stringResource(R.string.cardio_load_status_title),
            topContent = {
                MyDayTwoItemRow(
                        item1 = { state ->
                            MyDayTextValueItem(
                                    columnOrRow = state.getColumnOrRow(),
                                    text = "${stringResource(R.string.myday_cardio_load_strain)}:",
                                    value = item.cardioLoad.roundToInt().toString(),
                                    onOrientationChange = { state.item1.value = it }
                            )
                        },
                        item2 = { state ->
                            MyDayTextValueItem(
                                    columnOrRow = state.getColumnOrRow(),
                                    text = "${stringResource(R.string.myday_cardio_load_tolerance)}:",
                                    value = item.chronicLoad.roundToInt().toString(),
                                    onOrientationChange = { state.item2.value = it }
                            )
                        }
                )
            },
            onClick = onClick
    )
}

/** The ring fills by the status: detraining one of four segments, up to overreaching all four. */
private fun activeSegments(state: MyDayCardioLoadItem.CardioLoadState): Int = when (state) {
    // With no usable data the ring stays empty. Recovering fills one segment, the same as
    // detraining.
    MyDayCardioLoadItem.CardioLoadState.Invalid,
    MyDayCardioLoadItem.CardioLoadState.NotEnoughData -> 0
    MyDayCardioLoadItem.CardioLoadState.DeTraining,
    MyDayCardioLoadItem.CardioLoadState.Recovering -> 1
    MyDayCardioLoadItem.CardioLoadState.Maintaining -> 2
    MyDayCardioLoadItem.CardioLoadState.Productive -> 3
    // Both overreaching states fill all four segments, so only stateColor tells them apart.
    MyDayCardioLoadItem.CardioLoadState.Overreaching,
    MyDayCardioLoadItem.CardioLoadState.OverreachingInjuryRisk -> 4
}

/**
 * Like activeSegments, this lists every state with no else, so a new state needs a branch in both.
 */
private fun stateColor(state: MyDayCardioLoadItem.CardioLoadState): Color = when (state) {
    MyDayCardioLoadItem.CardioLoadState.Invalid,
    MyDayCardioLoadItem.CardioLoadState.NotEnoughData -> PolarColors.noDataColor()
    MyDayCardioLoadItem.CardioLoadState.DeTraining -> PolarColors.levelLowColor()
    // Recovering and maintaining share a colour but differ in filled segments, one against two.
    MyDayCardioLoadItem.CardioLoadState.Recovering,
    MyDayCardioLoadItem.CardioLoadState.Maintaining -> PolarColors.gradeStrongColor()
    MyDayCardioLoadItem.CardioLoadState.Productive -> PolarColors.positiveFeedbackColor()
    MyDayCardioLoadItem.CardioLoadState.Overreaching -> PolarColors.levelHighColor()
    MyDayCardioLoadItem.CardioLoadState.OverreachingInjuryRisk -> PolarColors.levelVeryHighColor()
}
