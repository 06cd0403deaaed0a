/*
 * Renders two onboarding help pages, one for the sensor and one for the watch, that share one
 * scrollable layout: a full-width image, a bold title, two paragraphs and an underlined support
 * link held at the bottom. The public functions only choose drawable and string resources and pass
 * the support click callback through to the private layout. Each text carries a test tag so UI
 * tests can find it by name.
 */
package fi.velvotro.polarflow.activity.main.getstarted

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.R

/**
 * Shared layout for both pages, filled only from the resource IDs and the callback it is given.
 */
@Composable
private fun GetStartedSecondPage(
    @DrawableRes imageRes: Int,
    @StringRes titleRes: Int,
    @StringRes firstParagraphRes: Int,
    @StringRes secondParagraphRes: Int,
    onSupportClick: () -> Unit
) {
    // The order of the modifiers matters: fillMaxSize sets a minimum of the full screen height,
    // and verticalScroll lifts the maximum height. height(IntrinsicSize.Max) then gives the column
    // a bounded height inside the scroll, so the Box further down has a finite remainder to fill.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background)
                .verticalScroll(rememberScrollState())
                .height(IntrinsicSize.Max),
        verticalArrangement = Arrangement.spacedBy(32.dp),
    ) {
        // The image is decorative, so contentDescription is null and screen readers skip it.
        // FillWidth scales its height to keep the aspect ratio at full width.
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        // The outer 32dp spacing separates the image, this text block and the support box. Inside
        // this block the texts are 14dp apart.
        Column(
            modifier = Modifier.padding(horizontal = 22.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Text(
                text = stringResource(titleRes),
                modifier = Modifier
                    .testTag("title"),
                color = MaterialTheme.colors.onBackground,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            // The top padding adds to the 14dp spacing, so the first paragraph sits 32dp below the
            // title, while the second follows it by only 14dp.
            Text(
                text = stringResource(firstParagraphRes),
                modifier = Modifier
                    .padding(top = 18.dp)
                    .testTag("firstParagraph"),
                color = MaterialTheme.colors.onBackground,
                fontSize = 14.sp,
            )
            Text(
                text = stringResource(secondParagraphRes),
                modifier = Modifier
                    .testTag("secondParagraph"),
                color = MaterialTheme.colors.onBackground,
                fontSize = 14.sp,
            )
        }
        // Fills the remaining height so the support link sits at the bottom
        Box(modifier = Modifier.fillMaxSize()) {
            // Padding comes before clickable, so the 10dp bottom gap stays outside the tappable
            // area. align places the link at the bottom centre of the Box.
            Text(
                text = stringResource(R.string.support_button),
                modifier = Modifier
                    .padding(bottom = 10.dp)
                    .clickable(onClick = onSupportClick)
                    .testTag("supportButton")
                    .align(Alignment.BottomCenter),
                color = MaterialTheme.colors.onBackground,
                fontSize = 16.sp,
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Sensor variant of the shared layout, using the sensor graphic and the sensor help strings.
 */
@Composable
fun GetStartedSensorPage(onSupportClick: () -> Unit) {
    GetStartedSecondPage(
        imageRes = R.drawable.sensor_graphics,
        titleRes = R.string.helpGetStartedSensorText2,
        firstParagraphRes = R.string.helpGetStartedSensorText1_p1,
        secondParagraphRes = R.string.helpGetStartedSensorText1_p2,
        onSupportClick = onSupportClick,
    )
}

/**
 * Watch variant, identical in structure to the sensor page apart from its resources.
 */
@Composable
fun GetStartedWatchPage(onSupportClick: () -> Unit) {
    GetStartedSecondPage(
        imageRes = R.drawable.watch_graphics,
        titleRes = R.string.helpGetStartedWatchText2,
        firstParagraphRes = R.string.helpGetStartedWatchText1_p1,
        secondParagraphRes = R.string.helpGetStartedWatchText1_p2,
        onSupportClick = onSupportClick,
    )
}
