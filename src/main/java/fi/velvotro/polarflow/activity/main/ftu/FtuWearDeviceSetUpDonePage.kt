/*
 * Renders the last first-time-setup screen for a wear device, showing its image and a success or
 * failure message taken from FtuState. The public composable gets state, a dispatch function and
 * an effect flow from FtuViewModel, and routes each side effect to one of its three navigation
 * callbacks. It passes a click handler to the private PageContent, which sends
 * OnSaveAndSyncClicked when OK is pressed. Since back presses do nothing, the page is left only
 * when the view model answers with a side effect.
 */
package fi.velvotro.polarflow.activity.main.ftu

import fi.velvotro.polarflow.activity.compose.redRoundedCornerTextButton
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
import fi.velvotro.polarflow.activity.compose.TransparentScaffoldingWithBackgroundImage
import fi.velvotro.polarflow.activity.main.ftu.viewmodel.FtuEvent
import fi.velvotro.polarflow.activity.main.ftu.viewmodel.FtuSideEffect
import fi.velvotro.polarflow.activity.main.ftu.viewmodel.FtuState
import fi.velvotro.polarflow.activity.main.ftu.viewmodel.FtuViewModel
import fi.velvotro.polarflow.core.ui.viewmodel.CollectInLaunchedEffect
import fi.velvotro.polarflow.core.ui.viewmodel.use
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.polarflow.models.device.FtuDeviceData

/**
 * The caller owns navigation: this page only turns view-model side effects into calls of the three
 * callbacks.
 */
@Composable
fun FtuWearDeviceSetUpDonePage(
    viewModel: FtuViewModel,
    onShowFeatureIntroduction: (List<Int>) -> Unit,
    onNavigateToMain: (UserDevice) -> Unit,
    onCloseView: () -> Unit,
) {
    // The destructured state is read on each recomposition, dispatch sends FtuEvent values to the
    // view model, and effectFlow carries its one-shot FtuSideEffect values.
    val (state, dispatch, effectFlow) = use(viewModel)

    // Each effect is handled once as it arrives, so navigation is not repeated when the page
    // recomposes.
    CollectInLaunchedEffect(effectFlow) { effect ->
        when (effect) {
            is FtuSideEffect.StartFeatureIntroductionActivity -> onShowFeatureIntroduction(effect.actionsList)
            is FtuSideEffect.StartMainActivity -> onNavigateToMain(effect.userDevice)
            FtuSideEffect.CloseView -> onCloseView()
        }
    }

    // Back presses are consumed without any action on this page.
    BackHandler(onBack = {})
    // Both the handler and the content sit inside the scaffold's slot, drawn over the given
    // background drawable.
    TransparentScaffoldingWithBackgroundImage(R.drawable.sync_data_back_nav) {
        // Keyed on dispatch, the lambda keeps the same instance across recompositions. A new one
        // is built only if dispatch changes, so PageContent does not get a fresh onClick each
        // time.
        val onSaveAndSync = remember(dispatch) { { dispatch(FtuEvent.OnSaveAndSyncClicked) } }
        PageContent(state = state, onSaveAndSync = onSaveAndSync)
    }
}

/**
 * Lays out the device image, an optional status text and an OK button pinned to the bottom of a
 * padded full-screen Box.
 */
@Composable
private fun PageContent(state: FtuState, onSaveAndSync: () -> Unit) {
    val deviceData = state.ftuDeviceData

    Box(
        modifier =
            Modifier.fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(top = 35.dp, bottom = 20.dp)
    ) {
        // With no device data the Box stays empty, so not even the OK button appears until
        // ftuDeviceData is set.
        deviceData?.let {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(it.imageResource),
                    contentDescription = null,
                    modifier = Modifier.size(200.dp).testTag("deviceImage"),
                )

                // While no registration result exists, only the image and the button are shown.
                // Once it arrives, success shows two texts and failure shows one.
                state.deviceRegistrationResult?.let { result ->
                    if (result.success) {
                        Text(
                            stringResource(R.string.set_up_done),
                            modifier = Modifier.padding(top = 20.dp).width(200.dp).testTag("setUpCompletedText"),
                            color = MaterialTheme.colors.onSurface,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        )

                        Text(
                            text = stringResource(R.string.wear_os_paired_subtitle, deviceData.marketingName),
                            modifier = Modifier.padding(vertical = 16.dp).testTag("readyToUseText"),
                            color = MaterialTheme.colors.onSurface,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                        )
                    } else {
                        // The failure text also includes the device's marketing name, so the user
                        // sees which device failed.
                        Text(
                            stringResource(R.string.set_up_failed, deviceData.marketingName),
                            modifier = Modifier.padding(top = 20.dp).width(200.dp).testTag("setUpFailedText"),
                            color = MaterialTheme.colors.onSurface,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }

            // The button is a sibling of the Column, aligned to the Box's bottom centre. It
            // dispatches the same save-and-sync event whether registration succeeded or failed.
            redRoundedCornerTextButton(
                modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter).testTag("okButton"),
                text = stringResource(android.R.string.ok),
                onClick = onSaveAndSync,
            )
        }
    }
}
