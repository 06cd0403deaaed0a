/*
 * Carries one layer of an icon: path nodes, optional clip nodes, fill rule, name, fill and stroke
 * brushes, and stroke geometry. PolarIcons sets only paths, fillType, fill and stroke; the other
 * fields keep their defaults.
 */
package app.icons

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.PathNode

class VectorPath(
    val paths: List<PathNode>? = null,
    val clipPathData: List<PathNode>? = null,
    val fillType: PathFillType = DefaultFillType,
    val name: String = "",
    val fill: Brush? = null,
    val stroke: Brush? = null,
    val strokeLineWidth: Float = 0f,
    val strokeLineCap: StrokeCap = StrokeCap.Butt,
    val strokeLineJoin: StrokeJoin = StrokeJoin.Miter,
    val strokeLineMiter: Float = 1f,
) {
    companion object {
        val DefaultFillType = PathFillType.NonZero
    }
}
