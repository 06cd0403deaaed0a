/*
 * Lets a Java fragment fill a ComposeView with ExternalAppLinkingComponent for the given device
 * spec, wrapped in ActivityScaffold.
 */
package fi.velvotro.polarflow.activity.main.settings

import androidx.compose.ui.platform.ComposeView
import fi.velvotro.polarflow.activity.compose.ActivityScaffold
import fi.velvotro.polarflow.models.device.spec.DeviceSpec

object ExternalAppLinkingComponentAdapter {

    fun setContentFromJavaFragment(composeView: ComposeView, deviceSpec: DeviceSpec) {
        composeView.setContent {
            ActivityScaffold {
                ExternalAppLinkingComponent(deviceSpec)
            }
        }
    }
}
