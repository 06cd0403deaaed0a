/*
 * Pairs the display name of a description with the Compose colour it is drawn in.
 */
package fi.velvotro.polarflow.activity.main.alertness.components

import androidx.compose.ui.graphics.Color

data class DescriptionData(
    val name: String,
    val color: Color
)
