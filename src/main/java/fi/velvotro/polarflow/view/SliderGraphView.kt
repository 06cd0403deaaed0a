/*
 * Lays a curve graph under an optional draggable slider that shows a time and the title of the
 * topmost curve at its position. The constructor reads margins and two flags from styled
 * attributes, builds the graph with those margins and, if enabled, adds the slider and its touch
 * handling. Once attached, the graph calls back through CurveGraphView.EventsListener:
 * onGraphAreasReady places the slider vertically and onDrawFinished resets it when some curve has
 * values. Touches move the slider and update its time and label, and a shared Handler hides it 3
 * seconds after the last show or move. Subclasses call setCurves to supply data and duration.
 */
package fi.velvotro.polarflow.view

import app.utils.RoundingUtils
import app.chart.CurveData
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.util.ResourceUtils

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Typeface
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.transition.TransitionManager
import androidx.transition.AutoTransition

abstract class SliderGraphView : RelativeLayout, CurveGraphView.EventsListener {
    private val sliderWidthPx: Float
    private val sliderOffset: Float = resources.getDimension(R.dimen.slider_offset)
    private val sliderTopPx: Float
    private val handler = Handler()
    private val hideSliderRunnable = Runnable { hideSliderWithTransition() }

    protected val graphMargins: CurveGraphView.GraphMargins
    internal var slider: CurveGraphSliderView? = null
    val graph: CurveGraphView
    var duration: Long = 0

    val areas: CurveGraphView.GraphAreas
        get() = graph.graphAreas

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        sliderWidthPx = resources.getDimension(R.dimen.trend_graph_slider_width)
        // Attributes are read by index: 0 enables the slider, 5 makes it respond to touch (default
        // true), 1 to 3 give bottom, right and left margins and 4 gives sliderTopPx, each
        // defaulting to a dimension resource.
        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.SliderGraphView, defStyle, 0)
        val leftMarginPx = a.getDimension(3, resources.getDimension(R.dimen.slider_value_margin_left))
        val rightMarginPx = a.getDimension(2, resources.getDimension(R.dimen.slider_margin_right))
        val bottomMarginPx = a.getDimension(1, resources.getDimension(R.dimen.slider_time_margin_bottom))
        sliderTopPx = a.getDimension(4, resources.getDimension((R.dimen.slider_float_line_height)))
        graphMargins = CurveGraphView.GraphMargins(leftMarginPx, bottomMarginPx, rightMarginPx, sliderWidthPx)
        graph = CurveGraphView(context, graphMargins = graphMargins)
        graph.layoutParams = LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(graph)

        if (a.getBoolean(0, false)) {
            addSlider(a.getBoolean(5, true))
        }
        a.recycle()
    }

    private fun addSlider(interactive: Boolean) {
        slider = CurveGraphSliderView(context, graphMargins = graphMargins)
        addView(slider)
        slider?.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        if (interactive) {
            // A DOWN shows the slider, hands it the event and calls onSliderReleased; a MOVE seeks
            // only once the slider holds a touchOriginalX above zero. Both are consumed, while
            // other actions return false.
            setOnTouchListener { _, event ->
                when (event?.action) {
                    MotionEvent.ACTION_MOVE -> {
                        slider?.let {
                            if (it.touchOriginalX > 0) {
                                seekToSliderPosition(event)
                            }
                        }
                        true
                    }
                    MotionEvent.ACTION_DOWN -> {
                        dispatchSliderEvent(event)
                        onSliderReleased()
                        true
                    }
                    else -> false
                }
            }
        }
    }

    open fun onSliderReleased() {
    }

    /**
     * Evaluates the line through the two points at x and negates it, so a point higher on screen
     * (smaller y) gives a larger value. Example: (0,100) and (10,50) at x = 5 give slope -5,
     * intercept 100, y 75, result -75.
     */
    private fun lineValueAt(firstPoint: PointF, secondPoint: PointF, x: Float): Double {
        val slope = (secondPoint.y - firstPoint.y) / (secondPoint.x - firstPoint.x)
        val intersection = secondPoint.y - secondPoint.x * slope
        val axisYMovementMultiplier = -1 // Adjust axis Y correctly
        return (slope * x + intersection).toDouble() * axisYMovementMultiplier
    }

    /**
     * Half-open range: an x equal to the second point belongs to the next segment.
     */
    private fun Pair<PointF, PointF>.isXInCurveRange(x: Float) =
        x >= first.x && x < second.x

    private fun seekToSliderPosition(event: MotionEvent) {
        slider?.let { slider ->

            slider.moveSlider(event)

            val sliderCenter = slider.x + slider.width / 2f

            // Pixels per duration unit. Example: a 600 px curve area and duration 300 give 2, so a
            // slider centre 150 px past the left margin plus slider width maps to 75, sent as
            // 75000.
            val pointsCount = areas.graphCurveRect.width().toDouble() / duration
            val sliderTimeS = (sliderCenter - (graphMargins.leftMargin + sliderWidthPx)) / pointsCount
            setSliderTextValue(sliderCenter)
            slider.setTimeValue(RoundingUtils.roundToLong(sliderTimeS) * 1000L)
            scheduleHideSlider()
        }
    }

    private fun dispatchSliderEvent(event: MotionEvent) {
        showSlider()
        slider?.onTouchDown(event)
    }

    private fun hideSliderWithTransition() {
        TransitionManager.endTransitions(this)
        TransitionManager.beginDelayedTransition(this, AutoTransition())
        slider?.visibility = View.GONE
    }

    private fun showSlider() {
        slider?.visibility = View.VISIBLE
        scheduleHideSlider()
    }

    private fun scheduleHideSlider() {
        // Removing before posting makes each show or move restart the 3-second countdown instead
        // of queueing several hides.
        handler.removeCallbacks(hideSliderRunnable)
        handler.postDelayed(hideSliderRunnable, 3000L)
    }

    private fun hasNoMargins(params: ViewGroup.MarginLayoutParams): Boolean {
        return params.bottomMargin == 0 && params.leftMargin == 0 && params.rightMargin == 0 && params.topMargin == 0
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Graph callbacks reach this view only after it is attached to a window.
        graph.eventsListener = this
    }

    override fun onGraphAreasReady(canvas: Canvas, areas: CurveGraphView.GraphAreas) {
        slider?.let { slider ->
            (slider.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                if (hasNoMargins(params)) {
                    // All-zero margins mark a slider not yet placed; once set, later callbacks
                    // skip this unless every computed margin came out zero. The top margin sits
                    // sliderTopPx above the graph's top margin.
                    slider.measure(MeasureSpec.makeMeasureSpec(slider.measuredWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(slider.measuredHeight, MeasureSpec.EXACTLY))
                    val bottom = graphMargins.bottomMargin + graph.graphCurveAreaMarginBottom - sliderOffset - sliderTopPx
                    params.setMargins(0, graphMargins.topMargin.toInt() - sliderTopPx.toInt(), 0, bottom.toInt())
                    slider.layoutParams = params
                }
            }
        }
    }

    override fun onAttached() {
    }

    fun onDrawStarted() {
    }

    override fun onDrawFinished(canvas: Canvas) {
        updateSliderVisibility()
    }

    protected open fun updateSliderVisibility() {
        slider?.let { slider ->
            if (graph.curvesData.any { it.curveValues.isNotEmpty() }) {
                // Re-add the slider so that it is drawn above the graph
                removeView(slider)
                addView(slider)
                // Cancels a pending hide so the reset slider stays visible; it returns to its
                // initial position, is labelled for the middle x and gets duration times 500,
                // which is half the duration times 1000 as in the seek path.
                handler.removeCallbacks(hideSliderRunnable)
                slider.visibility = View.VISIBLE
                slider.setSliderInitialPositions(width.toFloat())
                setSliderTextValue(width / 2f)
                // Slider starts from the middle of the duration
                slider.setTimeValue(duration * 500L)
            } else {
                // INVISIBLE rather than GONE keeps the slider's layout space while no curve has
                // values.
                slider.visibility = View.INVISIBLE
            }
        }
    }

    fun applyStrokeStyle(paint: Paint, strokeWidth: Float) {
        paint.let {
            it.strokeWidth = strokeWidth
            // Assigning flags replaces any flags already on the paint, leaving only anti-aliasing.
            it.flags = Paint.ANTI_ALIAS_FLAG
            it.style = Paint.Style.STROKE
            it.strokeJoin = Paint.Join.ROUND
            it.strokeCap = Paint.Cap.ROUND
            // Radius for rounding shape corners
            it.pathEffect = CornerPathEffect(strokeWidth / 2)
        }
    }

    open fun setCurves(curvesData: List<CurveData>, durationMillis: Long, leftSideUnitValues: List<String>) {
        // Duration is stored before the data so the touch path maps positions with it.
        duration = durationMillis
        graph.setGraphData(curvesData, leftSideUnitValues)
        invalidate()
    }

    fun applyTextStyle(paint: Paint, textAlignment: Paint.Align) {
        paint.run {
            color = ResourceUtils.resolveThemeAttribute(context, R.attr.textColorSecondary)
            textSize = resources.getDimension(R.dimen.default_graph_text_size)
            textAlign = textAlignment
            typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        }
    }

    protected open fun setSliderTextValue(posX: Float) {
        var textColor = ResourceUtils.resolveThemeAttribute(context, R.attr.colorAccent)
        var text: String
        val curves = graph.curvesData
            .filter { curve -> curve.points.zipWithNext().any { it.isXInCurveRange(posX) } }
        if (curves.isNotEmpty()) {
            val intValues = curves.first()
            // Only curves with a segment containing posX compete; the segment index comes from the
            // first of them and is then used for all of them.
            var pointIndex = intValues.points.zipWithNext().indexOfFirst { it.isXInCurveRange(posX) }
            // Example: points at x 0, 10 and 20 with posX 16 give segment 1; posX is 6 from 10 and
            // 4 from 20, so the index moves to 2. At posX 14 it stays 1.
            if (pointIndex >= 0 && pointIndex < intValues.points.size - 1) {
                val lastPoint = intValues.points[pointIndex]
                val diffToNext = intValues.points[pointIndex + 1].x - posX
                val diffToPrevious = posX - lastPoint.x
                // Use the point nearer to the position
                if (diffToPrevious > diffToNext) {
                    pointIndex += 1
                }
            }
            // Picks the curve with the largest value at posX, which by lineValueAt's sign is the
            // one drawn highest. An index past a curve's values scores 0.0, an index of 1 or more
            // uses the segment ending there, index 0 uses the first segment, and a lone value is
            // compared directly.
            val highest = curves
                .maxByOrNull { curve ->
                    when {
                        pointIndex >= curve.curveValues.size -> {
                            0.0
                        }
                        pointIndex - 1 >= 0 -> {
                            lineValueAt(curve.points[pointIndex - 1], curve.points[pointIndex], posX)
                        }
                        pointIndex == 0 && curve.curveValues.size > 1 -> {
                            lineValueAt(curve.points[pointIndex], curve.points[pointIndex + 1], posX)
                        }
                        else -> {
                            curve.curveValues[pointIndex] ?: 0.0
                        }
                    }
                }
            text = highest?.titleText ?: ""
            // The label takes the winning curve's paint colour, else the accent colour.
            highest?.let { curve -> textColor = curve.paintToUse.color }
        } else {
            // No curve covers the position: pick among the curves reaching the top of the graph
            text = graph
                .curvesData
                .filter { (it.spacePercentage + it.offsetPercentage) >= 100 }
                .maxByOrNull { it.curveValues.firstOrNull() ?: 0.0 }?.run {
                    textColor = paintToUse.color
                    titleText
                } ?: ""
        }
        slider?.setValueText(text, textColor)
    }
}
