/*
 * Compose content for the four skin temperature info pages: the public showInfoPage functions,
 * used by the dialog's PagerPage list, each delegate to a private composable. Every page is a
 * top-aligned, horizontally centred column with 10 dp padding that holds InfoPopUpText blocks.
 * Pages two and three add a screenshot below their text.
 */
package fi.velvotro.polarflow.activity.main.skintemp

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
 * Public entry for page one; the page bodies stay private, so only these wrappers can be reached
 * from other files.
 */
@Composable
fun showInfoPageOne() {
    InfoPageOne()
}

@Composable
fun showInfoPageTwo() {
    InfoPageTwo()
}

@Composable
fun showInfoPageThree() {
    InfoPageThree()
}

@Composable
fun showInfoPageFour() {
    InfoPageFour()
}

/**
 * Page four reuses the "starting now" texts three and four; vertical padding on the first text
 * spaces it from the second.
 */
@Composable
private fun InfoPageFour() {
    Column(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        InfoPopUpText(R.string.sleep_in_place_starting_now_body_three, Modifier.padding(vertical = 10.dp))
        InfoPopUpText(R.string.sleep_in_place_starting_now_body_four)
    }
}

/**
 * First page shows three skin temperature texts; the second and third get 10 dp vertical padding,
 * which adds space between the blocks.
 */
@Composable
private fun InfoPageOne() {
    Column(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        InfoPopUpText(R.string.sleep_in_place_info_dialog_title_skin_temp_body_one)
        InfoPopUpText(R.string.sleep_in_place_info_dialog_title_skin_temp_body_two, Modifier.padding(vertical = 10.dp))
        InfoPopUpText(R.string.sleep_in_place_info_dialog_title_skin_temp_body_three, Modifier.padding(vertical = 10.dp))
    }
}

@Composable
private fun InfoPageThree() {
    Column(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        InfoPopUpText(R.string.sleep_in_place_starting_now_body_two)
        // Decorative screenshot with a null contentDescription, so accessibility services skip it;
        // it fills 60% of the column width, and FillWidth lets its height follow the image's
        // aspect ratio.
        Image(
            painter = painterResource(R.drawable.screenshot_zone_sleep_in_place),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = 20.dp)
                .fillMaxWidth(0.6f),
            contentScale = ContentScale.FillWidth
        )
    }
}

/**
 * Page two leads with body text, then the first step, then a screenshot sized the same way as on
 * page three.
 */
@Composable
private fun InfoPageTwo() {
    Column(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        InfoPopUpText(R.string.sleep_in_place_starting_now_body_one, Modifier.padding(vertical = 10.dp))
        InfoPopUpText(R.string.sleep_in_place_starting_now_step_one)
        Image(
            painter = painterResource(R.drawable.screenshot_sleep_in_place),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = 20.dp)
                .fillMaxWidth(0.6f),
            contentScale = ContentScale.FillWidth
        )
    }
}
