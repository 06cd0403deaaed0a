package fi.velvotro.polarflow.activity.compose

import androidx.compose.ui.graphics.Color

/** Colours of the video player screen. */
object ComposeColors {
    fun videoBackgroundColor() = Color.Black
}
