package fi.velvotro.polarflow.activity.compose

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import fi.velvotro.polarflow.models.common.InfoHoverPeakDirection

/**
 * Outline.Generic keeps the full peakPath geometry, so clipping and backgrounds follow the peak
 * and its corners rather than a plain rectangle.
 */
class InfoHoverPeakShape(
    private val color: Color,
    private val cornerRadius: Float,
    private val peakWidth: Float,
    private val peakHeight: Float,
    private val peakDirection: InfoHoverPeakDirection
) : Shape {
    /**
     * layoutDirection and density are not used: the peak does not mirror for right-to-left
     * layouts, and radius and peak sizes are taken as given.
     */
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline = Outline.Generic(
        peakPath(
            size = size,
            color = color,
            cornerRadius = cornerRadius,
            peakWidth = peakWidth,
            peakHeight = peakHeight,
            peakDirection = peakDirection
        )
    )
}

// Outline of a card with rounded corners and a peak of peakWidth x peakHeight centred on its top
// (Up) or bottom (Down) edge; color is not part of the outline
internal fun peakPath(
    size: Size,
    color: Color,
    cornerRadius: Float,
    peakWidth: Float,
    peakHeight: Float,
    peakDirection: InfoHoverPeakDirection
): androidx.compose.ui.graphics.Path = createHoverPath(
    size = size,
    peakSize = Size(peakWidth, peakHeight),
    cornerRadius = cornerRadius,
    xOffset = size.width / 2f,
    maxOffset = size.width,
    peakDirection = peakDirection
)
