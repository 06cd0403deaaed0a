/*
 * Jetpack Compose legend pieces for an alertness forecast chart, each a Row that pairs a small
 * colored marker or icon with a label in the theme's primary color. SingleDescriptionBoxWithText
 * draws a rounded color swatch beside an auto-sizing label. GraphDescription lays out five of
 * those swatches in a wrapping DynamicRow. SleepGate, SleepDescription and BoostLevels show an
 * icon composable with a fixed 16.sp Text. SleepWindowDescription uses a thin bar instead. No
 * state is shared: strings and colors are read from resources and PolarColors on each composition.
 */
package fi.velvotro.polarflow.activity.main.alertness.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.DynamicRow
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.view.composables.AutoSizableText

/**
 * The swatch defaults to 15 by 13 dp, and textSize is only the upper bound for the label. The
 * fontFamily parameter is a FontWeight and is passed on as the label's fontWeight.
 */
@Composable
fun SingleDescriptionBoxWithText(
    modifier: Modifier = Modifier,
    descriptionData: DescriptionData,
    textSize: TextUnit = 16.sp,
    fontFamily: FontWeight? = null,
    size: DpSize = DpSize(15.dp, 13.dp)
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The clip is applied before the background so that the fill takes the 5.dp rounded
        // corners; with the order swapped, a square would be painted.
        Box(
            modifier = Modifier
                .size(size)
                .clip(RoundedCornerShape(5.dp))
                .background(descriptionData.color)
        )
        // The 5.dp horizontal padding is the only gap between swatch and label, because the Row
        // uses Arrangement.Start with no spacing. The text may range from textSize down to 10.sp.
        // For example, GraphDescription passes 14.sp, so its labels stay between 14 and 10 sp,
        // with line height fixed at 18.sp.
        AutoSizableText(
            text = descriptionData.name,
            modifier = Modifier.padding(horizontal = 5.dp),
            color = MaterialTheme.colors.primary,
            maxTextSize = textSize,
            minTextSize = 10.sp,
            fontWeight = fontFamily,
            lineHeight = 18.sp
        )
    }
}

/**
 * The icon and label are 6.dp apart. The label string is the same one GraphDescription uses for
 * its sleepGate swatch.
 */
@Composable
fun SleepGate(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SleepGateIcon(size = 15.dp)

        Text(
            text = stringResource(R.string.tomorrow_sleep_gate_forecast_desc_2),
            color = MaterialTheme.colors.primary,
            fontSize = 16.sp
        )
    }
}

/**
 * This uses the same layout as SleepGate. Its label matches GraphDescription's orange2 entry.
 */
@Composable
fun SleepDescription(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SleepDescriptionIcon(size = 15.dp)

        Text(
            text = stringResource(R.string.tomorrow_sleep_description_1),
            color = MaterialTheme.colors.primary,
            fontSize = 16.sp
        )
    }
}

/**
 * This uses the same layout as SleepGate. Its label matches GraphDescription's boostLevels entry.
 */
@Composable
fun BoostLevels(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BoostLevelsIcon(size = 15.dp)

        Text(
            text = stringResource(R.string.tomorrow_boost_levels_forecast_desc_2),
            color = MaterialTheme.colors.primary,
            fontSize = 16.sp
        )
    }
}

/**
 * The bar is 20.dp wide and 2.dp tall. Because padding(end = 3.dp) comes before background, only
 * 17.dp is painted and the last 3.dp stay empty as a gap before the text.
 */
@Composable
fun SleepWindowDescription(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Thin rounded bar; the end padding leaves a gap before the label
        Box(
            modifier = Modifier
                .height(2.dp)
                .clip(RoundedCornerShape(2.dp))
                .width(20.dp)
                .padding(end = 3.dp)
                .background(PolarColors.sleepWindow())
        )

        Text(
            text = stringResource(R.string.rls_sleep_window),
            color = MaterialTheme.colors.primary,
            fontSize = 16.sp
        )
    }
}

/**
 * fillMaxWidth is appended to the caller's modifier, so DynamicRow always spans the available
 * width. The five swatches are placed in the order written, 12.dp apart.
 */
@Composable
fun GraphDescription(modifier: Modifier = Modifier) {
    DynamicRow(
        modifier = modifier.fillMaxWidth(),
        horizontalSpacing = 12.dp,
    ) {
        // Each entry passes 14.sp, which is smaller than the 16.sp of the standalone icon rows, so
        // that five labels fit across the row.
        SingleDescriptionBoxWithText(
            descriptionData = DescriptionData(
                color = PolarColors.boostLevels(),
                name = stringResource(R.string.tomorrow_boost_levels_forecast_desc_2)
            ),
            textSize = 14.sp,
        )


        SingleDescriptionBoxWithText(
            descriptionData = DescriptionData(
                color = PolarColors.orange2(),
                name = stringResource(R.string.tomorrow_sleep_description_1)
            ),
            textSize = 14.sp,
        )

        SingleDescriptionBoxWithText(
            descriptionData = DescriptionData(
                color = PolarColors.alertnessCurve(),
                name = stringResource(R.string.activity_alertness_status_forecast)
            ),
            textSize = 14.sp,
        )

        SingleDescriptionBoxWithText(
            descriptionData = DescriptionData(
                color = PolarColors.forecastColor(),
                name = stringResource(R.string.activity_alertness_status_forecast_adjusted)
            ),
            textSize = 14.sp,
        )

        SingleDescriptionBoxWithText(
            descriptionData = DescriptionData(
                color = PolarColors.sleepGate(),
                name = stringResource(R.string.tomorrow_sleep_gate_forecast_desc_2)
            ),
            textSize = 14.sp
        )
    }
}
