/*
 * Renders a tappable My Day card for a started item, built on MyDayCardComponent. The icon uses
 * the item's level icon tinted with its background colour, and a bottom row shows a fixed label
 * beside the formatted level. Feedback text is built from the item's resource pair and is omitted
 * when the first entry is missing. Taps go straight to onClick.
 */
package app.myday.atp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.activity.compose.TextStyles
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayAtpStartedItem
import myday.MyDayCardComponent

/**
 * Stateless: everything shown comes from item and resources, so it recomposes only when the caller
 * passes a new item.
 */
@Composable
fun StartedCard(
    item: MyDayAtpStartedItem,
    onClick: () -> Unit,
) {
    // Feedback texts joined by a space; null when there is no first feedback text
    val description = item.feedbackResourcesPair.first?.let { positive ->
        buildString {
            append(stringResource(positive))
            // A null second entry leaves just the first text, with no trailing space.
            item.feedbackResourcesPair.second?.let { negative ->
                append(" $negative")
            }
        }
    }
    // The subtitle is always null here, so the card shows only the title above the bottom row.
    MyDayCardComponent(
        iconContent = {
            basicIcon(
                icon = item.levelIcon,
                color = colorResource(item.backgroundColor),
            )
        },
        title = stringResource(2131952859),
        subtitle = null,
        bottomContent = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // SpaceBetween pins this label to the start and the level text to the end of the
                // full-width row.
                Text(
                    text = stringResource(2131952783),
                    style = TextStyles.subtitleS,
                )
                // item.level is the format argument for this string resource.
                Text(
                    text = stringResource(2131952827, item.level),
                    style = TextStyles.bodyS.copy(
                        color = PolarColors.localColors().current.highlightTextColor,
                    ),
                )
            }
        },
        feedbackText = description,
        onClick = onClick,
    )
}
