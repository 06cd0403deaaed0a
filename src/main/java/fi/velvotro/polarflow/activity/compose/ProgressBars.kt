package fi.velvotro.polarflow.activity.compose

import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Red bar that fills with progress (0 to 1) while a device is being set up. */
@Composable
fun settingUpProgressBar(progress: Float, modifier: Modifier = Modifier) {
    LinearProgressIndicator(progress = progress, modifier = modifier, color = accentColor)
}
