/*
 * Renders the device-found step of first-time setup and connects it to FtuViewModel: the state
 * from use() decides what is drawn, user actions go back as FtuEvent values, and one-shot
 * FtuSideEffect values collected in a launched effect trigger navigation, a toast or
 * companion-device association. Association runs through CompanionDeviceHelper.associate. When the
 * helper hands back an IntentSender, the activity-result launcher shows the system picker, and
 * onDevicePicked turns the returned result into an OnAssociationResult event. A remembered
 * dialogShown flag controls the cancel confirmation dialog: a back press or the cancel button sets
 * it, and either dialog button clears it.
 */
package fi.velvotro.polarflow.activity.main.ftu

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.IntentSender
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.dialogButtonColor
import fi.velvotro.polarflow.activity.compose.SingleChoiceSegmentedSelector
import fi.velvotro.polarflow.activity.compose.TransparentScaffoldingWithBackgroundImage
import fi.velvotro.polarflow.activity.main.ftu.viewmodel.FtuEvent
import fi.velvotro.polarflow.activity.main.ftu.viewmodel.FtuSideEffect
import fi.velvotro.polarflow.activity.main.ftu.viewmodel.FtuState
import fi.velvotro.polarflow.activity.main.ftu.viewmodel.FtuViewModel
import fi.velvotro.polarflow.core.device.ftu.AssociationResult
import fi.velvotro.polarflow.core.ui.viewmodel.CollectInLaunchedEffect
import fi.velvotro.polarflow.core.ui.viewmodel.use
import fi.velvotro.polarflow.core.utils.CompanionDeviceHelper
import fi.velvotro.polarflow.models.device.FtuDeviceData
import fi.velvotro.polarflow.models.device.FtuDeviceType
import fi.velvotro.polarflow.util.findActivity
import fi.velvotro.polarflow.activity.compose.redRoundedCornerTextButton
import fi.velvotro.polarflow.activity.compose.whiteRoundedCornerRedTextButton

/**
 * Sets the flag that opens the cancel dialog unless a connection is in progress. The BackHandler
 * that calls this is always enabled, so during connecting the back press is consumed and nothing
 * changes.
 */
private fun dismissOnBack(state: FtuState, dialogShown: MutableState<Boolean>) {
    if (!state.ftuConnectingOngoing) {
        dialogShown.value = true
    }
}

/**
 * Converts the picker's ActivityResult into exactly one association event. For example, RESULT_OK
 * with an intent that holds the device extra gives Succeeded(device), while RESULT_CANCELED gives
 * Failed without reading the intent at all.
 */
private fun onDevicePicked(onEvent: (FtuEvent) -> Unit, result: ActivityResult) {
    // A cancelled or failed picker reports a failed association, so the flow does not keep
    // waiting for a result.
    val data = result.data
    if (result.resultCode != Activity.RESULT_OK || data == null) {
        onEvent(FtuEvent.OnAssociationResult(AssociationResult.Failed))
        return
    }
    // The single-argument getParcelableExtra overload is deprecated on newer Android versions, and
    // the suppression keeps that call without a warning.
    @Suppress("DEPRECATION")
    val device = data.getParcelableExtra<BluetoothDevice>(CompanionDeviceManager.EXTRA_DEVICE)
    // A successful result without a device extra is also reported as a failed association.
    if (device != null) {
        onEvent(FtuEvent.OnAssociationResult(AssociationResult.Succeeded(device)))
    } else {
        onEvent(FtuEvent.OnAssociationResult(AssociationResult.Failed))
    }
}

/**
 * Shows the device found page of the FTU flow.
 * @param viewModel the viewModel containing the results for this page
 * @param onCloseView function to be called when the view is to be closed
 * @param showEnableLocationDialog function to display popup to turn on location
 * @param openSettingUpPage opens the Setting Up page
 */
@Composable
fun FtuDeviceFoundPage(
    viewModel: FtuViewModel,
    onCloseView: () -> Unit,
    showEnableLocationDialog: () -> Unit,
    openSettingUpPage: () -> Unit
) {
    // Captured during composition so the side-effect handler can show the toast and look up the
    // hosting Activity.
    val context = LocalContext.current
    // remember keeps the cancel-dialog flag across recompositions. It starts false, so the dialog
    // is closed whenever the page enters composition.
    val dialogShown = remember { mutableStateOf(false) }
    // Destructures what use returns into the current state, the event sender and the side-effect
    // stream; state is read again on each recomposition.
    val (state, event, sideEffects) = use(viewModel)

    // Back press opens the cancel dialog unless connecting is ongoing.
    BackHandler {
        dismissOnBack(state, dialogShown)
    }

    // The launcher must be registered during composition. Every result, cancellations included,
    // goes to onDevicePicked.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            onDevicePicked(event, it)
        }

    // Effects not listed fall to the else branch and are ignored here. AssociateIfNeeded passes
    // its macAddress as the deviceName argument and hands over the launcher so that a system
    // picker can be shown.
    CollectInLaunchedEffect(sideEffects) { effect ->
        when (effect) {
            FtuSideEffect.CloseView -> onCloseView()
            FtuSideEffect.EnableLocation -> showEnableLocationDialog()
            FtuSideEffect.NoNetworkConnection ->
                Toast.makeText(context, R.string.ftu_no_network, Toast.LENGTH_LONG).show()
            is FtuSideEffect.AssociateIfNeeded ->
                startEnableLocation(context, effect.macAddress, launcher) { event(it) }
            FtuSideEffect.OpenSettingUpPage -> openSettingUpPage()
            else -> Unit
        }
    }

    TransparentScaffoldingWithBackgroundImage(R.drawable.ftu_device_background_image) {
        // The setter lambda lets PageContent open and close the cancel dialog, while the flag
        // itself stays owned by this composable.
        PageContent(state, dialogShown.value, { dialogShown.value = it }, onCloseView, { event(it) })
    }
}

/**
 * Starts companion-device association for the given address and reports the outcomes that do not
 * go through the picker. If no Activity can be found from the context, Failed is sent at once. If
 * associate returns false, NotNeeded is sent. If it returns true, the result arrives later through
 * the launcher and onDevicePicked.
 */
private fun startEnableLocation(
    context: Context,
    deviceName: String,
    launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    onEvent: (FtuEvent.OnAssociationResult) -> Unit
) {
    val activity = context.findActivity()
    if (activity != null) {
        // The permission callback is empty, so this page takes no action when the helper invokes
        // it. A failure reported by the helper is sent as Failed.
        val isLocationRequested = CompanionDeviceHelper.associate(
            deviceName,
            activity,
            false,
            startIntentForResultCallback = { intentSender -> launchIntentSender(launcher, intentSender) },
            bluetoothConnectionPermissionCallback = {},
            associationFailedCallback = { onEvent(FtuEvent.OnAssociationResult(AssociationResult.Failed)) },
            logTag = "FtuDeviceFoundPage"
        )

        if (!isLocationRequested) {
            onEvent(FtuEvent.OnAssociationResult(AssociationResult.NotNeeded))
        }
    } else {
        onEvent(FtuEvent.OnAssociationResult(AssociationResult.Failed))
    }
}

/**
 * Wraps the IntentSender in an IntentSenderRequest with no fill-in intent or flags, which is the
 * input type StartIntentSenderForResult expects.
 */
private fun launchIntentSender(
    launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    intentSender: IntentSender
) {
    launcher.launch(
        IntentSenderRequest.Builder(intentSender).build()
    )
}

/**
 * Draws the device details, the buttons pinned to the bottom center and, when requested, the
 * cancel dialog. The showEnableLocationDialog parameter is the setter passed from
 * FtuDeviceFoundPage: true opens the cancel dialog and false closes it.
 */
@Suppress("LongParameterList")
@Composable
private fun PageContent(
    state: FtuState,
    dialogShown: Boolean,
    showEnableLocationDialog: (Boolean) -> Unit,
    onCloseView: () -> Unit,
    onEvent: (FtuEvent) -> Unit
) {
    Box(modifier = Modifier.fillMaxSize(1f).padding(horizontal = 16.dp)) {
        val data = state.ftuDeviceData
        if (data != null) {
            DeviceInformation(data, state.is12HourFormat) {
                onEvent(FtuEvent.OnHandednessSelected(it))
            }
            // True only for WEAR_OS devices. Buttons uses it solely to choose the start button's
            // label.
            val wearsOnRight = data.deviceType == FtuDeviceType.WEAR_OS
            // The connecting flag is passed to Buttons under this name; while it is true, the
            // cancel button is invisible.
            val isDialogShown = state.ftuConnectingOngoing
            Buttons(
                Modifier
                    .padding(bottom = 20.dp)
                    .align(Alignment.BottomCenter),
                wearsOnRight,
                isDialogShown,
                { onEvent(FtuEvent.OnContinueClicked) },
                { showEnableLocationDialog(true) }
            )
            if (dialogShown) {
                val deviceName = data.marketingName
                // Confirming sends OnCancelClicked and then closes the dialog. Dismissing only
                // closes it and sends no event.
                CancelDialog(deviceName, { showEnableLocationDialog(false) }, { onEvent(FtuEvent.OnCancelClicked); showEnableLocationDialog(false) })
            }
        } else {
            onCloseView()
        }
    }
}

/**
 * For WEAR_OS devices, shows the already-paired message and the handedness title, and also shows a
 * two-option selector when handedness is known.
 */
@Composable
private fun WearOsComponents(data: FtuDeviceData, rightHanded: Boolean?, onEvent: (Boolean) -> Unit) {
    val deviceName = data.marketingName
    val alreadyPaired = stringResource(R.string.selection_wear_os_already_paired, deviceName)
    Text(
        alreadyPaired,
        Modifier
            .padding(top = 30.dp)
            .testTag("wearOsAlmostReadyText"),
        color = MaterialTheme.colors.onBackground,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
    Text(
        stringResource(R.string.ftu_draw_select_handedness_text),
        Modifier
            .padding(top = 26.dp)
            .fillMaxWidth()
            .testTag("handednessSelectTitle"),
        color = MaterialTheme.colors.onBackground,
        fontSize = 14.sp
    )
    // A null handedness hides the selector entirely, while the title above stays visible.
    rightHanded?.let {
        val options = listOf(stringResource(R.string.ftu_draw_left_handedness), stringResource(R.string.ftu_draw_right_handedness))
        // Index 0 is left and index 1 is right. With rightHanded = true the selector starts on
        // index 1, and tapping index 0 calls onEvent(false).
        SingleChoiceSegmentedSelector(
            modifier = Modifier
                .padding(top = 5.dp)
                .fillMaxWidth()
                .testTag("handednessSelector"),
            options = options,
            selectedIndex = if (it) 1 else 0,
            onIndexSelect = { index -> onEvent(index == 1) }
        )
    }
}

/**
 * Stacks the device image above the type-specific text. The handedness callback is forwarded only
 * to the WEAR_OS branch, so other device types never raise it.
 */
@Composable
private fun DeviceInformation(data: FtuDeviceData, rightHanded: Boolean?, onEvent: (Boolean) -> Unit) {
    Column(
        modifier = Modifier.padding(top = 35.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Image of the device to be set up
        Image(
            painterResource(data.imageResource),
            null,
            Modifier
                .size(200.dp)
                .testTag("deviceImage")
        )
        if (data.deviceType == FtuDeviceType.WEAR_OS) {
            WearOsComponents(data, rightHanded, onEvent)
        } else {
            NonWearOsComponents(data)
        }
    }
}

/**
 * Shows the found message, the device id and the product info. A compatibility notice is added
 * only when the data flags the user's phone model as problematic.
 */
@Composable
private fun NonWearOsComponents(data: FtuDeviceData) {
    val deviceFound = stringResource(R.string.selection_final_page_text, data.marketingName)
    Text(
        deviceFound,
        Modifier
            .padding(top = 35.dp)
            .testTag("nonWearOsDeviceFoundText"),
        color = MaterialTheme.colors.onBackground,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )

    val deviceId = stringResource(R.string.ftu_device_found_subtitle, data.deviceUuid.deviceId)
    Text(
        deviceId,
        Modifier.testTag("deviceIdText"),
        color = MaterialTheme.colors.onBackground,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )

    // One device type selects the first product-info string, and every other type reaching this
    // branch gets the second. Both are formatted with the marketing name.
    val productInfoText =
        if (data.deviceType == FtuDeviceType.POLAR_OS) R.string.connect_product_info_polar_os else R.string.connect_product_info_pre_v5
    val productInfo = stringResource(productInfoText, data.marketingName)
    Text(
        productInfo,
        Modifier
            .padding(vertical = 16.dp)
            .testTag("productInfoText"),
        color = MaterialTheme.colors.onBackground,
        fontSize = 14.sp,
        textAlign = TextAlign.Center
    )

    if (data.userHasProblematicPhoneModel) {
        // The composition local is read during composition, and the click lambda captures the
        // handler it returns.
        val uriHandler = LocalUriHandler.current
        Text(
            stringResource(R.string.connect_product_info_android_compatibility_bullet),
            Modifier
                .clickable {
                    uriHandler.openUri("https://support.vendor.example/en/android-compatibility-notice?blredir&utm_source=App_InApp_Link&utm_medium=app")
                }
                .testTag("problematicPhoneModelText"),
            color = MaterialTheme.colors.onBackground,
            fontSize = 14.sp,
            fontStyle = FontStyle.Italic,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Lays out the start and cancel buttons 10 dp apart. isDialogShown is the connecting flag from
 * PageContent: the start button receives both its negation and the flag itself, and the cancel
 * button receives its negation. Alpha 0 keeps the cancel button's space in the bottom-aligned
 * column, so the start button does not shift when connecting begins.
 */
@Composable
private fun Buttons(
    modifier: Modifier,
    wearsOnRight: Boolean,
    isDialogShown: Boolean,
    continueFTU: () -> Unit,
    cancelFTU: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        redRoundedCornerTextButton(
            Modifier
                .fillMaxWidth()
                .testTag("startButton"),
            stringResource(if (wearsOnRight) R.string.ftu_device_found_connect_button else R.string.connect_button),
            !isDialogShown,
            isDialogShown,
            continueFTU
        )
        // Hidden while connecting
        whiteRoundedCornerRedTextButton(
            Modifier
                .alpha(if (isDialogShown) 0f else 1f)
                .fillMaxWidth()
                .testTag("cancelButton"),
            stringResource(R.string.cancel),
            !isDialogShown,
            cancelFTU
        )
    }
}

/* Dialog asking whether to cancel the setup of the given device. */
@Composable
private fun CancelDialog(marketingName: String, dismiss: () -> Unit, continueFTU: () -> Unit) {
    // Tapping outside the dialog or pressing back calls dismiss, just like the dismiss button.
    // Only the confirm button runs continueFTU, which in PageContent sends OnCancelClicked.
    AlertDialog(
        onDismissRequest = dismiss,
        confirmButton = {
            Button(
                { continueFTU() },
                modifier = Modifier.testTag("alertDialogConfirmButton"),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.surface,
                    contentColor = dialogButtonColor
                )
            ) {
                Text(stringResource(R.string.ftu_cancel_confirm))
            }
        },
        modifier = Modifier.testTag("cancelAlertDialog"),
        dismissButton = {
            Button(
                { dismiss() },
                modifier = Modifier.testTag("alertDialogDismissButton"),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.surface,
                    contentColor = dialogButtonColor
                )
            ) {
                Text(stringResource(R.string.cancel))
            }
        },
        title = {
            Text(
                stringResource(R.string.ftu_cancel_confirmation_text, marketingName),
                Modifier.testTag("alertDialogTitle"),
                color = MaterialTheme.colors.onBackground
            )
        },
        text = {
            Text(stringResource(R.string.ftu_cancel_dialog_text))
        }
    )
}
