/*
 * Supplies four information pages to a paged dialog base class through infoItems and dialogTag.
 * Each page method passes its own title and body string resources into one shared infoPage layout.
 * That layout adds a close button, a zone bars image and a fixed feature name above the varying
 * text. The order of the list fixes each page's position.
 */
package fi.velvotro.polarflow.view.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.TextStyles
import fi.velvotro.polarflow.view.composables.PagerPage

internal class AtpInfoDialog : PagedInfoDialog() {

    /**
     * The getter returns the same constant tag on every read.
     */
    override val dialogTag: String
        get() = "AtpInfoDialog"

    /**
     * Each read builds a new list of four PagerPage wrappers. The string lookups run only when a
     * wrapped lambda is composed, not when the list is built.
     */
    override val infoItems: List<PagerPage>
        get() = listOf(
            PagerPage { pageOne() },
            PagerPage { pageTwo() },
            PagerPage { pageThree() },
            PagerPage { pageFour() }
        )

    @Composable
    private fun pageOne() {
        infoPage(
            title = stringResource(id = R.string.atp_info_page1_title),
            body = stringResource(id = R.string.atp_info_page1_body)
        )
    }

    @Composable
    private fun pageTwo() {
        infoPage(
            title = stringResource(id = R.string.atp_info_page2_title),
            body = stringResource(id = R.string.atp_info_page2_body)
        )
    }

    @Composable
    private fun pageThree() {
        infoPage(
            title = stringResource(id = R.string.atp_info_page3_title),
            body = stringResource(id = R.string.atp_info_page3_body)
        )
    }

    @Composable
    private fun pageFour() {
        infoPage(
            title = stringResource(id = R.string.atp_info_page4_title),
            body = stringResource(id = R.string.atp_info_page4_body)
        )
    }

    /**
     * This is the single layout shared by all four pages, so changes here affect every page. The
     * whole column scrolls vertically, so a long body stays reachable. The scroll state is
     * remembered within the composition.
     */
    @Composable
    private fun infoPage(title: String, body: String) {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The Row fills the width and uses Start arrangement, which pins the button to the
            // leading edge while the outer column centers everything else.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A click calls dismissDialog from the base class. The test tag is the handle UI
                // tests use to find this button.
                IconButton(
                    onClick = { dismissDialog() },
                    modifier = Modifier.padding(4.dp).testTag("atpInfoCloseButton")
                ) {
                    Icon(
                        painter = painterResource(R.drawable.svg_ic_back),
                        tint = androidx.compose.ui.graphics.Color.Black,
                        contentDescription = stringResource(R.string.COMMON_ACCESSIBILITY_BACK_BUTTON)
                    )
                }
            }
            Column(
                modifier = Modifier.padding(horizontal = 27.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null contentDescription marks the image as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(R.drawable.zone_bars_image),
                    contentDescription = null,
                    modifier = Modifier.testTag("zoneBarsImage")
                )
                // The feature name is identical on all four pages; only the title and body change.
                Text(
                    text = stringResource(R.string.atp_info_feature_name),
                    modifier = Modifier.padding(top = 32.dp).testTag("featureNameText"),
                    style = TextStyles.subheadS,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = title,
                    modifier = Modifier.testTag("titleText"),
                    style = TextStyles.headlineL,
                    textAlign = TextAlign.Center
                )
                // The body's 20dp top padding separates it from the title. The title has no
                // padding, so it sits directly under the feature name.
                Text(
                    text = body,
                    modifier = Modifier.padding(top = 20.dp).testTag("bodyText"),
                    style = TextStyles.bodyS,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
