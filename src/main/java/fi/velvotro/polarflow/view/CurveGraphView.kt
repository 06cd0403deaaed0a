/*
 * Draws a curve chart on a View. Its size and margins give three RectF areas. Into them it paints
 * a background, a dashed grid over a fill area, left-side unit labels and one curve per CurveData.
 * setGraphData stores new data and invalidates, and onDraw then runs the layout and paint path.
 * The grid renderer is built in onAttachedToWindow, so the view must be attached before it draws.
 * Listener hooks fire on attach, when the areas are first laid out, and after each draw.
 */
package fi.velvotro.polarflow.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.chart.CurveData
import app.chart.Graph
import fi.velvotro.polarflow.R
import app.chart.render.BackgroundRenderer
import app.chart.render.CurveRenderer
import app.chart.render.DashedGridRenderer
import app.chart.render.FillAreaRenderer
import app.chart.render.UnitsLabelRenderer

open class CurveGraphView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    open val graphMargins: GraphMargins = GraphMargins(
        0f,
        0f,
        0f,
        0f
    )
) : View(context, attrs, defStyleAttr) {
    interface EventsListener {
        fun onGraphAreasReady(canvas: Canvas, graphAreas: GraphAreas)
        fun onAttached()
        fun onDrawFinished(canvas: Canvas)
    }

    open var eventsListener: EventsListener? = null
    open val backgroundDecorator = BackgroundRenderer(context)
    /**
     * Assigned only in onAttachedToWindow, and it is lateinit, so drawing before attachment throws
     * when drawGraph reads it.
     */
    open lateinit var graphBackgroundDecorator: Graph
    val verticalDottedLinesCount = 5f
    open val curveDecorator =
        CurveRenderer(
            context,
            resources.getDimension(R.dimen.chart_curve_width),
            resources.getString(R.string.chart_curve_color_text)
        )
    private var leftSideUnitValues: List<String> = emptyList()
    open val leftSideUnitDecorator =
        UnitsLabelRenderer(context, resources.getDimension(R.dimen.chart_curve_width), 0)
    open val graphCurveAreaMarginBottom =
        resources.getDimension(R.dimen.normal_spacing).times(2f)

    var curvesData: List<CurveData> = emptyList()

    val graphAreas = GraphAreas()

    private fun drawGraph(canvas: Canvas) {
        // Read before the rects are filled, and true only while all three rects are still empty,
        // so onGraphAreasReady fires on the draw that first lays them out and not on later draws.
        val needsLayout = needsLayout()

        // Each rect is set only while it is empty, so later draws reuse it. Example: a 1000x600
        // view with top 10, bottom 20 and left 50 gives graphRect (50, 10, 950, 580).
        if (graphAreas.graphRect.isEmpty) {
            graphAreas.graphRect.set(
                graphMargins.leftMargin,
                graphMargins.topMargin,
                width.toFloat() - graphMargins.leftMargin,
                height.toFloat() - graphMargins.bottomMargin
            )
        }

        if (graphAreas.graphCurveRect.isEmpty) {
            // Inset by the units width on both sides and raised by graphCurveAreaMarginBottom.
            // With a units width of 30, the example view gets left 80 and right 920.
            graphAreas.graphCurveRect.set(
                graphMargins.leftMargin + graphMargins.leftSideUnitsWidth,
                graphMargins.topMargin,
                width.toFloat() - graphMargins.leftMargin - graphMargins.leftSideUnitsWidth,
                height.toFloat() - graphMargins.bottomMargin - graphCurveAreaMarginBottom
            )
        }

        // The strip left of leftMargin. With the default zero margins it has zero width, so it
        // stays empty and is set again on every draw.
        if (graphAreas.leftSideUnitsRect.isEmpty) {
            graphAreas.leftSideUnitsRect.set(
                0f,
                graphMargins.topMargin,
                graphMargins.leftMargin,
                height.toFloat() - graphMargins.bottomMargin
            )
        }

        if (needsLayout) {
            eventsListener?.onGraphAreasReady(canvas, graphAreas)
        }

        // Later renderers paint over earlier ones, so the curves end up above the grid and the
        // labels.
        backgroundDecorator.draw(canvas)
        graphBackgroundDecorator.draw(canvas, graphAreas.graphRect, graphAreas.graphCurveRect)
        leftSideUnitDecorator.draw(canvas, graphAreas.leftSideUnitsRect, leftSideUnitValues)
        curvesData.forEach {
            curveDecorator.draw(canvas, graphAreas.graphCurveRect, it)
        }
    }

    fun needsLayout(): Boolean {
        return graphAreas.graphRect.isEmpty && graphAreas.graphCurveRect.isEmpty && graphAreas.leftSideUnitsRect.isEmpty
    }

    /**
     * Both lists are replaced outright. invalidate schedules onDraw, which reuses the areas
     * already laid out.
     */
    open fun setGraphData(curvesData: List<CurveData>, leftSideUnitValues: List<String>) {
        this.curvesData = curvesData
        this.leftSideUnitValues = leftSideUnitValues
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        graphBackgroundDecorator = DashedGridRenderer(
            context,
            FillAreaRenderer(context, object : Graph {
                // Nothing is drawn behind the filled area.
                override fun draw(canvas: Canvas, graphArea: RectF, graphCurvesArea: RectF) {
                }
            }),
            this,
            resources.getDimension(R.dimen.normal_spacing),
            ContextCompat.getColor(context, R.color.chart_grid_color_values),
            verticalDottedLinesCount
        )

        eventsListener?.onAttached()
    }

    override fun onDraw(canvas: Canvas) {
        drawGraph(canvas)
        eventsListener?.onDrawFinished(canvas)
    }

    open class GraphMargins(
        val topMargin: Float,
        val bottomMargin: Float,
        val leftMargin: Float,
        val leftSideUnitsWidth: Float
    ) {
        val top get() = topMargin
        val bottom get() = bottomMargin
        val left get() = leftMargin
        val leftPadding get() = leftSideUnitsWidth
    }

    open class GraphAreas(
        val graphRect: RectF = RectF(),
        val graphCurveRect: RectF = RectF(),
        val leftSideUnitsRect: RectF = RectF()
    ) {
        val curvesArea get() = graphCurveRect
    }
}
