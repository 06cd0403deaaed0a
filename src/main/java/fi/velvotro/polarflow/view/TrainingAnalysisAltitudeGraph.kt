/*
 * Draws an altitude curve over time on a SliderGraphView, with a filled area under the line, a
 * dashed grid over the sheet background color, a time axis along the bottom and a unit label in
 * the top margin. setData puts raw samples through UnitConverter when the imperial preference read
 * at construction is set, and otherwise keeps them as they are. It then pads the value range and
 * hands one curve plus matching Y labels to setCurves. onAttached installs the background
 * decorator chain, and onDrawFinished draws the axis and unit label after the graph itself. While
 * the slider moves, setSliderTextValue maps its x position to a sample and shows that value with
 * the unit.
 */
package fi.velvotro.polarflow.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Range
import app.chart.CurveData
import app.chart.Graph
import app.chart.GraphDecorator
import androidx.core.content.ContextCompat
import dagger.hilt.android.EntryPointAccessors
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver
import fi.velvotro.polarflow.util.ResourceUtils
import fi.velvotro.polarflow.util.TrainingAnalysisHelper
import app.utils.RoundingUtils
import app.chart.render.DashedGridRenderer
import app.chart.render.FillAreaRenderer
import timeutil.DateTimeUtils
import app.units.UnitConverter
import java.util.Locale

class TrainingAnalysisAltitudeGraph @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : SliderGraphView(context, attrs, defStyle) {

    companion object {
        private val LOG_TAG = "TrainingAnalysisAltitudeGraph"
    }

    private val layerPaint = Paint()
    private var accentColor: Int
    private val linePaint: Paint
    private val gridPaint: Paint
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val axisPaint: Paint
    private val topLabelOffset: Float
    private val tickLength: Float
    private val tickSpacing: Float
    private val valueTextPaint: Paint
    private var unitLabel: String
    private val valueTextX: Float
    private var graphDuration: Long = 0
    private var hills: List<*> = ArrayList<Any>()
    private var samples: FloatArray = FloatArray(0)
    private val userPreferencesProvider: UserPreferencesProvider
    private var useImperialUnits = false

    init {
        // Holds the sheetBackground theme color, which AltitudeBackgroundDecorator fills the
        // canvas with.
        accentColor = ResourceUtils.resolveThemeAttribute(context, R.attr.sheetBackground)
        linePaint = Paint()
        gridPaint = Paint()
        topLabelOffset = getResources().getDimension(R.dimen.width_medium)
        tickLength = getResources().getDimension(R.dimen.tick_length)
        tickSpacing = getResources().getDimension(R.dimen.tick_spacing)
        valueTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        unitLabel = ""
        valueTextX = getResources().getDimension(R.dimen.margin_medium)
        setLayerType(LAYER_TYPE_SOFTWARE, layerPaint)
        applyStrokeStyle(linePaint, topLabelOffset)
        linePaint.color = ContextCompat.getColor(context, R.color.Altitude)
        gridPaint.color = ContextCompat.getColor(context, R.color.C6)
        // Alpha 64 of 255 makes the area below the curve, which setData fills with this paint,
        // about a quarter opaque.
        gridPaint.alpha = 64
        applyTextStyle(valueTextPaint, Paint.Align.LEFT)
        valueTextPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        applyTextStyle(labelPaint, Paint.Align.LEFT)
        axisPaint = Paint()
        axisPaint.color = ContextCompat.getColor(context, R.color.C3)

        //user preferences
        userPreferencesProvider = EntryPointAccessors.fromApplication(context, UserPreferencesProvider::class.java)
        // Read once from the latest preferences, so a later change of the preference does not
        // affect this instance's conversion or unit label.
        useImperialUnits = userPreferencesProvider.userPreferences.latest().useImperialUnits
        unitLabel = if (useImperialUnits) {
            getResources().getString(R.string.unit_foot)
        } else {
            getResources().getString(R.string.unit_meters)
        }
    }

    /**
     * An empty innermost graph for the decorator chain built in onAttached, so the decorators have
     * something to delegate to.
     */
    class NoOpGraphDecorator : Graph {
        override fun draw(canvas: Canvas, graphArea: RectF, graphCurvesArea: RectF) {

        }
    }

    interface UserPreferencesProvider {
        val userPreferences: UserPreferencesObserver
    }

    inner class AltitudeBackgroundDecorator(graph: Graph) : GraphDecorator(graph) {
        /**
         * The background color is drawn first and the wrapped graph afterwards, so the fill
         * renderer paints over it.
         */
        override fun draw(canvas: Canvas, graphArea: RectF, graphCurvesArea: RectF) {
            // Draw background color.
            canvas.drawColor(accentColor)
            // Draw decoration, if any.

            getDecoratedGraph().draw(canvas, graphArea, graphCurvesArea)
        }
    }

    private fun drawTimeAxis(canvas: Canvas) {
        val timeStep = TrainingAnalysisHelper.getTimeScaleStep(duration, false)

        // With fewer than one step, nothing is drawn, not even the 00:00:00 label.
        if (timeStep < 1) {
            Logger.info(LOG_TAG, "No durations to draw")
            return
        }

        val canvasHeight = canvas.getHeight().toFloat()
        val canvasWidth = canvas.getWidth().toFloat()
        val drawTop = canvasHeight - graph.graphMargins.bottom / 1.5f
        val leftMargin = graph.graphMargins.left
        val timeScale = TrainingAnalysisHelper.getTimeScale(duration, false)

        val xStart = graph.graphMargins.left - graph.graphMargins.leftPadding / 2f
        canvas.drawText("00:00:00", xStart, canvasHeight - graph.graphMargins.bottom / 1.5f, labelPaint)
        canvas.drawLine(tickSpacing / 2 + xStart, canvasHeight - graph.graphMargins.bottom, xStart + tickSpacing / 2, canvasHeight - graph.graphMargins.bottom + tickLength, axisPaint)
        // Pixels between ticks: the fraction of the duration that one scale step covers, times the
        // width between the left margin and an equal right margin. For example, a step of 600 over
        // a duration of 3000 on a 1080-pixel canvas with a 60-pixel margin gives 600 / 3000 × 960
        // = 192.
        val tickDistance = timeScale.toFloat() / duration * (canvasWidth - leftMargin * 2).toInt()
        var xCenter = graph.graphMargins.left + tickDistance
        // Each label is shifted left by half the width measured for the previous label; the first
        // uses tickSpacing because nothing has been measured yet.
        var textWidth = tickSpacing.toInt()
        var time = timeScale

        for (i in 1..timeStep) {
            // time is multiplied by 1000 before splitting, so the scale step is in seconds.
            val durations = DateTimeUtils.splitDurationHms(time.toLong() * 1000, true)
            val printTime = durations!![0] + ":" + durations[1] + ":" + durations[2]
            val textRect = Rect()
            canvas.drawText(printTime, xCenter - textWidth / 2, drawTop, labelPaint)
            labelPaint.getTextBounds(printTime, 0, printTime.length, textRect)
            textWidth = textRect.width()
            canvas.drawLine(xCenter, canvasHeight - graph.graphMargins.bottom, xCenter, canvasHeight - graph.graphMargins.bottom + tickLength, axisPaint)
            time += timeScale
            xCenter += tickDistance
        }

    }

    private fun drawUnitLabel(canvas: Canvas) {
        val textRect = Rect()
        valueTextPaint.getTextBounds(unitLabel, 0, unitLabel.length, textRect)
        // Half the top margin plus half the text height puts the baseline so that the text sits
        // centered in the top margin.
        val textCenterY = graph.graphMargins.top / 2 + textRect.height() / 2
        canvas.drawText(unitLabel, valueTextX, textCenterY.toFloat(), valueTextPaint)
    }

    private fun buildAxisLabels(graphData: List<Double>): List<String> {
        val yLabels = ArrayList<String>()

        // Empty data gives no labels rather than failing on minOrNull.
        if (graphData.isEmpty()) {
            return yLabels
        }

        val ln = arrayOfNulls<Double>(6)
        val yLabelIntervalCount = 5

        // Labels go from the padded maximum at index 0 down to the padded minimum at index 5, matching the
        // curve range padding in setData.
        ln[0] = graphData.maxOrNull()!!.let { if (it < 0) it / 1.2f else it * 1.2f }

        ln[5] = graphData.minOrNull()!!

        // A negative minimum is multiplied and a positive one divided, which lowers it in both
        // cases; a zero minimum stays zero.
        if (ln[5]!! < 0) {
            ln[5] = ln[5]!! * 1.2f
        } else {
            ln[5] = ln[5]!! / 1.2f
        }

        // Five equal steps between the padded ends. For samples from 100 to 500, ln[0] is 600,
        // ln[5] is 100 / 1.2 ≈ 83.33 and the step is ≈ 103.33, so the loop fills ln[4] down to
        // ln[1] as ≈ 186.67, 290, 393.33 and 496.67.
        val labelStep = (ln[0]!! - ln[5]!!) / yLabelIntervalCount

        for (i in yLabelIntervalCount - 1 downTo 1) {
            ln[i] = ln[i + 1]!! + labelStep

        }

        for (i in 0..5) {
            yLabels.add(RoundingUtils.roundToInt(ln[i]!!).toString())

        }

        return yLabels
    }

    private fun valueAtFraction(fraction: Float, graphData: List<Double?>): Double {
        var value = 0.0

        if (graphData.isEmpty()) {
            return value
        }

        // Maps a 0..1 fraction to an index: with 200 values, 0.5 gives index 100 and 1.0 gives
        // 200, which takes the last value. A negative fraction, one above 1, or a null entry gives
        // 0.
        val index = fraction * graphData.size

        if (index == 0f || index > 0 && index < graphData.size) {
            value = graphData[index.toInt()] ?: return value
        } else if (index == graphData.size.toFloat()) {
            value = graphData[index.toInt() - 1] ?: return value
        }

        return value
    }

    /**
     * Returns false and keeps the previous curve when samples is empty; requestLayout has already
     * been called in either case.
     */
    fun setData(samples: FloatArray, hillsList: List<*>, zeroOffset: Long, duration: Long): Boolean {
        var dataSet = false
        requestLayout()

        if (samples.size == 0) {
            Logger.warn(LOG_TAG, "Can't set graph data without hill data samples!")

            return false
        }
        this.samples = samples
        this.hills = hillsList
        graphDuration = duration

        val convertedAltitudeValues = ArrayList<Double>()
        for (i in samples.indices) {
            if (useImperialUnits) {
                convertedAltitudeValues.add(UnitConverter.floorFeetToTwenty(samples[i].toDouble()).toDouble())
            } else {
                convertedAltitudeValues.add(samples[i].toDouble())
            }
        }

        // Safe to assert non-null, because the empty case returned above and the list has one
        // entry per sample.
        val minForScale = convertedAltitudeValues.minOrNull()!!
        val maxForScale = convertedAltitudeValues.maxOrNull()!!

        // Same padding as buildAxisLabels, so the labels line up with the curve range; a maximum
        // of -50 pads up to ≈ -41.67, and a minimum of -50 pads down to -60.
        val inputLeft = if (minForScale < 0) {
            minForScale * 1.2f
        } else {
            minForScale / 1.2f
        }

        val inputRight = if (maxForScale < 0) {
            maxForScale / 1.2f
        } else {
            maxForScale * 1.2f
        }

        // The curve and labels are set only when the padded range is ordered; otherwise the graph
        // keeps its previous curves and false is returned.
        if (inputLeft <= inputRight) {
            // zeroOffset is passed to setCurves divided by 1000, in the same seconds as the time
            // axis.
            setCurves(listOf(CurveData(convertedAltitudeValues, linePaint, Range.create(inputLeft, inputRight), fillAreaBelowCurve = gridPaint)), zeroOffset / 1000, buildAxisLabels(convertedAltitudeValues))
            dataSet = true
        } else {
            Logger.warn(LOG_TAG, "minCurveValue can't be larger than maxCurveValue!")
        }

        return dataSet

    }

    override fun onAttached() {
        super.onAttached()

        // DashedGridRenderer wraps the background decorator, which wraps FillAreaRenderer around
        // the empty graph. The dashed lines use the graph's vertical line count.
        graph.graphBackgroundDecorator = (DashedGridRenderer(context, AltitudeBackgroundDecorator(FillAreaRenderer(context, NoOpGraphDecorator())), this, resources.getDimension(R.dimen.graph_dotted_line_length), ContextCompat.getColor(context, R.color.NonOptimal80), graph.verticalDottedLinesCount.toFloat()))
    }

    override fun onDrawFinished(canvas: Canvas) {
        super.onDrawFinished(canvas)
        // Called after super so the axis and unit label are drawn on top of the finished graph.
        drawTimeAxis(canvas)
        drawUnitLabel(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed && width != 0 && height != 0) {
        }
    }

    override fun updateSliderVisibility() {
        super.updateSliderVisibility()
        slider?.setValueFieldsVisible(true)
    }

    override fun setSliderTextValue(xPosition: Float) {
        val curve = graph.curvesData.first()
        // Position measured from the start of the curves area as a fraction of its width: 0 at the
        // left edge and 1 at the right, with positions outside that showing 0.
        val xFraction = (xPosition - (graphMargins.left + graphMargins.leftPadding)) / areas.curvesArea.width()

        // %.0f rounds to whole units, and the unit label is appended with no space.
        val result = String.format(Locale.getDefault(), "%.0f", valueAtFraction(xFraction, curve.curveValues))

        slider?.setXValueTextFieldUpper(result + unitLabel)

    }

}
