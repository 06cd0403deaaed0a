/*
 * Builds the three pages of an info dialog about the alertness day forecast as Compose UI. Each
 * page is a padded Column of localized paragraphs from InfoPopUpText, with illustrations between
 * them. Page two also adds BoostLevelInfo, which puts a chart y-axis image beside five level
 * labels. The pages take no parameters and share no state, so they can be called in any order.
 */
package fi.velvotro.polarflow.view.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.view.composables.InfoPopUpText

@Composable
fun BoostLevelInfo() {
    Row(
        modifier = Modifier
            .padding(vertical = 20.dp)
            .height(IntrinsicSize.Max)
    ) {
        Image(
            painter = painterResource(id = R.drawable.chart_y_axis),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    top = 5.dp,
                    end = 10.dp,
                    bottom = 5.dp
                )
                .fillMaxHeight(),
            contentScale = ContentScale.Fit
        )

        // The labels run from extreme down to very low, matching the axis image from top to
        // bottom.
        Column(
            modifier = Modifier
                .padding(vertical = 3.dp),
            verticalArrangement = Arrangement.Top
        ) {

            // The first label has padding only below it and the last only above it. Each gap
            // between labels is then 3 dp (1.5 + 1.5), while the ends sit on the column's own 3 dp
            // padding.
            BoostLevelInfoText(
                modifier = Modifier.padding(bottom = 1.5.dp),
                text = stringResource(id = R.string.cluster_extreme)
            )
            BoostLevelInfoText(
                modifier = Modifier.padding(vertical = 1.5.dp),
                text = stringResource(id = R.string.cluster_high)
            )
            BoostLevelInfoText(
                modifier = Modifier.padding(vertical = 1.5.dp),
                text = stringResource(id = R.string.cluster_moderate)
            )
            BoostLevelInfoText(
                modifier = Modifier.padding(vertical = 1.5.dp),
                text = stringResource(id = R.string.cluster_low)
            )
            BoostLevelInfoText(
                modifier = Modifier.padding(top = 1.5.dp),
                text = stringResource(id = R.string.cluster_very_low)
            )
        }
    }
}

/**
 * All five level labels use this one style: onSurface color and a fixed 14 sp size.
 */
@Composable
private fun BoostLevelInfoText(modifier: Modifier, text: String) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colors.onSurface,
        fontSize = 14.sp
    )
}

@Composable
@JvmName("dayForecastPageOne")
fun DayForecastPageOne() {

    Column(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        InfoPopUpText(R.string.alertness_day_forecast_info_first_page)

        // fillMaxWidth(0.6f) gives the image 60% of the column's content width, so a 300 dp width
        // yields 180 dp. Crop scales the image to fill those bounds and cuts off any overflow.
        Image(
            painter = painterResource(id = R.drawable.info_alertness_sleep),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = 20.dp)
                .fillMaxWidth(0.6f),
            contentScale = ContentScale.Crop
        )

        InfoPopUpText(R.string.alertness_day_forecast_info_second_page)
    }

}

@Composable
@JvmName("dayForecastPageTwo")
fun DayForecastPageTwo() {
    Column(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        InfoPopUpText(R.string.alertness_day_forecast_info_third_page)
        // On this page the level legend takes the place of a closing paragraph.
        BoostLevelInfo()
    }
}

@Composable
@JvmName("dayForecastPageThree")
fun DayForecastPageThree() {
    // This Column sets no horizontalAlignment, so its texts sit at the start edge. The image below
    // centers itself through its own align modifier.
    Column(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangement.Center
    ) {
        InfoPopUpText(R.string.alertness_day_forecast_info_fourth_page)

        Image(
            painter = painterResource(id = R.drawable.info_alertness_first),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = 20.dp)
                .fillMaxWidth(0.5f),
            contentScale = ContentScale.Crop

        )

        InfoPopUpText(R.string.alertness_day_forecast_info_last_page)
    }
}
