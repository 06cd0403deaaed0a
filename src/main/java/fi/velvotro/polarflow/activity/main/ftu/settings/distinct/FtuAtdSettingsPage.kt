/*
 * Runs a first-time setup step where the user chooses whether ATD is enabled and then saves.
 * FtuAtdSettingsPage connects the screen to FtuViewModel. It takes state, a dispatch function and
 * a side-effect stream from it, routes each side effect to a host-supplied navigation callback,
 * and sends an initial enable event. PageContent only draws the current FtuState and reports the
 * toggle and save taps back as FtuEvents. The view model therefore owns every state change, and
 * the page leaves only when the view model emits a navigation side effect.
 */
package fi.velvotro.polarflow.activity.main.ftu.settings.distinct

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.accentColor
import fi.velvotro.polarflow.activity.compose.secondaryColor
import fi.velvotro.polarflow.activity.compose.TransparentScaffoldingWithBackgroundImage
import fi.velvotro.polarflow.activity.main.ftu.viewmodel.FtuEvent
import fi.velvotro.polarflow.activity.main.ftu.viewmodel.FtuSideEffect
import fi.velvotro.polarflow.activity.main.ftu.viewmodel.FtuState
import fi.velvotro.polarflow.activity.main.ftu.viewmodel.FtuViewModel
import fi.velvotro.polarflow.core.ui.viewmodel.CollectInLaunchedEffect
import fi.velvotro.polarflow.core.ui.viewmodel.use
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.polarflow.models.remoteconfig_models.IntroductionDevice
import fi.velvotro.polarflow.activity.compose.redRoundedCornerTextButton

/**
 * The four callbacks come from the host, so this page performs no navigation of its own. Each
 * callback matches one FtuSideEffect type and receives that effect's payload.
 */
@Composable
fun FtuAtdSettingsPage(
    viewModel: FtuViewModel,
    onShowFeatureIntroduction: (actionsList: List<Int>) -> Unit,
    onNavigateToRegistrationReady: (introductionDevice: IntroductionDevice?) -> Unit,
    onShowTrainingComputerUpdate: (userDevice: UserDevice) -> Unit,
    onNavigateToMain: (userDevice: UserDevice) -> Unit
) {
    // The state is read again on each recomposition. dispatch is the only path from this UI back
    // into the view model.
    val (state, dispatch, sideEffects) = use(viewModel)

    // Each side effect emitted by the view model goes to exactly one callback. This is how saving
    // ends up on the feature introduction, registration ready, firmware update or main screen.
    CollectInLaunchedEffect(sideEffects) { sideEffect ->
        when (sideEffect) {
            is FtuSideEffect.StartFeatureIntroductionActivity ->
                onShowFeatureIntroduction(sideEffect.actionsList)

            is FtuSideEffect.StartRegistrationDeviceReadyForUseActivity -> onNavigateToRegistrationReady(
                sideEffect.introductionDevice
            )

            is FtuSideEffect.StartFwuActivity -> onShowTrainingComputerUpdate(sideEffect.userDevice)
            is FtuSideEffect.StartMainActivity -> onNavigateToMain(sideEffect.userDevice)
        }
    }

    // Keying on Unit runs this once when the page enters composition, not on every recomposition.
    // That makes ATD start as enabled before the user touches the switch.
    LaunchedEffect(Unit) {
        dispatch(FtuEvent.OnATDEnableSelected(true))
    }

    // The empty handler consumes system back presses, so the user cannot leave this setup step
    // with the back button.
    BackHandler(
        onBack = {
            // Disable back navigation
        },
    )

    TransparentScaffoldingWithBackgroundImage(
        R.drawable.bg_premium_blur,
    ) {
        PageContent(state = state, onEvent = { dispatch(it) })
    }
}

/**
 * Stateless content. Everything shown comes from state, and every user action goes out through
 * onEvent.
 */
@Composable
private fun PageContent(state: FtuState, onEvent: (FtuEvent) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .width(IntrinsicSize.Max)
            .padding(horizontal = 16.dp)
            .padding(bottom = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title and device image are drawn only when ftuDeviceData is non-null. Otherwise the
        // column starts directly with the 26dp spacer.
        state.ftuDeviceData?.let { ftuDeviceData ->
            // Title
            Text(
                modifier = Modifier.testTag("titleText"),
                text = stringResource(
                    R.string.FIRST_TIME_USER_TUTORIAL_WELCOME_TO_POLARFLOW,
                    ftuDeviceData.marketingName,
                ),
                fontSize = 16.sp,
                color = MaterialTheme.colors.onSurface,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(10.dp))

            // Device image
            Image(
                modifier = Modifier
                    .size(175.dp)
                    .testTag("deviceImage"),
                painter = painterResource(ftuDeviceData.imageResource),
                contentDescription = null,
            )
        }

        Spacer(modifier = Modifier.height(26.dp))

        // The text takes weight 1f, so the switch keeps its natural width at the row's end. The
        // switch shows on only when atdEnabled is exactly true, so null displays as off. Its
        // callback ignores isChecked and sends the negation of the stored value: true sends false,
        // false sends true, and null sends true. The view model decides what the switch shows
        // next.
        Row(
            modifier = Modifier
                .padding(0.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // ATD settings text
            Text(
                modifier = Modifier
                    .weight(1f)
                    .testTag("atdSettingsText"),
                text = stringResource(R.string.ATD_SETTINGS_DESCRIPTION_TITLE),
                fontSize = 14.sp,
                color = MaterialTheme.colors.onSurface,
            )

            // ATD switch
            Switch(
                checked = state.atdEnabled == true,
                onCheckedChange = { isChecked ->
                    onEvent(FtuEvent.OnATDEnableSelected(state.atdEnabled?.not() ?: true))
                },
                enabled = true,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = accentColor,
                    checkedTrackColor = accentColor.copy(alpha = 0.2f),
                    uncheckedThumbColor = Color.White,
                    uncheckedTrackColor = secondaryColor.copy(alpha = 0.8f),
                ),
            )
        }

        // Explanatory note under the toggle, in smaller secondary-colored text.
        Text(
            text = stringResource(R.string.ATD_SETTINGS_INFO_TEXT),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 10.sp,
            color = secondaryColor,
            textAlign = TextAlign.Center,
            lineHeight = 14.sp,
        )

        // The save button below is disabled and shows loading while savingOngoing is true.
        // Repeated taps therefore cannot send OnSaveAndSyncClicked again until the view model
        // clears that flag.
        Spacer(modifier = Modifier.weight(1f))

        // Save button
        redRoundedCornerTextButton(
            text = stringResource(R.string.FIRST_TIME_USER_TUTORIAL_SAVE_BUTTON),
            enabled = !state.savingOngoing,
            isLoading = state.savingOngoing,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("saveButton"),
            onClick = {
                onEvent(FtuEvent.OnSaveAndSyncClicked)
            },
        )
    }
}
