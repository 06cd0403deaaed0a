/*
 * Shows the device set-up screen of first-time use and ties it to a view model. The entry
 * composable takes state, a dispatch function and a side-effect flow from the view model, and
 * turns each side effect into a call to one of the navigation callbacks it was given. It blocks
 * back presses and sends the opening event once. PageContent draws the device image, a status line
 * and the set-up progress, but only while the state holds device data.
 */
package fi.velvotro.polarflow.activity.main.ftu

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.settingUpProgressBar
import fi.velvotro.polarflow.activity.compose.TransparentScaffoldingWithBackgroundImage
import fi.velvotro.polarflow.activity.main.ftu.viewmodel.FtuEvent
import fi.velvotro.polarflow.activity.main.ftu.viewmodel.FtuSideEffect
import fi.velvotro.polarflow.activity.main.ftu.viewmodel.FtuState
import fi.velvotro.polarflow.activity.main.ftu.viewmodel.FtuViewModel
import fi.velvotro.polarflow.core.ui.viewmodel.CollectInLaunchedEffect
import fi.velvotro.polarflow.core.ui.viewmodel.use
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.polarflow.models.remoteconfig_models.IntroductionDevice

/**
 * Performs no navigation of its own. Every route out of the screen goes through the callbacks the
 * caller passes in.
 */
@Composable
fun FtuSettingUpPage(
    viewModel: FtuViewModel,
    onShowFeatureIntroduction: (List<Int>) -> Unit,
    onNavigateToRegistrationReady: (IntroductionDevice?) -> Unit,
    onShowTrainingComputerUpdate: (UserDevice) -> Unit,
    onNavigateToMain: (UserDevice) -> Unit,
    onNavigateToWearDeviceSetUpDone: () -> Unit,
    onHandleDeviceSelected: (UserDevice?) -> Unit,
    onCloseView: () -> Unit
) {
    // Events go through the view model's reducer, so the view model stays the single owner of the
    // state across recompositions.
    val (state, dispatch, effectFlow) = use(viewModel)

    // Each side effect is forwarded to exactly one callback, together with its payload (actions
    // list, introduction device or user device), so the caller decides how to navigate.
    CollectInLaunchedEffect(effectFlow) { sideEffect ->
        when (sideEffect) {
            // CloseView and OpenWearDeviceSetUpDonePage carry no data, so they are matched as
            // objects rather than with an is check.
            FtuSideEffect.CloseView -> { onCloseView() }
            is FtuSideEffect.StartFeatureIntroductionActivity -> onShowFeatureIntroduction(sideEffect.actionsList)
            is FtuSideEffect.StartRegistrationDeviceReadyForUseActivity -> onNavigateToRegistrationReady(sideEffect.introductionDevice)
            is FtuSideEffect.StartFwuActivity -> onShowTrainingComputerUpdate(sideEffect.userDevice)
            is FtuSideEffect.StartMainActivity -> onNavigateToMain(sideEffect.userDevice)
            FtuSideEffect.OpenWearDeviceSetUpDonePage -> { onNavigateToWearDeviceSetUpDone() }
            is FtuSideEffect.OpenDeviceSettingsPage -> { onHandleDeviceSelected(sideEffect.userDevice) }
        }
    }

    // Consumes back presses while the device is being set up
    BackHandler { }

    // rememberSaveable keeps this flag across configuration changes and saved-state restore, so
    // OnSettingUpOpened is not dispatched again after, for example, a rotation.
    var isInitialComposition by rememberSaveable { mutableStateOf(true) }
    if (isInitialComposition) {
        LaunchedEffect(Unit) {
            dispatch(FtuEvent.OnSettingUpOpened)
            // The flag is cleared only after dispatch, inside the effect. After that, later
            // compositions skip the if block and never launch the effect again.
            isInitialComposition = false
        }
    }

    TransparentScaffoldingWithBackgroundImage(R.drawable.bg_gradient_01) {
        PageContent(state = state, onCloseView = onCloseView)
    }
}

@Composable
private fun PageContent(
    state: FtuState,
    onCloseView: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 35.dp)
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When ftuDeviceData is null the column stays empty, with no image, text or progress bar.
        state.ftuDeviceData?.let { ftuDeviceData ->
            Image(
                painter = painterResource(id = ftuDeviceData.imageResource),
                contentDescription = null,
                modifier = Modifier
                    .size(200.dp)
                    .testTag("deviceImage")
            )
            // This is true only when a registration result exists and its success is false. A
            // missing result falls back to false. For example, a null result shows the pairing
            // text, while success == false shows the error text.
            val isRegistrationError = state.deviceRegistrationResult?.success?.not() ?: false
            Text(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .testTag("settingUpText"),
                text = stringResource(
                    id = if (isRegistrationError) {
                        // Both string resources receive the device's marketing name as their
                        // format argument.
                        R.string.registration_error
                    } else {
                        R.string.setup_device_pairing_text
                    },
                    ftuDeviceData.marketingName
                ),
                color = MaterialTheme.colors.onBackground,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp
            )
            // The bar is 200 dp wide, the same width as the device image above it, and its fill
            // comes straight from settingUpProgress in the state.
            settingUpProgressBar(
                progress = state.settingUpProgress,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .width(200.dp)
                    .testTag("settingUpProgressBar")
            )
        }
    }
}
