/*
 * Draws a training graph as a custom view: each draw lays out three rectangles from the margins
 * and view size, then paints the background, the dividers, the left-side unit labels and every
 * curve, in that order. The rectangles live in a shared GraphAreas object and are filled in only
 * while empty, so once non-empty they keep the size from that draw. setData stores curves and
 * labels and requests a redraw. onAttachedToWindow must run before the first draw because it
 * assigns the lateinit graphBackgroundDecorator. An optional EventsListener hears about attach,
 * about each draw, and about the draw on which the areas are first laid out.
 */
package fi.velvotro.polarflow.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import fi.velvotro.polarflow.R
import app.chart.CurveData
import graphdata.GraphBackgroundDecorator
import graphdecorator.BackgroundDecorator
import graphdecorator.CurveDecorator
import graphdecorator.DelegatingGraphBackgroundDecorator
import graphdecorator.DividerGraphBackgroundDecorator
import graphdecorator.LeftSideUnitDecorator

open class TrainingAnalysisVanillaGraph(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    open val graphMargins: GraphMargins = GraphMargins(0.0f, 0.0f, 0.0f, 0.0f)
) : View(context, attrs, defStyleAttr) {


    /**
     * Count passed to DividerGraphBackgroundDecorator in onAttachedToWindow.
     */
    val verticalDottedLinesCount = 5f

    open val backgroundDecorator = BackgroundDecorator(context)
    open val curveDecorator = CurveDecorator()
    open val leftSideUnitDecorator = LeftSideUnitDecorator(
            resources.getDimension(R.dimen.training_analysis_summary_text_size),
            0
    )

    /**
     * Extra space left below the curves inside graphRect: twice the graph line dimension. The
     * layout also uses it to place the slider's bottom margin.
     */
    open val graphCurveAreaMarginBottom = resources.getDimension(R.dimen.training_summary_graph_line) * 2

    /**
     * Assigned in onAttachedToWindow; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    open lateinit var graphBackgroundDecorator: GraphBackgroundDecorator

    private var leftSideUnitValues: List<String> = ArrayList()

    open var eventsListener: EventsListener? = null

    // Available data
    var curvesData = listOf<CurveData>()

    /**
     * Rectangles shared with the listener, which reads them through graphAreas2; they are changed
     * in place and the object is never replaced.
     */
    val graphAreas = GraphAreas()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rebuilt on every attach; the chain ends in NoOpGraphBackgroundDecorator, so the
        // innermost delegate draws nothing.
        graphBackgroundDecorator = DividerGraphBackgroundDecorator(
                DelegatingGraphBackgroundDecorator(NoOpGraphBackgroundDecorator()),
                this,
                resources.getDimension(R.dimen.training_summary_graph_line),
                ContextCompat.getColor(context, R.color.training_analysis_summary_graph_y_divider),
                verticalDottedLinesCount
        )
        if (eventsListener != null) {
            eventsListener!!.onGraphAttached()
        }
    }

    override fun onDraw(canvas: Canvas) {
        drawGraph(canvas)
        if (eventsListener != null) {
            eventsListener!!.onGraphDraw(canvas)
        }
    }

    private fun drawGraph(canvas: Canvas) {
        // Sampled before the rectangles are filled in, so it is true only on a draw where all
        // three were still empty; only that draw is reported through onGraphAreasDraw.
        val initializeSubAreas = isGraphEmpty

        if (graphAreas.graphRect.isEmpty) {
            // The left margin is applied on both sides; e.g. width 1000, height 400, left 40, top
            // 10, bottom 30 gives (40, 10, 960, 370).
            graphAreas.graphRect.set(graphMargins.left, graphMargins.top, width - graphMargins.left,
                    height - graphMargins.bottom)
        }

        if (graphAreas.graphCurveRect.isEmpty) {
            // Inset further by the right margin on both sides and lifted by
            // graphCurveAreaMarginBottom: with left 40, right 8, width 1000, height 400, bottom 30
            // and an extra 4 this is (48, 10, 952, 366).
            graphAreas.graphCurveRect.set(graphMargins.left + graphMargins.right,
                    graphMargins.top,
                    width - graphMargins.left - graphMargins.right,
                    height - graphMargins.bottom - graphCurveAreaMarginBottom)
        }

        if (graphAreas.leftSideUnitsRect.isEmpty) {
            // The unit labels get the strip from x 0 to the left margin, spanning the same heights
            // as graphRect.
            graphAreas.leftSideUnitsRect.set(0f,
                    graphMargins.top,
                    graphMargins.left,
                    height - graphMargins.bottom
            )
        }

        if (initializeSubAreas && eventsListener != null) {
            eventsListener!!.onGraphAreasDraw(canvas, graphAreas)
        }

        // Later decorators paint over earlier ones, so the curves end up on top of the dividers
        // and labels.
        backgroundDecorator.draw(canvas)
        graphBackgroundDecorator.draw(canvas, graphAreas.graphRect, graphAreas.graphCurveRect)
        leftSideUnitDecorator.draw(canvas, graphAreas.leftSideUnitsRect, leftSideUnitValues)


        // Every curve is drawn into the same curve rectangle, in list order.
        for (data in curvesData) {
            curveDecorator.draw(canvas, graphAreas.graphCurveRect, data)
        }
    }

    interface EventsListener {
        fun onGraphAttached()

        fun onGraphDraw(canvas: Canvas)

        fun onGraphAreasDraw(canvas: Canvas, graphAreas: GraphAreas)
    }

    /**
     * True only while all three rectangles are empty, that is, until a draw happens with a usable
     * size.
     */
    val isGraphEmpty: Boolean
        get() = graphAreas.graphCurveRect.isEmpty && graphAreas.graphRect.isEmpty && graphAreas.leftSideUnitsRect.isEmpty

    /**
     * Replaces both lists and redraws; the rectangles are not reset, so the layout keeps its first
     * computed size.
     */
    open fun setData(curvesData: List<CurveData>, leftSideUnitValues: List<String>) {
        this.curvesData = curvesData
        this.leftSideUnitValues = leftSideUnitValues
        invalidate()
    }

    open class GraphAreas(
            val graphRect: RectF = RectF(),
            val graphCurveRect: RectF = RectF(),
            val leftSideUnitsRect: RectF = RectF()
    )

    /**
     * Field order is top, bottom, left, right, and callers pass them positionally in that order.
     */
    open class GraphMargins(val top: Float, val bottom: Float,
                            val left: Float, val right: Float)
}
