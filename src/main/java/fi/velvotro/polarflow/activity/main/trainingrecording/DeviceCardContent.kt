/*
 * Shows one device card in a ComposeView and routes the card's three callbacks to the fragment's
 * shared device item listener. Each callback passes either the device state or the full device
 * information.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayDeviceCard
import fi.velvotro.polarflow.models.device.DeviceInformation

internal class DeviceCardContent(
    private val view: ComposeView,
    private val information: DeviceInformation,
    private val fragment: TrainingRecordingExeWaitFragment
) {

    @Composable
    fun Content() {
        // Disposes the composition when the view tree's lifecycle is destroyed. Because this runs
        // in the composable body, every recomposition of Content sets the same strategy again.
        view.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        MyDayDeviceCard(
            information = information,
            onSyncListener = {
                fragment.sharedMyDayDeviceItemListenerImpl.handleDeviceClick(
                    fragment,
                    information.deviceState
                )
            },
            onUnsyncedListener = {
                fragment.sharedMyDayDeviceItemListenerImpl
                    .handleDeviceLongClick(information.deviceState)
            },
            onDeviceSelected = {
                fragment.sharedMyDayDeviceItemListenerImpl
                    .onDeviceStopRecording(fragment, information)
            },
            isPressable = true
        )
    }
}
