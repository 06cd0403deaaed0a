/*
 * Wraps a single device card in ActivityScaffold, passing the view, device information and
 * fragment unchanged to DeviceCardContent.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import fi.velvotro.polarflow.activity.compose.ActivityScaffold
import fi.velvotro.polarflow.models.device.DeviceInformation

internal class OfflineRecordingContent(
    private val view: ComposeView,
    private val information: DeviceInformation,
    private val fragment: TrainingRecordingExeWaitFragment
) {

    @Composable
    fun Content() {
        ActivityScaffold {
            // A new DeviceCardContent is built on each recomposition, which is fine because it
            // holds only constructor references.
            DeviceCardContent(
                view = view,
                information = information,
                fragment = fragment
            ).Content()
        }
    }
}
