/*
 * Clips the card to its top part, down to 1/1.2 of its height, and cuts an upward V notch into
 * that lower edge, peaking at the horizontal center.
 */
package app.myday.atp

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class NotchedCardShape : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // For a height of 120 px, the edge sits at y = 100 and the notch tip at y = 52, since the
        // 48 is in raw pixels.
        val path = Path().apply {
            // Define start point
            moveTo(0f, size.height / 1.2f)

            // Define points for notch
            lineTo(size.width / 2f, (size.height / 1.2f) - 48f)
            lineTo(size.width, size.height / 1.2f)

            // Rest of the shape
            lineTo(size.width, 0f)
            lineTo(0f, 0f)
            close()
        }
        return Outline.Generic(path)
    }
}
