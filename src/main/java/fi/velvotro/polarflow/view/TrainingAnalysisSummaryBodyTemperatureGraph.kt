/*
 * Draws a body-temperature curve over a session's elapsed time, with a time axis, a unit label and
 * a slider readout of the sample under the slider. setTemperatureSamples must succeed before
 * drawing or sliding, because it sets the unit label and picks a vertical range and grid step from
 * the samples. It then passes the curve, the duration and six axis labels to setCurves. onAttached
 * builds the background chain, and onDrawFinished draws the time axis and unit label on top of the
 * finished graph. The first slider release logs one analytics event per view instance.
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
import android.view.View
import app.chart.CurveData
import app.chart.Graph
import app.chart.GraphDecorator
import androidx.core.content.ContextCompat
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.UnitConverter
import fi.velvotro.polarflow.util.TrainingAnalysisHelper
import fi.velvotro.polarflow.util.ResourceUtils.resolveThemeAttribute
import dagger.hilt.android.EntryPointAccessors
import app.chart.render.DashedGridRenderer
import app.chart.render.FillAreaRenderer
import app.utils.RoundingUtils
import timeutil.DateTimeUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

class TrainingAnalysisSummaryBodyTemperatureGraph @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : SliderGraphView(context, attrs, defStyleAttr) {
  /**
   * Looked up through EntryPointAccessors.fromApplication in onSliderReleased to obtain the
   * Analytics instance.
   */
  interface AnalyticsProvider {
    fun getAnalytics(): Analytics
  }

  /**
   * Keeps the interaction event to at most one per view instance, however many times the slider is
   * released.
   */
  private var analyticsSent = false
  private val layerPaint = Paint()
  private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val curvePaint = Paint()
  private val backgroundColor = resolveThemeAttribute(context, R.attr.normalPrimaryBackgroundColor)
  private var gridPaint = Paint()
  private val curveStrokeWidth = resources.getDimension(R.dimen.graph_curve_line_width) * 2
  private val tickLength = resources.getDimension(R.dimen.hr_analysis_summary_graph_tick_length)
  private val labelSpacing = resources.getDimension(R.dimen.hr_analysis_summary_graph_label_interval)
  private val valueLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private var unitLabel = ""
  private val valueLabelX = resources.getDimension(R.dimen.hr_analysis_summary_graph_value_label_x)
  /**
   * Candidate grid steps, tried in this order, so the smallest step that fits wins.
   */
  private val curveVariationIntervals = listOf(0.1, 0.2, 0.5, 1.0)

  init {
    setLayerType(View.LAYER_TYPE_SOFTWARE, layerPaint)

    applyStrokeStyle(curvePaint, curveStrokeWidth)
    curvePaint.color = ContextCompat.getColor(context, R.color.orange)

    applyTextStyle(valueLabelPaint, Paint.Align.LEFT)
    valueLabelPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

    applyTextStyle(textPaint, Paint.Align.LEFT)

    gridPaint.color = ContextCompat.getColor(context, R.color.tab_indicator_color)
  }

  override fun onAttached() {
    super.onAttached()
    // Chain from the inside out: a no-op graph, a FillAreaRenderer around it,
    // BackgroundColorDecorator around that, and DashedGridRenderer outermost, which is installed
    // as the background decorator.
    val defaultGraph = FillAreaRenderer(context, NoOpBackgroundRenderer())
    val backgroundColorGraph = BackgroundColorDecorator(defaultGraph)
    val gridLineWidth = resources.getDimension(R.dimen.graph_curve_line_width)
    val gridLineColor = ContextCompat.getColor(context, R.color.very_light_gray)
    graph.graphBackgroundDecorator = DashedGridRenderer(
      context,
      backgroundColorGraph,
      this,
      gridLineWidth,
      gridLineColor,
      graph.verticalDottedLinesCount,
      false
    )
  }

  /**
   * super runs first so the axis labels and unit label are painted over the graph.
   */
  override fun onDrawFinished(canvas: Canvas) {
    super.onDrawFinished(canvas)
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

  override fun setSliderTextValue(sliderX: Float) {
    // first() throws when there are no curves, so this relies on setTemperatureSamples having
    // succeeded.
    val curve = graph.curvesData.first()

    // Example: slider at x 150, left margin plus padding 50, curves area 400 wide gives 0.25,
    // which is index 50 of 200 samples.
    val areaOffset = sliderX - (graphMargins.left + graphMargins.leftPadding)
    val normalizedPosition = areaOffset / areas.curvesArea.width()
    val sample = findSampleAt(normalizedPosition, curve.curveValues)

    val valueString = if (sample == null) {
      "-"
    } else {
      // One decimal in the default locale followed by the unit symbol; "-" is shown when the
      // position falls outside the samples.
      String.format(Locale.getDefault(), "%.1f", sample) + unitLabel
    }
    slider?.setXValueTextFieldUpper(valueString)
  }

  override fun onSliderReleased() {
    super.onSliderReleased()

    if (!analyticsSent) {
      analyticsSent = true
      EntryPointAccessors.fromApplication(context, AnalyticsProvider::class.java).getAnalytics().logSimpleEvent(
        Analytics.AnalyticsEvents.ANALYTICS_EVENT_TRAINING_ANALYSIS_INTERACTED_TEMP_GRAPH)
    }
  }

  private fun drawTimeAxis(canvas: Canvas) {
    // Number of labels after the start label; below 1 nothing is drawn, not even the start label.
    val scale = TrainingAnalysisHelper.getTimeScaleStep(duration, false)

    if (scale < 1) {
      Logger.info(TAG, "No durations to draw")
      return
    }

    val canvasHeight = canvas.height
    // Start and step labels share one baseline, placed bottom/1.5 above the canvas bottom.
    val startTimeY = canvasHeight - graph.graphMargins.bottom / 1.5f
    val secondTimeY = canvasHeight - graph.graphMargins.bottom / 1.5f
    val stepSeconds = TrainingAnalysisHelper.getTimeScale(duration, false)

    // The start label is the same fixed text for every duration.
    val startTimeString = "00:00:00"

    var startTimeX = graph.graphMargins.left - graph.graphMargins.leftPadding / 2

    canvas.drawText(
      startTimeString,
      startTimeX,
      startTimeY,
      textPaint
    )

    canvas.drawLine(
      startTimeX + labelSpacing / 2,
      canvasHeight - graph.graphMargins.bottom,
      startTimeX + labelSpacing / 2,
      canvasHeight - graph.graphMargins.bottom + tickLength,
      gridPaint
    )

    // Skip first label because start time is already printed
    val startTimeXAdjust = stepSeconds.toFloat() / duration * graph.graphAreas.curvesArea.width()
    // Pixels per step. Example: a duration of 3600 s, a step of 900 s and a 400 px curves area
    // give 100 px between ticks.
    startTimeX = startTimeX + labelSpacing / 2 + startTimeXAdjust

    // Each label shows lineIndex times stepSeconds as elapsed time, and each tick sits at the
    // running x.
    for (lineIndex in 1..scale) {
      val seconds = (lineIndex * stepSeconds)
      val chartTimeStr = DateTimeUtils.formatElapsedHms(seconds * 1000L)
      val bounds = Rect()
      textPaint.getTextBounds(chartTimeStr, 0, chartTimeStr.length, bounds)
      // Half the text width, so the label is centred on its tick.
      val adjustXDueToTextLength = (0 + bounds.width()) / 2

      canvas.drawText(
        chartTimeStr,
        startTimeX - adjustXDueToTextLength, // Adjust starting point according to text length
        secondTimeY,
        textPaint
      )

      // Draw tickmark
      canvas.drawLine(
        startTimeX,
        canvasHeight - graph.graphMargins.bottom,
        startTimeX,
        canvasHeight - graph.graphMargins.bottom + tickLength,
        gridPaint
      )

      startTimeX += startTimeXAdjust
    }
  }

  /**
   * Baseline at half the top margin plus half the text height, which centres the unit symbol
   * vertically in the top margin.
   */
  private fun drawUnitLabel(canvas: Canvas) {
    val textBounds = Rect()
    valueLabelPaint.getTextBounds(unitLabel, 0, unitLabel.length, textBounds)

    canvas.drawText(
      unitLabel,
      valueLabelX,
      (graphMargins.top / 2 + textBounds.height() / 2).toFloat(),
      valueLabelPaint
    )
  }

  /**
   * Labels go down from range.upper by step. Example: upper 37.5 and step 0.5 give 37.5, 37.0,
   * 36.5, 36.0, 35.5, 35.0.
   */
  private fun buildAxisLabels(range: Range<Double>, step: Double): List<String> {
    val valueLabels = mutableListOf<String>()
    for (i in 0 until GRAPH_VALUE_LINE_COUNT) {
      valueLabels.add(
        String.format(Locale.getDefault(), "%.1f", range.upper - i * step)
      )
    }
    return valueLabels
  }

  /**
   * Scales the 0..1 position to an index and truncates it. Exactly 1.0 maps to the last sample,
   * and negative or larger positions give null. Example: 0.999 with 200 samples gives 199.8, which
   * becomes index 199.
   */
  private fun findSampleAt(xPosition: Float, samples: List<Double?>): Double? {
    if (samples.isEmpty()) {
      return null
    }

    val index = xPosition * samples.size

    return if (index == 0f || index > 0f && index < samples.size) {
      samples[index.toInt()]
    } else if (index == samples.size.toFloat()) {
      samples[index.toInt() - 1]
    } else {
      null
    }
  }

  /**
   * Returns false for an empty list, for samples that are all zero, or when the range ends up
   * inverted. requestLayout and the unit label are applied before any of these checks.
   */
  fun setTemperatureSamples(samples: List<Double>, durationInSeconds: Long, isCelsium: Boolean): Boolean {
    requestLayout()

    unitLabel = UnitConverter.getUnitSymbol(isCelsium)
    val range: Range<Double>
    val interval: Double

    if (samples.isEmpty()) {
      Logger.warn(TAG, "Can't set graph data without temperature data samples!")
      return false
    } else {
      // Filter out null values which may affect calculation of min and max
      val filteredTemperatureSamples = samples.filterNotNull().filter { it != 0.0 }

      val minCurveValue = filteredTemperatureSamples.minOrNull()
      val maxCurveValue = filteredTemperatureSamples.maxOrNull()

      if (minCurveValue != null && maxCurveValue != null) {
        // Clamped to 35..40 °C or 95..104 °F, otherwise floored to one decimal. Example: 36.27
        // becomes 36.2.
        val minGridValue: Double = when {
          isCelsium && minCurveValue < 35 -> 35.0
          isCelsium && minCurveValue > 40 -> 40.0
          isCelsium -> BigDecimal(minCurveValue).setScale(1, RoundingMode.FLOOR).toDouble()

          !isCelsium && minCurveValue < 95 -> 95.0
          !isCelsium && minCurveValue > 104 -> 104.0
          else -> BigDecimal(minCurveValue).setScale(1, RoundingMode.FLOOR).toDouble()
        }
        // Same clamp, but rounded up. Example: 37.21 becomes 37.3.
        val maxGridValue: Double = when {
          isCelsium && maxCurveValue < 35 -> 35.0
          isCelsium && maxCurveValue > 40 -> 40.0
          isCelsium -> BigDecimal(maxCurveValue).setScale(1, RoundingMode.CEILING).toDouble()

          !isCelsium && maxCurveValue < 95 -> 95.0
          !isCelsium && maxCurveValue > 104 -> 104.0
          else -> BigDecimal(maxCurveValue).setScale(1, RoundingMode.CEILING).toDouble()
        }

        // Picks the smallest step from 0.1, 0.2, 0.5, 1.0 whose span fits in the 5 gaps between 6
        // grid lines. Example: grid 36.2..37.3 spans 1.1, so 0.1 needs 11 gaps and 0.2 needs 5.5,
        // which both fail, and 0.5 is chosen. If none fit, the span is split evenly over the 5 gaps.
        interval = curveVariationIntervals.firstOrNull { (GRAPH_VALUE_LINE_COUNT - 1) - (maxGridValue - minGridValue) / it >= 0 }
          ?: ((maxGridValue - minGridValue) / (GRAPH_VALUE_LINE_COUNT - 1))

        var maxInterval = maxGridValue
        var minInterval = minGridValue

        // The max is raised to the next multiple of the step unless it is a whole number. Example:
        // 37.3 with step 0.5 becomes about 37.5.
        if (maxInterval.rem(interval) != 0.0 && !maxInterval.rem(1.0).equals(.0)) {
          maxInterval = maxInterval + interval - maxInterval.rem(interval)
        }

        // The min is lowered to a multiple of the step unless it is whole. Example: 36.2 with step
        // 0.5 becomes about 36.0.
        if (minInterval.rem(interval) != 0.0 && !minInterval.rem(1.0).equals(.0)) {
          minInterval -= minInterval.rem(interval)
        }

        // The values rounded to the interval are used only if they fit into the grid lines
        if (maxInterval - minInterval > (GRAPH_VALUE_LINE_COUNT - 1) * interval) {
          maxInterval = maxGridValue
          minInterval = minGridValue
        }

        // Unused gaps left to fill. Example: 36.0..37.5 at 0.5 uses 3 of the 5 gaps, so there are
        // 2 steps.
        val steps = RoundingUtils.roundToInt((GRAPH_VALUE_LINE_COUNT - 1) - (maxInterval - minInterval) / interval)
        // Each pass raises the max unless it is at the upper cap, or unless the pass is even and
        // the min can still drop. Otherwise the min drops if it is above the lower cap. Example:
        // 36.0..37.5 becomes 36.0..38.0 on pass 1 and 35.5..38.0 on pass 2.
        for (it in 1..steps) {
          if ((isCelsium && maxInterval < 40.0 || !isCelsium && maxInterval < 104.0) &&
            !(it.rem(2) == 0 && (isCelsium && minInterval > 35.0 || !isCelsium && minInterval > 95.0))) {
            maxInterval += interval
          } else if (isCelsium && minInterval > 35.0 || !isCelsium && minInterval > 95.0) {
            minInterval -= interval
          }
        }

        // This range becomes both the curve limits and the top label, so the labels line up with
        // the plotted scale.
        range = Range.create(minInterval, maxInterval)

        return if (minInterval <= maxInterval) {
          val curves = listOf(
            CurveData(
              curveValues = samples,
              paintToUse = curvePaint,
              limits = range,
              drawAverage = true
            )
          )
          setCurves(
            curves,
            durationInSeconds,
            buildAxisLabels(range, interval)
          )
          true
        } else {
          Logger.warn(TAG, "minCurveValue can't be larger than maxCurveValue!")
          false
        }
      } else {
        Logger.warn(TAG, "Min or max curve value was null! minCurveValue = $minCurveValue, maxCurveValue = $maxCurveValue")
        return false
      }
    }
  }

  /**
   * Fills the whole canvas with the theme background before the wrapped graph draws, so the
   * wrapped output lands on top.
   */
  inner class BackgroundColorDecorator(graph: Graph) : GraphDecorator(graph) {
    override fun draw(canvas: Canvas, graphArea: RectF, graphCurvesArea: RectF) {
      canvas.drawColor(backgroundColor)
      getDecoratedGraph().draw(canvas, graphArea, graphCurvesArea)
    }
  }

  /**
   * Innermost link of the background chain; it draws nothing.
   */
  class NoOpBackgroundRenderer : Graph {
    override fun draw(canvas: Canvas, graphArea: RectF, graphCurvesArea: RectF) {
    }
  }

  companion object {
    private const val TAG = "TrainingAnalysisSummaryBodyTemperatureGraph"
    /**
     * Six value lines mean five gaps, which drives the step choice, the padding loop and the label
     * count.
     */
    private const val GRAPH_VALUE_LINE_COUNT = 6
  }
}
