/*
 * Builds a scrollable Compose get-started screen with two image cards, a continue-without-device
 * section and a support link. Each tap is passed to one of four caller-supplied lambdas.
 * GetStartedMainPage lays these out in one column. ImageCardButton and ContinueToTrainingLayout
 * are private helpers that hold no state; they only render and forward clicks. Each interactive
 * element carries a test tag so UI tests can find it.
 */
package fi.velvotro.polarflow.activity.main.getstarted

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.redRoundedCornerTextButton

/**
 * Keeps no state of its own: each callback is handed straight to its element's click handler, so
 * what happens after a tap is decided entirely by the caller.
 */
@Composable
fun GetStartedMainPage(
    onWatchCardClick: () -> Unit,
    onSensorCardClick: () -> Unit,
    onContinueClick: () -> Unit,
    onSupportClick: () -> Unit
) {
    // Modifier order matters here: background comes before verticalScroll, so it fills the
    // viewport behind the content. Padding comes after verticalScroll, so it scrolls with the
    // children. spacedBy(36.dp) adds gaps only between the five children, not before the first or
    // after the last.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background)
                .verticalScroll(rememberScrollState())
                .height(IntrinsicSize.Max)
                .padding(horizontal = 36.dp, vertical = 10.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(36.dp)
    ) {
        // TextAlign.Center centres lines within the text's own width, while the column still
        // places the text at the start edge.
        Text(
            text = stringResource(R.string.bBuyCard_introTextStation),
            modifier = Modifier.testTag("getStartedIntroText"),
            color = MaterialTheme.colors.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Light,
            textAlign = TextAlign.Center
        )

        // The two cards differ only in test tag, label, image and callback; both go through the
        // same ImageCardButton layout.
        ImageCardButton(
            modifier = Modifier
                .testTag("watchImageCard"),
            textRes = R.string.bBuyCard_addWatch,
            imageRes = R.drawable.nemo_small,
            onClick = onWatchCardClick
        )
        ImageCardButton(
            modifier = Modifier
                .testTag("sensorImageCard"),
            textRes = R.string.bBuyCard_useBluetoothDevice,
            imageRes = R.drawable.sensor_small,
            onClick = onSensorCardClick
        )

        ContinueToTrainingLayout(onContinueClick = onContinueClick)

        // The Box's contentAlignment is TopStart, but the support text overrides it with
        // align(BottomCenter), so where the link lands depends on the height the column gives this
        // Box.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // clickable comes first in the chain, so the tap target is only the text's own bounds,
            // not the whole Box.
            Text(
                text = stringResource(R.string.bBuyCard_needSupport),
                modifier =
                    Modifier
                        .clickable(onClick = onSupportClick)
                        .testTag("supportButton")
                        .align(Alignment.BottomCenter),
                color = MaterialTheme.colors.primary,
                fontSize = 16.sp,
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * The caller's modifier is extended with fillMaxWidth and applied to the card, so a test tag
 * passed in lands on the card, and the whole card is the click target.
 */
@Composable
private fun ImageCardButton(
    modifier: Modifier,
    @StringRes textRes: Int,
    @DrawableRes imageRes: Int,
    onClick: () -> Unit
) {
    ElevatedCard(onClick = onClick, modifier = modifier.fillMaxWidth()) {
        // Children stack in order: the image is at the bottom, the label is centred over it, and
        // the arrow icon is drawn last at the bottom-end corner. The Box's height follows the
        // image, which FillWidth scales to the card's width.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // A null contentDescription marks the image as decorative; the label text carries the
            // card's meaning.
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
            Text(
                text = stringResource(textRes),
                modifier = Modifier.align(Alignment.Center),
                color = Color.Red,
                fontSize = 16.sp,
                fontWeight = FontWeight.Light,
                textAlign = TextAlign.Center
            )
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                contentDescription = null,
                modifier =
                    Modifier
                        .size(40.dp)
                        .align(Alignment.BottomEnd),
                tint = Color.DarkGray
            )
        }
    }
}

/**
 * Places the guidance text above a full-width button, with a 10dp gap between them; the button
 * receives onContinueClick unchanged.
 */
@Composable
private fun ContinueToTrainingLayout(onContinueClick: () -> Unit) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.bBuyCard_withoutDevice_guidance),
            modifier = Modifier.testTag("withoutDeviceGuidance"),
            color = MaterialTheme.colors.primaryVariant,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )

        redRoundedCornerTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("continueButton"),
            text = stringResource(R.string.btn_continue),
            onClick = onContinueClick
        )
    }
}
