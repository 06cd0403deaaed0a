/*
 * Draws the My Day training-target cards through the shared MyDayCardComponent. The basic card
 * shows a plain sport icon. The target card adds a corner badge to that icon and may add a value
 * and unit to its title. Both cards add a label-value row as top content only when both subsection
 * resources are non-null, and both pass onClick through unchanged.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fi.velvotro.polarflow.activity.compose.PolarColors
import myday.MyDayCardComponent
import myday.MyDayTextValueItem
import myday.MyDayTwoItemRow

@Composable
fun MyDayTrainingBasicTargetCard(
    item: MyDayTrainingTargetItem.Basic,
    onClick: () -> Unit = {}
) {
    MyDayCardComponent(
        iconContent = {
            basicVectorIcon(
                color = PolarColors.secondaryIconBackground(),
                tint = PolarColors.cardIconTint(),
                icon = item.sportIcon
            )
        },
        title = stringResource(item.title),
        subtitle = item.subtitle,
        topContent = if (item.subsectionName != null && item.subsectionValue != null) {
            {
                // The null check above lets both resource IDs be passed here as non-null Ints.
                SubsectionItem(item.subsectionName, item.subsectionValue)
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
        iconContent = {
            targetIcon(
                color = PolarColors.secondaryIconBackground(),
                contourColor = PolarColors.cardIconTint(),
                icon = item.sportIcon,
                cornerIcon = item.targetIcon
            )
        },
        title = if (item.titleValue == null) {
            // The title has three forms: the prefix alone, "prefix: value", or "prefix: value
            // unit". For example, a prefix of Distance, a value of 5 and a unit of km give
            // "Distance: 5 km".
            stringResource(item.titlePrefix)
        } else if (item.titleValueUnit == null) {
            stringResource(item.titlePrefix) + ": ${item.titleValue}"
        } else {
            stringResource(item.titlePrefix) + ": ${item.titleValue} ${stringResource(item.titleValueUnit)}"
        },
        subtitle = item.subtitle,
        topContent = if (item.subsectionName != null && item.subsectionValue != null) {
            {
                SubsectionItem(item.subsectionName, item.subsectionValue)
            }
        } else {
            null
        },
        onClick = onClick
    )
}

/**
 * Fills only the first slot of a two-item row with one label and value, each read from a string
 * resource.
 */
@Composable
private fun SubsectionItem(
    @StringRes labelRes: Int,
    @StringRes valueRes: Int
) {
    MyDayTwoItemRow(
        item1 = { state ->
            MyDayTextValueItem(
                columnOrRow = state.getColumnOrRow(),
                text = stringResource(labelRes) + ":",
                value = stringResource(valueRes),
                onOrientationChange = { state.item1.value = it }
            )
        }
    )
}
