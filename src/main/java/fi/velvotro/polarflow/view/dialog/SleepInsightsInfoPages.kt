/*
 * Compose content for four sleep insights info pages, each reached through a public wrapper that
 * renders one private page composable. Pages one, two and four share a layout: a centered
 * half-width image, then a main text and a footnote. They differ only in the resources passed.
 * Page three has its own order: two texts, a wider centered image, then a final footnote. JvmName
 * fixes the name of the generated class, so Java callers reach the wrappers as static methods on
 * it.
 */
@file:JvmName("SleepInsightsInfoPages")

package fi.velvotro.polarflow.view.dialog

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.view.composables.InfoPopUpText

/**
 * The wrappers are the only way to show a page from outside this file, since the page composables
 * are private.
 */
@Composable
fun showSleepInsightsInfoPageOne() {
    SleepInsightsInfoPageOne()
}

@Composable
fun showSleepInsightsInfoPageTwo() {
    SleepInsightsInfoPageTwo()
}

@Composable
fun showSleepInsightsInfoPageThree() {
    SleepInsightsInfoPageThree()
}

@Composable
fun showSleepInsightsInfoPageFour() {
    SleepInsightsInfoPageFour()
}

@Composable
private fun SleepInsightsInfoPageOne() {
    PageWithImageAndTwoTextsBelow(
        imageRes = R.drawable.sleep_insights_info_1,
        topTextRes = R.string.sleep_insights_info_page1_text,
        bottomTextRes = R.string.sleep_insights_info_page1_footnote,
    )
}

@Composable
private fun SleepInsightsInfoPageTwo() {
    PageWithImageAndTwoTextsBelow(
        imageRes = R.drawable.sleep_insights_info_2,
        topTextRes = R.string.sleep_insights_info_page2_text,
        bottomTextRes = R.string.sleep_insights_info_page2_footnote,
    )
}

@Composable
private fun PageWithImageAndTwoTextsBelow(
    @DrawableRes imageRes: Int,
    @StringRes topTextRes: Int,
    @StringRes bottomTextRes: Int,
) {
    // The column pads 10 dp on all sides and the image adds 10 dp on top, so the image starts 20
    // dp below the column's top edge.
    Column(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(imageRes),
            contentDescription = null, // Decorative image
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .padding(top = 10.dp),
            contentScale = ContentScale.FillWidth,
        )

        InfoPopUpText(
            textRes = topTextRes,
            modifier = Modifier.padding(top = 20.dp, bottom = 10.dp),
        )

        InfoPopUpText(
            textRes = bottomTextRes,
        )
    }
}

@Composable
private fun SleepInsightsInfoPageThree() {
    Column(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        InfoPopUpText(
            textRes = R.string.sleep_insights_info_page3_text,
        )

        InfoPopUpText(
            textRes = R.string.sleep_wake_times_info_page3_footnote,
            modifier = Modifier.padding(vertical = 10.dp),
        )

        Image(
            painter = painterResource(R.drawable.sleep_insights_info_3),
            contentDescription = null, // Decorative image
            modifier = Modifier
                .fillMaxWidth(0.7f)
                .align(Alignment.CenterHorizontally),
            contentScale = ContentScale.FillWidth,
        )

        InfoPopUpText(
            textRes = R.string.sleep_insights_info_page3_footnote,
            modifier = Modifier.padding(top = 10.dp),
        )
    }
}

@Composable
private fun SleepInsightsInfoPageFour() {
    PageWithImageAndTwoTextsBelow(
        imageRes = R.drawable.sleep_insights_info_4,
        topTextRes = R.string.sleep_insights_info_page4_text,
        bottomTextRes = R.string.sleep_insights_info_page4_footnote,
    )
}
