/*
 * Draws the wrapped Graph, then fills the curves area with the theme's area color.
 */
package app.chart.render

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import app.chart.Graph
import app.chart.GraphDecorator
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.util.ResourceUtils

class FillAreaRenderer(context: Context, graph: Graph) : GraphDecorator(graph) {

    private val fillPaint: Paint = Paint()

    init {
        fillPaint.color = ResourceUtils.resolveThemeAttribute(context, R.attr.graphAreaColor)
        fillPaint.style = Paint.Style.FILL_AND_STROKE
    }

    override fun draw(canvas: Canvas, graphArea: RectF, graphCurvesArea: RectF) {

        getDecoratedGraph().draw(canvas, graphArea, graphCurvesArea)

        // This is drawn after the wrapped graph, so an opaque color covers whatever that graph
        // drew inside the curves area.
        canvas.drawRect(graphCurvesArea, fillPaint)
    }
}
