package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.activity.compose.TextStyles
import fi.velvotro.polarflow.models.device.DeviceInformation
import fi.velvotro.polarflow.models.device.DeviceInformation.BatteryState
import fi.velvotro.polarflow.models.device.DeviceInformation.DeviceState
import myday.MyDayCardComponent

/**
 * The My Day card of the user's device: its picture and name, the battery, and a section by the
 * device's state (last sync, firmware update, or a recording with its stop button).
 *
 * @param information The device shown.
 * @param onSyncListener Click on the card; gets the device state (settings, or nothing while
 * recording).
 * @param onUnsyncedListener Long click on the card; gets the device state (starts a sync).
 * @param onDeviceSelected The stop button of a recording device.
 * @param isPressable Whether the card takes clicks and shows its trailing icon.
 */
@Composable
fun MyDayDeviceCard(
    information: DeviceInformation,
    onSyncListener: (DeviceState) -> Unit = {},
    onUnsyncedListener: (DeviceState) -> Unit = {},
    onDeviceSelected: () -> Unit = {},
    isPressable: Boolean = true,
) {
    val state = information.deviceState
    MyDayCardComponent(
        iconContent = {
            basicIcon(
                color = PolarColors.secondaryIconBackground(),
                icon = information.deviceImageResourceId,
            )
        },
        title = information.deviceName,
        subtitle = batteryText(information),
        topContent = { DeviceStateSection(information, onDeviceSelected) },
        // The hint is shown until the user has synced the device once from the app.
        feedbackText = if (information.showHowToSyncInformation) stringResource(R.string.myday_device_how_to_sync) else null,
        onLongClick = if (isPressable) ({ onUnsyncedListener(state) }) else null,
        onClick = if (isPressable) ({ onSyncListener(state) }) else null,
        showPolarIcon = isPressable,
    )
}

@Composable
private fun batteryText(information: DeviceInformation): String {
    val percent = "${information.batteryPercentage} %"
    return when (information.batteryState) {
        BatteryState.Charging -> stringResource(R.string.myday_device_battery_charging, percent)
        BatteryState.NotCharging -> stringResource(R.string.battery_percentage, percent)
        BatteryState.FullyCharged -> stringResource(R.string.settings_connected_device_battery_full)
        BatteryState.LowBattery -> stringResource(R.string.settings_connected_device_battery_low, percent)
    }
}

@Composable
private fun DeviceStateSection(information: DeviceInformation, onStopRecording: () -> Unit) {
    when (val state = information.deviceState) {
        is DeviceState.Default -> {
            val (headline, detail) = information.syncLabel(LocalContext.current)
            Column(modifier = Modifier.fillMaxWidth()) {
                Text(headline, style = TextStyles.subtitleSStyle, modifier = Modifier.testTag("deviceSyncHeadline"))
                detail?.let { Text(it, style = TextStyles.bodyS) }
                // A device that has gone long without a sync asks for one; a long click syncs.
                if (state.promptSync) {
                    Text(stringResource(R.string.myday_device_sync_prompt), style = TextStyles.bodyS)
                }
            }
        }

        is DeviceState.FirmwareUpdateAvailable -> {
            Column(modifier = Modifier.fillMaxWidth()) {
                Text(
                    stringResource(R.string.apptitle_my_day_firmware_update_recommended),
                    style = TextStyles.subtitleSStyle.copy(color = PolarColors.primaryText()),
                )
                if (state.promptUpdate) {
                    Text(stringResource(R.string.myday_device_update_prompt), style = TextStyles.bodyS)
                }
            }
        }

        is DeviceState.Recording -> {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column {
                    Text(stringResource(R.string.recording_running), style = TextStyles.subtitleSStyle)
                    Text(
                        state.formatRecordingElapsed(),
                        style = TextStyles.bodyS,
                        modifier = Modifier.testTag("deviceRecordingElapsed"),
                    )
                }
                TextButton(onClick = onStopRecording) {
                    Text(stringResource(R.string.myday_device_stop_recording))
                }
            }
        }
    }
}
