package app.icons

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** The colours that the layers of a PolarIcons icon are painted in. */
class IconColor(val primary: Color, val secondary: Color, val outline: Color, val accent: Color)

/** Icon colours in scope; the default set is dark grey layers with a red accent. */
val LocalIconColors = staticCompositionLocalOf {
    IconColor(primary = Color(0xFF333333), secondary = Color(0xFF808080), outline = Color(0xFF333333), accent = Color(0xFFD60C19))
}

/** Builds a 24 dp icon from its layers, drawn in list order. */
fun buildIcon(vectorPaths: List<VectorPath>, autoMirror: Boolean): ImageVector {
    val builder = ImageVector.Builder(defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f, autoMirror = autoMirror)
    for (layer in vectorPaths) {
        val nodes = layer.paths ?: continue
        layer.clipPathData?.let { builder.addGroup(clipPathData = it) }
        builder.addPath(nodes, layer.fillType, layer.name, layer.fill, 1f, layer.stroke, 1f, layer.strokeLineWidth, layer.strokeLineCap, layer.strokeLineJoin, layer.strokeLineMiter)
        if (layer.clipPathData != null) builder.clearGroup()
    }
    return builder.build()
}
