/*
 * Keeps Compose UI pieces for the first-time device-found page as values in one object, so each
 * lambda is built once and shared by every caller. Two of them are button labels and one is the
 * accept-dialog text. The other two render a preview: iconLambda puts previewDeviceLambda's sample
 * page on a starry background image.
 */
package fi.velvotro.polarflow.activity.main.ftu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.TransparentScaffoldingWithBackgroundImage
import fi.velvotro.polarflow.activity.main.ftu.viewmodel.FtuState
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.FtuDeviceData
import fi.velvotro.polarflow.models.device.FtuDeviceType

/**
 * Vals here are set in declaration order, but iconLambda reads previewDeviceLambda only when it
 * runs, so its earlier position is not a problem.
 */
object FtuDeviceFoundPageSingletons {

    // Preview wrapper: shows the sample device page on the background image.
    private val iconLambda: @Composable () -> Unit = {
        TransparentScaffoldingWithBackgroundImage(R.drawable.bg_starry, content = previewDeviceLambda)
    }

    /**
     * The RowScope receiver gives it the shape of a button's content slot.
     */
    val buttonTextLambda1: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.ftu_device_list_button_text))
    }

    // Sample device state with no-op callbacks.
    val previewDeviceLambda: @Composable () -> Unit = {
        showPageContent(
            state = FtuState(
                device = FtuDeviceData(
                    type = FtuDeviceType.POLAR_OS,
                    model = DeviceModel.VIGOR,
                    deviceImageId = R.drawable.vigor,
                    deviceName = "Demo Watch",
                    deviceOsName = "Demo Watch",
                    deviceId = DeviceUuid.fromDeviceId(deviceId = "123456"),
                    readArchived = true
                ),
                isLoading = false
            ),
            showWarning = false,
            onProfileScreenShowWarningChanged = {},
            onEvent = {},
            onAction = {}
        )
    }

    /**
     * The test tag lets UI tests find the dialog body, and the text color comes from the current
     * theme's onSurface.
     */
    val alertDialogTextLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.ftu_accept_dialog_text),
            modifier = Modifier.testTag("alertDialogText"),
            color = MaterialTheme.colors.onSurface
        )
    }

    /**
     * Sync button label, with the same slot shape as buttonTextLambda1.
     */
    val buttonTextLambda2: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.ftu_sync_button))
    }
}
