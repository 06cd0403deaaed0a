/*
 * Compose pieces for a day summary. AtpPeriodComponent stacks a fixed title string over the given
 * period text. AtpSummaryCardComponent draws a rounded card in the theme's disabled color, with a
 * title above a summary value. The card comes either in a small fixed size or as a tall card whose
 * width is set by the caller.
 */
package app.myday.atp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.LocalActivityThemeColors
import fi.velvotro.polarflow.activity.compose.TextStyles
import fi.velvotro.polarflow.activity.compose.AutoResizedText
import fi.velvotro.polarflow.activity.main.myday.compose.atp.AtpSummaryCardSize

@Composable
fun AtpPeriodComponent(period: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.home_card_title_my_day),
            style = TextStyles.subtitleS
        )
        // The period line uses the body style recolored with the theme's secondary text color,
        // which sets it apart from the title above it.
        Text(
            text = period,
            style = TextStyles.body.copy(color = LocalActivityThemeColors.current.secondaryText)
        )
    }
}

@Composable
fun AtpSummaryCardComponent(
    title: String,
    summary: String,
    cardSize: AtpSummaryCardSize,
    modifier: Modifier = Modifier
) {
    // Both branches share the same clip, container color and column layout, and differ only in
    // card dimensions and summary text style.
    when (cardSize) {
        AtpSummaryCardSize.SMALL -> {
            // The card is fixed at 98 x 68 dp, and the caller's modifier is chained after the size
            // and clip, so it works within those fixed bounds rather than replacing them.
            Card(
                modifier = Modifier
                    .size(98.dp, 68.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .then(modifier),
                colors = CardDefaults.cardColors().copy(
                    containerColor = LocalActivityThemeColors.current.disabled
                )
            ) {
                // SpaceBetween pins the title to the top and the summary to the bottom of the
                // padded area; in the small card that leaves 68 minus 2 x 8 = 52 dp of height for
                // both.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(8.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    AutoResizedText(
                        text = title,
                        style = TextStyles.subtitle
                    )
                    AutoResizedText(
                        text = summary,
                        style = TextStyles.heading
                    )
                }
            }
        }

        AtpSummaryCardSize.LARGE -> {
            // Only the height is fixed, at 92 dp; the width is left to the passed modifier or to
            // the card's content.
            Card(
                modifier = Modifier
                    .height(92.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .then(modifier),
                colors = CardDefaults.cardColors().copy(
                    containerColor = LocalActivityThemeColors.current.disabled
                )
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(8.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    AutoResizedText(
                        text = title,
                        style = TextStyles.subtitle
                    )
                    // The summary uses bold bodyXL here, where the small card uses the heading
                    // style.
                    AutoResizedText(
                        text = summary,
                        style = TextStyles.bodyXL.copy(fontWeight = FontWeight.Bold)
                    )
                }
            }
        }
    }
}
