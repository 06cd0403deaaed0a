package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import myday.MyDayCardComponent
import myday.MyDayTextValueItem
import myday.TwoItemRow
import fi.velvotro.polarflow.activity.compose.ActivityThemeColors
import fi.velvotro.polarflow.activity.compose.LocalColors
import fi.velvotro.polarflow.activity.main.myday.view.AnimationState

/**
 * Cardio load card with a segmented ring icon and a label/value row. Animation is skipped unless
 * the caller passes another state.
 */
@Composable
internal fun MyDayCardioLoadCard(
    item: MyDayCardioLoadItem,
    state: AnimationState = AnimationState.SKIP_ANIMATION,
    onClick: () -> Unit,
) {
    // The cast requires LocalColors to provide ActivityThemeColors here. Any other theme type
    // throws ClassCastException. Both labels get a trailing colon, so string resources must not
    // include one.
    MyDayCardComponent(
            iconContent = {
                val themeColors = LocalColors.current as ActivityThemeColors
                SegmentCircleIcon(
                        state = state,
                        disabledColor = themeColors.disabled,
                        style = item.iconStyle,
                        backgroundColor = themeColors.background,
                        progressColor = item.progressColor,
                        strokeWidth = item.strokeWidth,
                        segmentCount = item.segmentCount
                )
            },
            titleContent = stringResource(item.titleRes),
            subtitle = stringResource(item.subtitleRes),
            content = {
                TwoItemRow(
                        firstContent = { state ->
                            MyDayTextValueItem(
                                    activeColumnOrRow = state.columnOrRow,
                                    label = "${stringResource(item.labelRes)}:",
                                    value = item.value,
                                    onClick = { state.firstColumnOrRow.value = it }
                            )
                        },
                        secondContent = { state ->
                            MyDayTextValueItem(
                                    activeColumnOrRow = state.columnOrRow,
                                    label = "${stringResource(item.detailLabelRes)}:",
                                    value = item.detailValue,
                                    verticalAlignment = Alignment.CenterVertically,
                                    onClick = { state.secondColumnOrRow.value = it }
                            )
                        }
                )
            },
            onClick = onClick
    )
}
