/*
 * Draws the wrapped Graph first, then overlays evenly spaced dashed horizontal lines from the top
 * and a thicker solid baseline at the bottom. The lines span either the full graph area or only
 * the curves area.
 */
package app.chart.render

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import app.chart.Graph
import app.chart.GraphDecorator
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.util.ResourceUtils

class DashedGridRenderer(
        context: Context,
        graph: Graph,
        view: View,
        private val strokeWidth: Float,
        baselineColor: Int,
        private val lineCount: Float,
        private val extendToArea: Boolean = true
) : GraphDecorator(graph) {

    private val linePaint: Paint = Paint()
    private val baselinePaint: Paint = Paint()
    private val lineGap: Float

    init {
        linePaint.strokeWidth = strokeWidth
        linePaint.style = Paint.Style.STROKE
        linePaint.color = ResourceUtils.resolveThemeAttribute(context, R.attr.graphMidline)
        linePaint.isAntiAlias = true
        // Each dash is three stroke widths long, followed by a gap of two stroke widths.
        linePaint.pathEffect = DashPathEffect(floatArrayOf(strokeWidth * 3, strokeWidth * 2), 0f)

        baselinePaint.color = baselineColor
        baselinePaint.strokeWidth = strokeWidth * 2
        baselinePaint.style = Paint.Style.STROKE
        baselinePaint.isAntiAlias = true

        // This is the height taken by the strokes themselves: lineCount dashed lines plus the
        // double-width baseline.
        lineGap = strokeWidth * lineCount + baselinePaint.strokeWidth

        // This switches the whole view passed in to a software layer, not only the grid.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, linePaint)
    }

    override fun draw(canvas: Canvas, graphArea: RectF, graphCurvesArea: RectF) {
        getDecoratedGraph().draw(canvas, graphArea, graphCurvesArea)

        val startX: Float
        val endX: Float
        if (extendToArea) {
            startX = graphArea.left
            endX = graphArea.right
        } else {
            startX = graphCurvesArea.left
            endX = graphCurvesArea.right
        }

        // For example, height 100, stroke 2 and lineCount 4 give lineGap 12 and step 22, so lines
        // fall at 1, 25, 49 and 73 below the top; the next one, at 97, passes 100 - 22 and ends
        // the loop.
        var lineStep = (graphArea.height() - lineGap) / lineCount
        var lineY = graphArea.top + strokeWidth / 2
        while (true) {
            canvas.drawLine(startX, lineY, endX, lineY, linePaint)
            lineY += strokeWidth + lineStep
            if (!(lineY <= graphArea.bottom - lineStep)) break
        }

        lineY = graphArea.bottom - baselinePaint.strokeWidth / 2
        canvas.drawLine(startX, lineY, endX, lineY, baselinePaint)
    }
}
