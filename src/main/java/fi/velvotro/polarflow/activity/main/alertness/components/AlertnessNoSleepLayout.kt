/*
 * Shows a full-height card explaining that a sleep-based calculation cannot start yet. It can
 * offer a button for adding sleep manually, and always ends with a support link.
 * AlertnessNoSleepHandler supplies fixed string resources to AlertnessNoSleepCard and decides from
 * the sleep date whether the button appears. The card places SleepButton in its upper part, which
 * passes the date back to the caller on click. It places SupportButton at the bottom, which opens
 * the support page through an ACTION_VIEW intent.
 */
package fi.velvotro.polarflow.activity.main.alertness.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.util.BrowserLauncher
import org.joda.time.LocalDate

/**
 * Strings arrive as resource ids so the same layout can carry different text. The sleep button and
 * its two caption lines appear only when showSleepButton is true, and the click callback is
 * forwarded unchanged to SleepButton.
 */
@Composable
internal fun AlertnessNoSleepCard(
    modifier: Modifier = Modifier,
    titleRes: Int,
    descriptionRes: Int,
    sleepButtonRes: Int,
    supportRes: Int,
    showSleepButton: Boolean,
    sleepDate: LocalDate,
    onAddSleepButtonClick: (LocalDate) -> Unit = {}
) {
    // SpaceBetween together with fillMaxSize pins the first inner column to the top and the second
    // to the bottom, leaving any spare height between them.
    Column(
        modifier = modifier
            .background(MaterialTheme.colors.surface)
            .fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(titleRes),
                modifier = Modifier
                    .padding(top = 24.dp, bottom = 20.dp)
                    .align(Alignment.CenterHorizontally),
                color = MaterialTheme.colors.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight(600),
                letterSpacing = -0.19.sp,
            )

            Text(
                text = stringResource(descriptionRes),
                color = MaterialTheme.colors.onSurface,
                fontSize = 13.sp,
                letterSpacing = -0.19.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(15.dp)
                    .align(Alignment.CenterHorizontally),
            )

            if (showSleepButton) {
                SleepButton(sleepDate = sleepDate, onAddSleepButtonClick = onAddSleepButtonClick)
                // The caption is upper-cased at runtime from the localized string, so the resource
                // itself can stay in normal case.
                Text(
                    text = stringResource(R.string.flow_add_sleep).uppercase(),
                    color = MaterialTheme.colors.onSurface,
                    fontSize = 14.sp,
                    modifier = Modifier.padding(top = 15.dp, bottom = 5.dp),
                )

                Text(
                    text = stringResource(R.string.flow_sleep_tracking_info_body_1),
                    color = MaterialTheme.colors.onSurface,
                    fontSize = 14.sp,
                )
            }
        }

        Column(
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // sleepButtonRes supplies this footer label, and the 68dp top padding keeps a minimum
            // gap from the upper group even when the card is short.
            Text(
                text = stringResource(sleepButtonRes),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 68.dp),
                color = MaterialTheme.colors.onSurface,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = -0.27.sp,
            )

            SupportButton(
                titleRes = supportRes,
                supportLink = "https://support.vendor.example/en/sleep-guide?utm_source=in_app_link&utm_medium=app"
            )
        }
    }
}

/**
 * Fixes every string the card shows and turns the caller's flag into the card's showSleepButton.
 * The button appears only when the date check holds and the incoming showSleepButton is false.
 */
@Composable
fun AlertnessNoSleepHandler(
    modifier: Modifier = Modifier,
    showSleepButton: Boolean,
    sleepDate: LocalDate,
    onAddSleepButtonClick: (LocalDate) -> Unit
) {
    // True when the sleep date lies within the last week and a day
    val dateNeedsToBeOverAWeek = remember {
        // With today as day D, the bound is D minus 8 days. A sleepDate of D minus 7 is after it
        // and gives true, while D minus 8 or earlier gives false. Because remember has no keys,
        // this is computed once when first composed and is not recomputed if sleepDate or the
        // current day changes later.
        LocalDate.now().minusWeeks(1).minusDays(1).isBefore(sleepDate)
    }
    AlertnessNoSleepCard(
        modifier = modifier,
        titleRes = R.string.flow_sleep_tracking_calculation_on_day_progress,
        descriptionRes = R.string.flow_sleep_tracking_calculation_to_start_sleep,
        sleepButtonRes = R.string.flow_sleep_ready_page_cta_sleep_without_ring,
        supportRes = R.string.flow_sleep_tracking_compatibility_info,
        showSleepButton = dateNeedsToBeOverAWeek && !showSleepButton,
        sleepDate = sleepDate,
        onAddSleepButtonClick = onAddSleepButtonClick
    )
}

@Composable
fun SleepButton(
    sleepDate: LocalDate,
    onAddSleepButtonClick: (LocalDate) -> Unit
) {
    // The click hands back the sleepDate this button was composed with, and the testTag lets UI
    // tests locate the button.
    Button(
        onClick = { onAddSleepButtonClick(sleepDate) },
        modifier = Modifier
            .padding(top = 40.dp)
            .height(44.dp)
            .widthIn(min = 133.dp)
            .testTag("addSleepButton"),
        shape = RoundedCornerShape(40),
        colors = ButtonDefaults.buttonColors(backgroundColor = PolarColors.primaryButtonColor()),
    ) {
        Text(
            text = stringResource(R.string.flow_sleep_ready_page_cta_sleep_without_ring),
        )
    }
}

@Composable
fun SupportButton(
    titleRes: Int,
    supportLink: String
) {
    // The view, intent and context are read during composition so the click lambda can use them
    // later, when composition locals are not readable.
    val view = LocalView.current
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(supportLink))
    val context = LocalContext.current
    TextButton(
        onClick = {
            BrowserLauncher.launchBrowserOrShowError(view.rootView) {
                context.startActivity(intent)
            }
        },
        modifier = Modifier.padding(top = 10.dp, bottom = 30.dp)
    ) {
        Text(
            text = stringResource(titleRes),
            color = PolarColors.linkTextColor(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = -0.16.sp,
            textDecoration = TextDecoration.Underline,
        )
    }
}
