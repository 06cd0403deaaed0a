/*
 * Holds composable lambdas that draw the My Day device card for previews: the plain card, the
 * title text, and a scrolling gallery of cards. The gallery builds one fixed DeviceInformation per
 * case and passes it to myDayDeviceCard. Every case uses the same model name, image and charge
 * cycle count, so only battery state, device state and a few timing fields vary. Nothing is shared
 * between the lambdas, and they can be shown in any order.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.activity.compose.TextStyles
import fi.velvotro.polarflow.models.device.DeviceInformation
import fi.velvotro.polarflow.models.device.DeviceInformation.BatteryState
import fi.velvotro.polarflow.models.device.DeviceInformation.DeviceState.Default
import fi.velvotro.polarflow.models.device.DeviceInformation.DeviceState.FirmwareUpdateAvailable
import fi.velvotro.polarflow.models.device.DeviceInformation.DeviceState.Recording

/**
 * Composable contents used by the device card and its previews.
 */
internal object MyDayDeviceCardPreviews {

    /**
     * Stored as a value of composable function type so it can be handed to any slot that takes
     * composable content; it only delegates to MyDayDeviceCardPreview.
     */
    val deviceCardPreview = @Composable {
        MyDayDeviceCardPreview()
    }

    /**
     * Uses the firmware-update-recommended title string. copy keeps every attribute of the
     * subtitle style and replaces only the color with the theme's primary text color.
     */
    val titleTextPreview = @Composable {
        Text(
            text = stringResource(R.string.apptitle_my_day_firmware_update_recommended),
            style = TextStyles.getSubtitleS().copy(color = PolarColors.primaryText()),
        )
    }

    /**
     * Shows the card in every battery, device and recording state.
     */
    val deviceStatesPreview = @Composable {
        // The gallery stacks well over ten cards, so it needs verticalScroll; rememberScrollState
        // keeps the scroll position across recompositions. The background comes before the
        // padding, so the 16 dp inset is filled with the theme background too.
        Column(
            Modifier
                .verticalScroll(rememberScrollState())
                .background(PolarColors.activityThemeColors().current.background())
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The leading spacer and the labelled Text headings split the gallery into battery,
            // device and recording sections.
            Spacer(modifier = Modifier.height(4.dp))
            Text("Battery states", modifier = Modifier.padding(vertical = 4.dp))
            // drop(1) skips the first declared BatteryState entry, and each remaining entry gets a
            // spacer and a card. With four entries, for example, three cards are drawn. Every card
            // here uses a non-interactive Default state, so only the battery state changes.
            BatteryState.entries.drop(1).forEach { state ->
                Spacer(modifier = Modifier.height(4.dp))
                myDayDeviceCard(
                    deviceInformation = DeviceInformation(
                        modelName = "Polar 360",
                        deviceImage = R.drawable.polar_360_top_view,
                        batteryChargeCycle = 10,
                        batteryState = state,
                        deviceState = Default(isInteractive = false),
                    ),
                )
            }

            // The device section starts from a non-interactive, non-charging Default card, which
            // the next cards vary one field at a time.
            Text("Device states", modifier = Modifier.padding(vertical = 4.dp))
            myDayDeviceCard(
                deviceInformation = DeviceInformation(
                    modelName = "Polar 360",
                    deviceImage = R.drawable.polar_360_top_view,
                    batteryChargeCycle = 10,
                    batteryState = BatteryState.NotCharging,
                    deviceState = Default(isInteractive = false),
                ),
            )
            Spacer(modifier = Modifier.height(4.dp))
            // This is the only card that sets lastCharged. It reads the wall clock on every
            // composition, so the value moves forward when the gallery recomposes.
            myDayDeviceCard(
                deviceInformation = DeviceInformation(
                    modelName = "Polar 360",
                    deviceImage = R.drawable.polar_360_top_view,
                    lastCharged = System.currentTimeMillis(),
                    batteryChargeCycle = 10,
                    batteryState = BatteryState.Charging,
                    deviceState = Default(isInteractive = false),
                ),
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The only interactive Default case; it shows whether interactivity changes the card.
            myDayDeviceCard(
                deviceInformation = DeviceInformation(
                    modelName = "Polar 360",
                    deviceImage = R.drawable.polar_360_top_view,
                    batteryChargeCycle = 10,
                    batteryState = BatteryState.Charging,
                    deviceState = Default(isInteractive = true),
                ),
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Optional firmware update on a device that is not charging.
            myDayDeviceCard(
                deviceInformation = DeviceInformation(
                    modelName = "Polar 360",
                    deviceImage = R.drawable.polar_360_top_view,
                    batteryChargeCycle = 10,
                    batteryState = BatteryState.NotCharging,
                    deviceState = FirmwareUpdateAvailable(isMandatory = false),
                ),
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Mandatory firmware update on a charging device, the opposite of the previous case on
            // both fields.
            myDayDeviceCard(
                deviceInformation = DeviceInformation(
                    modelName = "Polar 360",
                    deviceImage = R.drawable.polar_360_top_view,
                    batteryChargeCycle = 10,
                    batteryState = BatteryState.Charging,
                    deviceState = FirmwareUpdateAvailable(isMandatory = true),
                ),
            )
            Spacer(modifier = Modifier.height(4.dp))

            // Both recording cards start at the current time and differ only in recordedBytes.
            Text("Recording states", modifier = Modifier.padding(vertical = 4.dp))
            myDayDeviceCard(
                deviceInformation = DeviceInformation(
                    modelName = "Polar 360",
                    deviceImage = R.drawable.polar_360_top_view,
                    batteryChargeCycle = 10,
                    batteryState = BatteryState.Charging,
                    deviceState = Recording(
                        recordedBytes = 10,
                        startedTime = System.currentTimeMillis(),
                    ),
                ),
            )
            Spacer(modifier = Modifier.height(4.dp))
            // recordedBytes is negative here, unlike the positive count in the card above, so the
            // two recordedBytes cases can be compared.
            myDayDeviceCard(
                deviceInformation = DeviceInformation(
                    modelName = "Polar 360",
                    deviceImage = R.drawable.polar_360_top_view,
                    batteryChargeCycle = 10,
                    batteryState = BatteryState.Charging,
                    deviceState = Recording(
                        recordedBytes = -10,
                        startedTime = System.currentTimeMillis(),
                    ),
                ),
            )
        }
    }
}
