/*
 * Shows a device-settings section that sends the user to an external app, and only when the device
 * spec carries external app data. Each info string resource is rendered as centred text above a
 * full-width button. A click logs an analytics event through a view model, then starts the
 * external app with the data's URL and package name.
 */
package fi.velvotro.polarflow.activity.main.settings

import fi.velvotro.polarflow.activity.compose.redRoundedCornerTextButton
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.utils.FavouritesSection
import fi.velvotro.polarflow.models.device.spec.DeviceSpec
import fi.velvotro.polarflow.models.device.spec.ExternalAppData

@Composable
fun ExternalAppLinkingComponent(deviceSpec: DeviceSpec) {
    // With no external app data the composable returns at once and emits nothing.
    val externalAppData = deviceSpec.externalAppData ?: return

    val viewModel: ExternalAppAnalyticsViewModel = viewModel()
    // The context is read during composition because the click lambda is not composable and cannot
    // read LocalContext itself.
    val context = LocalContext.current

    Column(
        modifier = Modifier.background(MaterialTheme.colors.surface).padding(10.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(18.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // One Text per resource id, in list order; an empty list leaves only the button.
        externalAppData.infoStringResources.forEach { stringRes ->
            Text(
                text = stringResource(id = stringRes),
                color = PolarColors.textPrimary(),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }

        redRoundedCornerTextButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.polar_open_other_service_button),
            onClick = {
                openExternalApp(viewModel, externalAppData, context)
            }
        )
    }
}

/**
 * Logs the event first and launches second, so the event is recorded before startExternalApp runs.
 */
private fun openExternalApp(
    viewModel: ExternalAppAnalyticsViewModel,
    data: ExternalAppData,
    context: Context
) {
    viewModel.logExternalAppEvent(
        Analytics.AnalyticsEvents.ANALYTICS_EVENT_THIRD_PARTY_APP_OPENED_FROM_DEVICE_SETTINGS,
        data
    )
    FavouritesSection.startExternalApp(
        context = context,
        url = data.url,
        targetPackage = data.packageName
    )
}
