/*
 * Wraps a TrainingAnalysisVanillaGraph in a RelativeLayout and, when styled attribute 0 is true,
 * overlays a GraphInfoSlider whose label shows the curve under it. Margins come from styled
 * attributes with dimension-resource fallbacks, and the graph and the slider share them. On attach
 * the layout registers as the graph's EventsListener. When the areas are first laid out, it places
 * the slider vertically. After every graph draw it resets the slider and labels it for the view's
 * centre. Touch moves map the slider's centre x to a time value through duration and to a curve
 * label through segment lookup, and a Handler hides the slider three seconds after the last
 * interaction.
 */
package fi.velvotro.polarflow.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.transition.Fade
import androidx.transition.TransitionManager
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.ViewStyleables
import app.chart.CurveData

open class TrainingAnalysisVanillaGraphLayout(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), TrainingAnalysisVanillaGraph.EventsListener {

    /**
     * Scale of the x axis; setTimeValue receives values in these units multiplied by 1000. The
     * setter only stores the value.
     */
    var duration: Long = 0
        set(duration) {
            field = duration
        }
    internal var slider: GraphInfoSlider? = null
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, where the hide task
     * then runs.
     */
    private val handler = Handler()

    /**
     * A single instance, so removeCallbacks can cancel exactly the pending hide.
     */
    private val hideSliderTask = Runnable { hideSlider(this) }
    private val sliderMargin: Float
    private val blackBoxHeight: Float

    private val curveMarginSide: Float = resources.getDimension(R.dimen.training_analysis_summary_graph_curve_margin_side)
    protected val graphMargins: TrainingAnalysisVanillaGraph.GraphMargins
    val graph: TrainingAnalysisVanillaGraph

    init {

        this.blackBoxHeight = resources.getDimension(R.dimen.training_analysis_summary_graph_slider_black_box_height)
        // Indices are positions within ViewStyleables.trainingAnalysisGraphLayout: 0 enables the
        // slider, 1 bottom, 2 side and 3 top margin, 4 slider margin, 5 whether touches move the
        // slider. ta is recycled at the end of init.
        val ta = context.obtainStyledAttributes(attrs, ViewStyleables.trainingAnalysisGraphLayout, defStyleAttr, 0)
        val marginSide = ta.getDimension(2, resources.getDimension(R.dimen.training_analysis_summary_graph_margin_side))
        val marginTop = ta.getDimension(3, resources.getDimension(R.dimen.training_analysis_summary_graph_margin_top))
        val marginBottom = ta.getDimension(1, resources.getDimension(R.dimen.training_analysis_summary_graph_margin_bottom))
        sliderMargin = ta.getDimension(4, resources.getDimension(R.dimen.training_analysis_summary_slider_margin))
        // curveMarginSide goes into the right field, which the graph uses as the extra side inset
        // of the curve area.
        graphMargins = TrainingAnalysisVanillaGraph.GraphMargins(marginTop, marginBottom, marginSide, curveMarginSide)

        // The graph gets no attrs, so its layout depends only on these margins.
        graph = TrainingAnalysisVanillaGraph(
                context,
                null,
                0,
                graphMargins
        )
        val graphParams = LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        graph.layoutParams = graphParams
        addView(graph)

        // Added after the graph, so the slider sits above it.
        if (ta.getBoolean(0, false)) {
            addSlider(ta.getBoolean(5, true))
        }

        ta.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    private fun addSlider(addSliderMoveListener: Boolean) {
        slider = GraphInfoSlider(context, null, 0, graphMargins)
        addView(slider)
        val sliderParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        slider!!.layoutParams = sliderParams
        if (addSliderMoveListener) {
            // The listener sits on the whole layout, not on the slider. DOWN shows the slider and
            // starts a touch. MOVE moves it only once the slider holds a positive touchOriginalX.
            // Both return true so the rest of the gesture keeps arriving, while other actions
            // return false.
            this.setOnTouchListener { v, event ->
                var handled = false
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        onSliderDown(event)
                        handled = true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (slider != null && slider!!.touchOriginalX > 0) {
                            // Only move and not e.g. show slider
                            onSliderMove(event)
                        }
                        handled = true
                    }
                }
                handled
            }
        }
    }

    /**
     * Compute the line cutting y axis at a given x coordinate:
     *
     * y = (Ax +B)
     *
     * y = (y1 - y0)/(x1 - x0) * x + y1 -   (y1 - y0) / (x1 - x0 ) * x1
     *
     * Simply
     *
     * - slope = (y1 - y0)/(x1 - x0)
     * - y-intercept = (-slope * x1) + y1
     *
     *      which is just the same
     *
     * The result is negated.
     */
    private fun computeLineValue(point0: PointF, point1: PointF, xCoordinate: Float): Double {
        // Points with equal x divide by zero here. Example: (0,100) and (10,50) at x 4 give slope
        // -5 and intercept 100, so y is 80 and the result is -80.
        val slope = (point1.y - point0.y) / (point1.x - point0.x)
        val yIntercept = -slope * point1.x + point1.y

        return (slope * xCoordinate + yIntercept).toDouble() * -1
    }

    private fun onSliderMove(event: MotionEvent) {
        if (slider == null) return
        slider!!.moveSlider(event)

        // The slider's centre in layout pixels: x 300 and width 40 give 320.
        val offsetFromLeft = slider!!.x + slider!!.width / 2
        // Pixels per duration unit: a curve area 900 wide over a duration of 300 gives 3.
        val graphWidth = graphAreas2.graphCurveRect.width() / duration
        // graphMargins.left + curveMarginSide equals graphCurveRect.left, because
        // graphMargins.right is curveMarginSide; e.g. (320 - 48) / 3 ≈ 90.7.
        val offset = (offsetFromLeft - (graphMargins.left + curveMarginSide)) / graphWidth

        setSliderTextValue(offsetFromLeft)
        // Truncated before scaling, so 90.7 becomes 90000 and the time moves in whole steps of
        // 1000.
        slider!!.setTimeValue(offset.toLong() * 1000L)

        // Each move pushes the hide back by another three seconds.
        rescheduleHide()
    }

    private fun onSliderDown(event: MotionEvent) {
        showSlider()
        if (slider == null) return
        slider!!.startTouch(event)
    }

    private fun hideSlider(context: TrainingAnalysisVanillaGraphLayout) {
        // Ends any running transition before the fade, so the visibility change below animates
        // from a settled state.
        TransitionManager.endTransitions(context)
        TransitionManager.beginDelayedTransition(context, Fade())
        if (slider != null) {
            slider!!.setVisibility(View.GONE)
        }
    }

    /**
     * Acts as a guard: onGraphAreasDraw sets the slider margins only while all four are still
     * zero.
     */
    private fun hasNoMargins(layoutParams: ViewGroup.MarginLayoutParams): Boolean {
        return layoutParams.bottomMargin == 0 &&
                layoutParams.leftMargin == 0 &&
                layoutParams.rightMargin == 0 &&
                layoutParams.topMargin == 0
    }

    private fun isWithinSegment(segment: Pair<PointF, PointF>, targetX: Float): Boolean {
        // Half-open, so an x shared by two segments belongs to the later one, and the last point
        // of a curve matches no segment.
        return segment.first.x <= targetX && targetX < segment.second.x
    }

    private fun rescheduleHide() {
        // Removing first keeps at most one hide pending.
        handler.removeCallbacks(hideSliderTask)
        handler.postDelayed(hideSliderTask, 3000)
    }

    private fun showSlider() {
        if (slider != null) {
            slider!!.setVisibility(View.VISIBLE)
        }
        rescheduleHide()
    }

    /**
     * Runs after every graph draw, so every redraw resets the slider position and label.
     */
    override fun onGraphDraw(canvas: Canvas) {
        refreshSlider()
    }

    override fun onGraphAreasDraw(canvas: Canvas, graphAreas: TrainingAnalysisVanillaGraph.GraphAreas) {
        if (slider == null) return
        val layoutParams = slider!!.layoutParams
        if (!(layoutParams is MarginLayoutParams)) return
        if (!hasNoMargins(layoutParams)) {
            return
        }

        slider!!.measure(View.MeasureSpec.makeMeasureSpec(slider!!.measuredWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(slider!!.measuredHeight, View.MeasureSpec.EXACTLY))
        // Aligns the slider bottom with the curve area bottom, less the black box height and
        // sliderMargin: 30 + 4 - 20 - 6 = 8. The top margin likewise starts sliderMargin above the
        // graph top.
        val bottom = (graphMargins.bottom + graph.graphCurveAreaMarginBottom - blackBoxHeight - sliderMargin).toInt()
        layoutParams.setMargins(0, graphMargins.top.toInt() - sliderMargin.toInt(), 0, bottom)
        slider!!.layoutParams = layoutParams
    }

    override fun onGraphAttached() {}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Until this runs the graph reports no events, so the slider is neither placed nor
        // refreshed.
        graph.eventsListener = this
    }

    /**
     * Live reference to the graph's rectangles; they stay empty until the graph has drawn at a
     * usable size.
     */
    val graphAreas2: TrainingAnalysisVanillaGraph.GraphAreas
        get() = graph.graphAreas

    /**
     * Round joins and caps, plus a corner effect of half the stroke width, soften corners in the
     * stroked path.
     */
    fun configurePaint(paint: Paint, strokeWidth: Float) {
        paint.strokeWidth = strokeWidth
        paint.flags = Paint.ANTI_ALIAS_FLAG
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        paint.pathEffect = CornerPathEffect(strokeWidth / 2)
    }

    /**
     * duration is set before the graph redraws, because refreshSlider, triggered by that draw,
     * uses it.
     */
    open fun setData(curvesData: List<CurveData>, duration: Long, leftSideUnitValues: List<String>) {
        this.duration = duration
        graph.setData(curvesData, leftSideUnitValues)
        invalidate()
    }

    protected open fun refreshSlider() {
        val slider = this.slider
        if (slider != null) {
            // A curve with no values does not count, so data made only of empty curves leaves the
            // slider invisible.
            val graphHasCurves = graph.curvesData.any { !it.values.isEmpty()
            }
            if (graphHasCurves) {
                // Move to topmost z position
                removeView(slider)
                addView(slider)
                // Cancels any pending hide, so after a redraw the slider stays visible until a
                // touch schedules a new one.
                handler.removeCallbacks(hideSliderTask)
                slider.visibility = View.VISIBLE
                slider.setSliderInitialPositions(width)
                setSliderTextValue(width / 2f)
                // Half of duration times 1000, matching the centre position used for the label.
                slider.setTimeValue(duration * 500L)
            } else {
                slider.visibility = View.INVISIBLE
            }
        }
    }

    fun setupLabelPaint(paint: Paint, align: Paint.Align) {
        paint.color = Color.BLACK
        paint.textSize = resources.getDimension(R.dimen.training_analysis_graph_extra_small_text)
        paint.textAlign = align
    }

    /**
     * Interpolates between idx and the point before it, or, for idx 0, the point after it. A
     * single-value curve returns that value, and an idx past the values gives 0.0. The bound is
     * checked on values but points are indexed, so points needs at least as many entries.
     */
    private fun valueAt(curve: CurveData, idx: Int, currentX: Float): Double {
        val curveValues = curve.values
        val curvePoints = curve.points
        if (idx < curveValues.size) {
            if (idx - 1 >= 0) {
                return computeLineValue(curvePoints[idx - 1], curvePoints[idx], currentX)
            } else if (idx == 0 && curveValues.size > 1) {
                return computeLineValue(curvePoints[idx], curvePoints[idx + 1], currentX)
            }
            return curveValues[idx].toDouble()
        }
        return 0.0
    }

    protected open fun setSliderTextValue(currentX: Float) {
        val graph = this.graph
        val curves = graph.curvesData
        // Keeps curves with a segment around currentX; a curve with fewer than two points never
        // qualifies, since windowed(2) yields nothing.
        val potentialCurves = curves.filter {curve -> curve.points.windowed(2).any { isWithinSegment(Pair(it[0], it[1]), currentX) } }

        var curve: CurveData? = null
        if (potentialCurves.isNotEmpty()) {
            val points = potentialCurves.first().points
            // The index comes from the first candidate's points and is reused for every candidate,
            // so comparing curves holds only when their points share x positions.
            var xCoordIndex = points.windowed(2).indexOfFirst { isWithinSegment(Pair(it[0], it[1]), currentX) }

            // e.g. points at x 100 and 140 with currentX 125 move to index 1, because 25 > 15.
            if (xCoordIndex >= 0 && xCoordIndex < points.size - 1) {
                // Checking whether should use previous point on slope or next point (closes one wins)
                xCoordIndex = if (currentX - points[xCoordIndex].x > points[xCoordIndex + 1].x - currentX) xCoordIndex + 1 else xCoordIndex
            }

            curve = potentialCurves.getOrNull(0)
            if (potentialCurves.size >= 2) {
                // Pick the curve with the highest value at the slider position
                var maxCurveValue = valueAt(potentialCurves[0], xCoordIndex, currentX)
                for (checkedCurve in potentialCurves.drop(1)) {
                    val curveValue = valueAt(checkedCurve, xCoordIndex, currentX)

                    // Strictly less, so on a tie the earlier curve is kept.
                    if (maxCurveValue.compareTo(curveValue) < 0) {
                        maxCurveValue = curveValue
                        curve = checkedCurve
                    }
                }
            }
        } else {
            // No segment under the slider: pick the highest of the curves whose start and length reach 100
            val sliderEndSegment = curves.filter { curve -> curve.startPercent.toFloat() + curve.lengthPercent.toFloat() >= 100f }
            // Here each curve's overall maximum is compared, since there is no interpolated value
            // at the slider.
            curve = sliderEndSegment.getOrNull(0)
            if (sliderEndSegment.size >= 2) {
                // A curve with no values counts as 0.0.
                var maxCurveValue = sliderEndSegment[0].values.maxOrNull() ?: 0.0
                for (checkedCurve in sliderEndSegment.drop(1)) {
                    val curveMaxValue = checkedCurve.values.maxOrNull() ?: 0.0
                    if (maxCurveValue.compareTo(curveMaxValue) < 0) {
                        maxCurveValue = curveMaxValue
                        curve = checkedCurve
                    }
                }
            }

        }

        // With no curve the label is blank and shown in white.
        val valueText = curve?.label ?: ""
        val color: Int
        if (curve != null) {
            color = curve.paint.getColor()
        } else {
            color = Color.WHITE
        }

        // Safe call, since the slider exists only when the styled attribute enabled it.
        this.slider?.setValueText(valueText, color)
    }
}
