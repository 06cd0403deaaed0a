package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fi.velvotro.polarflow.activity.compose.PolarColors
import myday.MyDayCardComponent
import myday.MyDayTextValueItem
import myday.TwoItemRow

/**
 * Card for a basic training target; the subsection row appears only when both subsection resources
 * are set, and is omitted entirely otherwise.
 */
@Composable
fun MyDayTrainingBasicTargetCard(
    item: MyDayTrainingTargetItem.Basic,
    onClick: () -> Unit = {}
) {
    MyDayCardComponent(
        content = {
            basicVectorIcon(
                iconColor = PolarColors.cardIconTint(),
                iconAccentColor = PolarColors.cardIconAccent(),
                imageVector = item.icon
            )
        },
        title = stringResource(item.titleRes),
        subtitle = item.subtitle,
        extra = if (item.subsectionFirst != null && item.subsectionSecond != null) {
            {
                SubsectionItem(item.subsectionFirst, item.subsectionSecond)
            }
        } else {
            null
        },
        onClick = onClick
    )
}

@Composable
fun MyDayTrainingTargetCard(
    item: MyDayTrainingTargetItem.Target,
    onClick: () -> Unit = {}
) {
    MyDayCardComponent(
        content = {
            targetIcon(
                iconColor = PolarColors.cardIconTint(),
                iconAccentColor = PolarColors.cardIconAccent(),
                imageVector = item.icon,
                accentImageVector = item.secondaryIcon
            )
        },
        title = if (item.value == null) {
            stringResource(item.titleRes)
        } else if (item.unit == null) {
            stringResource(item.titleRes) + ": ${item.value}"
        } else {
            // The unit is a string resource, resolved here so it follows the current locale.
            stringResource(item.titleRes) + ": ${item.value} ${stringResource(item.unit)}"
        },
        subtitle = item.subtitle,
        extra = if (item.subsectionFirst != null && item.subsectionSecond != null) {
            {
                SubsectionItem(item.subsectionFirst, item.subsectionSecond)
            }
        } else {
            null
        },
        onClick = onClick
    )
}

/**
 * Shows "Label: Value" from two string resources; the callback stores the row/column layout choice
 * in the row state.
 */
@Composable
private fun SubsectionItem(
    @StringRes labelRes: Int,
    @StringRes valueRes: Int
) {
    TwoItemRow(
        item1 = { state ->
            MyDayTextValueItem(
                row = state.columnOrRow,
                label = stringResource(labelRes) + ":",
                value = stringResource(valueRes),
                onRowColumnChange = { state.item1.value = it }
            )
        }
    )
}
