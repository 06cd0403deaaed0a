/*
 * Supplies the content of the alertness trends info pages. Each function lays out a padded column
 * of a text paragraph, a centred illustration at half the width and a second paragraph, all read
 * from resources. InfoPopUpText is imported under the alias GeneralInfoComposable, so every text
 * call here draws a 14 sp paragraph in the theme's onSurface colour.
 */
package fi.velvotro.polarflow.view.dialog

import androidx.compose.foundation.Image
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
import fi.velvotro.polarflow.view.composables.InfoPopUpText as GeneralInfoComposable

/** The two pages of the alertness trends info dialog (AlertnessTrendsInfoDialog). */
@Composable
fun TrendsInfoPageOne() {
    // The column's 10 dp padding surrounds the whole page, and the image's own padding adds space
    // inside it.
    Column(
        modifier = Modifier.padding(10.dp)
    ) {
        GeneralInfoComposable(R.string.khi_sleep_sia_trends_info_as_intro_to_index_p1)
        // With no content description, screen readers skip the image, which is decorative next to
        // the text.
        Image(
            painter = painterResource(id = R.drawable.info_illustration_sleep_wise_cleaned_bedtime_fullbg_1),
            contentDescription = null,
            modifier = Modifier
                .padding(20.dp)
                .fillMaxWidth(fraction = 0.5f)
                .align(Alignment.CenterHorizontally),
            contentScale = ContentScale.FillWidth
        )
        GeneralInfoComposable(R.string.khi_sleep_sia_trends_info_as_intro_to_index_p2)
    }
}

/**
 * Page two has the same structure as page one, with its own strings and its second illustration.
 */
@Composable
fun TrendsInfoPageTwo() {
    Column(
        modifier = Modifier.padding(10.dp)
    ) {
        GeneralInfoComposable(R.string.khi_sleep_sia_trends_info_as_about_the_index_p1)
        // The image padding here is 10 dp instead of 20 dp, so this illustration sits closer to
        // its paragraphs. Its null content description again keeps screen readers from focusing
        // it.
        Image(
            painter = painterResource(id = R.drawable.info_illustration_sleep_wise_cleaned_bedtime_fullbg_2),
            contentDescription = null,
            modifier = Modifier
                .padding(10.dp)
                .fillMaxWidth(fraction = 0.5f)
                .align(Alignment.CenterHorizontally),
            contentScale = ContentScale.FillWidth
        )
        GeneralInfoComposable(R.string.khi_sleep_sia_trends_info_as_about_the_index_p2)
    }
}
