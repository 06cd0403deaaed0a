/*
 * Three composables let the user pick one entry from a list of strings or trigger a choice: a
 * dropdown that shows the current item as underlined text, a button with a trailing icon, and a
 * row of segmented cards. The two list selectors keep their own remembered selected index, seeded
 * from selectedIndex on first composition. They update that index on click before calling
 * onIndexSelect. The selectedIndex parameter only sets the starting value; later changes to it are
 * not picked up, because remember has no key.
 */
package fi.velvotro.polarflow.activity.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.R
import app.icons.PolarIcons
import icons.raIcon

@Composable
fun DropdownMenuSelector(
    modifier: Modifier = Modifier,
    items: List<String>,
    selectedIndex: Int = 0,
    onIndexSelect: (Int) -> Unit,
) {
    // Controls whether the menu is open; tapping the text opens it, and dismissing or picking an
    // item closes it.
    var expanded by remember { mutableStateOf(false) }
    // Local copy of the selection so the shown text and highlight change at once without the
    // caller recomposing.
    var selected by remember { mutableIntStateOf(selectedIndex) }
    Box(
        modifier = modifier.wrapContentSize(),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // items[selected] needs a non-empty list and an in-range selectedIndex, otherwise it
            // throws IndexOutOfBoundsException.
            Text(
                text = items[selected],
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { expanded = true }
                    .testTag("dropDownSelectorText"),
                color = MaterialTheme.colors.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
            Divider(
                thickness = 1.dp,
                color = PolarColors.dividerColor(),
            )
        }
        // The menu is placed inside the same Box as the text column, so it drops down anchored to
        // the selector.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.background(PolarColors.highlightColor()),
        ) {
            // Each row is compared with the current selection to choose both its background and
            // its radio-style icon.
            items.forEachIndexed { index, item ->
                val isSelected = index == selected
                // On click the local index is set and the menu closed before onIndexSelect runs,
                // so the callback sees the UI already updated.
                DropdownMenuItem(
                    text = {
                        Text(
                            text = item,
                            modifier = Modifier.testTag("dropdownMenuItemText$index"),
                            fontSize = 20.sp,
                        )
                    },
                    onClick = {
                        selected = index
                        expanded = false
                        onIndexSelect(index)
                    },
                    modifier = Modifier
                        .background(
                            if (isSelected) {
                                PolarColors.selectedHighlight()
                            } else {
                                PolarColors.highlightColor()
                            },
                        )
                        .testTag("dropdownMenuItem$index"),
                    leadingIcon = {
                        Image(
                            painter = painterResource(
                                if (isSelected) {
                                    // The filled picker drawable marks the selected row and the
                                    // blank one marks the rest, like a radio group.
                                    R.drawable.result_icon_radio_picker_completed
                                } else {
                                    R.drawable.result_icon_radio_picker_blank
                                },
                            ),
                            contentDescription = null,
                            modifier = Modifier.testTag("dropdownMenuItemImage$index"),
                        )
                    },
                    contentPadding = PaddingValues(
                        horizontal = 12.dp,
                        vertical = 6.dp,
                    ),
                )
            }
        }
    }
}

/**
 * Stateless button that only forwards onClick; the caller supplies the label and handles the
 * action.
 */
@Composable
fun SelectorButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    // Every elevation state is set to 1 dp, so the button keeps the same shadow when pressed,
    // hovered, focused or disabled.
    Button(
        onClick = onClick,
        modifier = modifier,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 1.dp,
            pressedElevation = 1.dp,
            disabledElevation = 1.dp,
            hoveredElevation = 1.dp,
            focusedElevation = 1.dp,
        ),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.primary,
            contentColor = MaterialTheme.colors.onPrimary,
        ),
    ) {
        // weight(1f) inside the button's row makes the label take all spare width, pushing the
        // icon to the trailing edge.
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 4.dp)
                .testTag("selectorButtonText"),
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 24.sp,
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Center,
                    trim = LineHeightStyle.Trim.None,
                ),
            ),
        )
        Icon(
            imageVector = PolarIcons.raIcon(),
            contentDescription = null,
        )
    }
}

/**
 * Segmented selector where each option is a clickable Card of equal width, styled by whether it is
 * selected.
 */
@Composable
fun SingleChoiceSegmentedSelector(
    modifier: Modifier = Modifier,
    options: List<String>,
    selectedIndex: Int = 0,
    onIndexSelect: (Int) -> Unit,
) {
    // Seeded once from selectedIndex; clicking a card replaces it and notifies the caller.
    var selectedOptionIndex by remember { mutableIntStateOf(selectedIndex) }
    // Smaller text keeps labels fitting when segments get narrow, for example 2 options use 16 sp,
    // while 3 or more use 12 sp.
    val fontSize = if (options.size < 3) {
        16.sp
    } else {
        12.sp
    }
    // An empty options list produces an empty row, because iteration runs over options.indices.
    SingleChoiceSegmentedButtonRow(
        modifier = modifier,
    ) {
        // Iterating indices rather than the strings gives each card its position for shape,
        // selection and callback.
        val safeOptionIndex = options.indices
        safeOptionIndex.forEach {
            // Segment shape built from the default base shape with 5 dp corners
            val shape = SegmentedButtonDefaults.itemShape(
                index = it,
                count = options.size,
                baseShape = SegmentedButtonDefaults.baseShape.copy(CornerSize(5.dp)),
            )
            // Selection is tracked by index only, so duplicate strings in options are still
            // separate segments.
            val isSelected = it == selectedOptionIndex
            val containerColor = if (isSelected) {
                PolarColors.selectedContentColor()
            } else {
                MaterialTheme.colors.primary
            }
            val contentColor = if (isSelected) {
                PolarColors.highlightColor()
            } else {
                PolarColors.unselectedColor()
            }
            val colors = CardColors(
                containerColor = containerColor,
                contentColor = contentColor,
                disabledContainerColor = PolarColors.unselectedColor(),
                disabledContentColor = PolarColors.unselectedColor(),
            )
            // The selected card gets the default raised card elevation and the others the flatter
            // outlined elevation, so the choice stands out.
            val elevation = if (isSelected) {
                CardDefaults.cardElevation()
            } else {
                CardDefaults.outlinedCardElevation()
            }
            // weight(1f) splits the row width evenly across all options, and IntrinsicSize.Min
            // sizes each card's height to its content.
            Card(
                onClick = {
                    selectedOptionIndex = it
                    onIndexSelect(it)
                },
                shape = shape,
                colors = colors,
                elevation = elevation,
                modifier = Modifier
                    .weight(1f)
                    .height(IntrinsicSize.Min)
                    .testTag("singleChoiceSegmentedSelectorCard"),
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    // The explicit text color overrides the card's content color for unselected
                    // segments, showing onPrimary instead of the unselected color.
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .testTag("singleChoiceSegmentedSelectorText"),
                        text = options[it],
                        fontSize = fontSize,
                        textAlign = TextAlign.Center,
                        color = if (isSelected) {
                            PolarColors.highlightColor()
                        } else {
                            MaterialTheme.colors.onPrimary
                        },
                    )
                }
            }
        }
    }
}
