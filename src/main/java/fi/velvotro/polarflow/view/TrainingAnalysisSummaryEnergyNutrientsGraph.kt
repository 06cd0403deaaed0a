/*
 * Draws consumed carbohydrate, fat and protein curves over training time, either as a summary with
 * several trainings side by side or for a single training. setEnergyNutrientsData only stores the
 * data, and selectTraining picks the mode. With -1 it calls rebuildBars, which also runs again
 * from onGraphAreasReady once the curve area is laid out; any other identifier draws that one
 * training's curves straight away. In summary mode each entry gets a horizontal slice sized by its
 * duration, and a sport glyph view is placed under each sport slice. Between-sports slices are
 * kept in barAreas so that EnergyNutrientsDecorator paints them as filled bars with edge lines.
 * When barAreas is empty and the data has exactly one entry with split times, the decorator draws
 * split lines and labels instead, and onDrawFinished adds time labels and the title on top.
 */
package fi.velvotro.polarflow.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Pair
import android.util.Range
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.chart.CurveData
import app.chart.Graph
import app.chart.GraphDecorator
import app.chart.render.DashedGridRenderer
import app.chart.render.FillAreaRenderer
import androidx.core.content.ContextCompat
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.util.ResourceUtils
import fi.velvotro.polarflow.util.TrainingAnalysisHelper
import fi.velvotro.polarflow.util.TrainingEnergyNutrientsCalculator.EnergyNutrientsHelper.EnergySources
import fi.velvotro.polarflow.view.custom.IconFont
import fi.velvotro.polarflow.view.custom.PolarGlyphView
import kotlin.math.ceil
import timeutil.DateTimeUtils

/** Class for drawing energy nutrients graph in the training analysis summary view. */
open class TrainingAnalysisSummaryEnergyNutrientsGraph @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    SliderGraphView(context, attrs, defStyle) {
    /** Data structure for nutrition sample data to be shown in graph. */
    data class EnergyNutrientData(
        val betweenSports: Boolean,
        var identifier: Int,
        var sportId: Long,
        val durationSeconds: Long,
        val splitTimes: List<Pair<Number, String>>,
        val carbs: List<Double>,
        val proteins: List<Double>,
        val fats: List<Double>
    )

    /** Data structure to be used by this graph view. */
    data class EnergyNutrientsData(
        val durationSeconds: Long,
        val nutrientsData: List<EnergyNutrientData>
    )

    private val labelMargin = resources.getDimension(R.dimen.px_15)
    private val strokeWidth = resources.getDimension(R.dimen.px2)
    protected val carbohydratePaint: Paint = Paint()
    protected val proteinPaint: Paint = Paint()
    protected val fatPaint: Paint = Paint()
    private val labelPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val titlePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val title: String
    /**
     * Stays null until setEnergyNutrientsData is called; rebuildBars and the decorator do nothing
     * while it is null.
     */
    private var energyNutrientsData: EnergyNutrientsData? = null
    /**
     * -1 means summary mode. It starts at 0, so the rebuildBars call from onGraphAreasReady draws
     * nothing until selectTraining(-1) has been called.
     */
    private var selectedId = 0
    /**
     * Holds the pixel rects of between-sports slices from the last rebuildBars. It is cleared when
     * a single training is selected, which moves the decorator onto its split-mark path.
     */
    private val barAreas: MutableList<RectF> = mutableListOf()
    /**
     * The top and bottom tick lengths make the vertical edge lines stick out above and below the
     * curve area.
     */
    private val topTickLength = resources.getDimension(R.dimen.px_3)
    private val bottomTickLength = resources.getDimension(R.dimen.px_2)
    /**
     * Sets both the glyph view size and how far below the bottom margin the time labels sit.
     */
    private val glyphSize = resources.getDimension(R.dimen.glyph_size_micro)
    private val labelGap = resources.getDimension(R.dimen.px_10)
    private val outlinePaint = Paint()
    private val barFillPaint = Paint()

    /** Custom graph decorator drawing bar outlines and split time labels. */
    inner class EnergyNutrientsDecorator(graph: Graph) : GraphDecorator(graph) {

        // The wrapped graph is drawn first, so the bars, lines and labels below are painted over
        // it.
        override fun draw(canvas: Canvas, graphArea: RectF, graphCurvesArea: RectF) {
            getDecoratedGraph().draw(canvas, graphArea, graphCurvesArea)
            energyNutrientsData?.let { data ->
                if (barAreas.isNotEmpty()) {
                    // draw bar outlines from rects in barAreas
                    for (bar in barAreas) {
                        // Each edge line is inset by half the outline stroke so that it stays
                        // inside the bar's horizontal bounds.
                        canvas.drawRect(bar, barFillPaint)
                        canvas.drawLine(
                            bar.left + outlinePaint.getStrokeWidth() / 2,
                            bar.top - topTickLength,
                            bar.left + outlinePaint.getStrokeWidth() / 2,
                            bar.bottom + bottomTickLength,
                            outlinePaint
                        )
                        canvas.drawLine(
                            bar.right - outlinePaint.getStrokeWidth() / 2,
                            bar.top - topTickLength,
                            bar.right - outlinePaint.getStrokeWidth() / 2,
                            bar.bottom + bottomTickLength,
                            outlinePaint
                        )
                    }
                } else if (data.nutrientsData.size == 1 && data.nutrientsData.last().splitTimes.isNotEmpty()) {
                    // draw split time marks to single training
                    var left = areas.graphCurveRect.left
                    // lap.first is an offset in seconds from the training start, and left carries
                    // the previous mark so each label is centered between two marks. For example,
                    // a width of 600 px and a duration of 3600 s give 1/6 px per second, so a
                    // split at 1800 s sits 300 px (plus half a stroke) from the left edge.
                    for (lap in data.nutrientsData.last().splitTimes) {
                        val timeToPixelScale = areas.graphCurveRect.width() / data.durationSeconds
                        val right = areas.graphCurveRect.left + timeToPixelScale * lap.first.toFloat() + outlinePaint.getStrokeWidth() / 2
                        canvas.drawLine(
                            right,
                            areas.graphCurveRect.top - topTickLength,
                            right,
                            areas.graphCurveRect.bottom + bottomTickLength,
                            outlinePaint
                        )
                        val rect = Rect()
                        labelPaint.getTextBounds(lap.second, 0, lap.second.length, rect)
                        val centeredDraw = left + (right - left) / 2
                        // A label wider than its segment is shrunk by the ratio minus 0.1. A 50 px
                        // label in a 40 px gap gets 0.8 - 0.1 = 0.7 of its size.
                        if (rect.width() >= (right - left)) {
                            val textSize = labelPaint.textSize
                            labelPaint.textSize = textSize * (((right - left) / rect.width()) - 0.1f)
                            canvas.drawText(
                                lap.second,
                                centeredDraw,
                                areas.graphCurveRect.bottom + labelPaint.textSize + outlinePaint.getStrokeWidth() + labelGap,
                                labelPaint
                            )
                            // The original size is restored because labelPaint is shared with
                            // later labels and with drawTimeLabels.
                            labelPaint.textSize = textSize
                        } else {
                            canvas.drawText(
                                lap.second,
                                centeredDraw,
                                areas.graphCurveRect.bottom + labelPaint.textSize + outlinePaint.getStrokeWidth() + labelGap,
                                labelPaint
                            )
                        }
                        left = right
                    }
                }
            }
        }
    }

    init {
        title = resources.getString(R.string.calories_consumed)
        outlinePaint.color = ResourceUtils.resolveThemeAttribute(context, R.attr.themeColor100)
        // The outline is twice the curve stroke. rebuildBars also uses this width to size the
        // padding between sports.
        outlinePaint.strokeWidth = strokeWidth * 2
        barFillPaint.color = ResourceUtils.resolveThemeAttribute(context, R.attr.themeColor600)

        applyStrokeStyle(carbohydratePaint, strokeWidth)
        applyStrokeStyle(proteinPaint, strokeWidth)
        applyStrokeStyle(fatPaint, strokeWidth)
        // Labels are centered on the x passed to drawText, which both the split labels and the
        // time labels rely on.
        applyTextStyle(labelPaint, Paint.Align.CENTER)
        applyTextStyle(titlePaint, Paint.Align.LEFT)
        titlePaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        carbohydratePaint.color = ContextCompat.getColor(context, R.color.curve_carbs)
        fatPaint.color = ContextCompat.getColor(context, R.color.curve_fat)
        proteinPaint.color = ContextCompat.getColor(context, R.color.curve_protein)
    }

    override fun onAttached() {
        super.onAttached()

        // Decorators are chained: the dashed grid wraps this class's decorator, which wraps the
        // fill-area renderer, which wraps a graph that draws nothing.
        val curveDecorator =
            EnergyNutrientsDecorator(FillAreaRenderer(context, EmptyCurveDecorator()))
        graph.graphBackgroundDecorator = (
            DashedGridRenderer(
                context,
                curveDecorator,
                this,
                resources.getDimension(R.dimen.px2),
                ResourceUtils.resolveThemeAttribute(context, R.attr.themeColor100),
                graph.verticalDottedLinesCount,
                false
            )
        )
    }

    /**
     * Bars are rebuilt here because slice pixel widths depend on areas.graphCurveRect, which is
     * only known once the areas are ready.
     */
    override fun onGraphAreasReady(canvas: Canvas, areas: CurveGraphView.GraphAreas) {
        super.onGraphAreasReady(canvas, areas)
        rebuildBars()
    }

    /** Add glyph label under the bar from iconDrawable. */
    private fun addGlyphLabel(iconDrawable: Long, bar: RectF) {
        // The sport id is narrowed to Int and used as an icon font code.
        val glyph = IconFont.codeToSymbolString(iconDrawable.toInt())
        val sportGlyphLabel = PolarGlyphView(context)
        sportGlyphLabel.glyph = glyph
        sportGlyphLabel.setGlyphTextColor(Color.BLACK)
        sportGlyphLabel.layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        sportGlyphLabel.setGlyphTextSize(glyphSize)
        // The glyph is centered horizontally on the bar, with its top half a glyph below the bar's
        // bottom.
        sportGlyphLabel.x = bar.left + (bar.width() / 2f - glyphSize / 2f)
        sportGlyphLabel.y = bar.bottom + (glyphSize / 2f)

        // Glyphs are added as child views, so removeGlyphLabels must run before each rebuild or
        // they pile up.
        addView(sportGlyphLabel)
    }

    /** Distributes graph Curves for data in nutrition arrays */
    private fun createNutrientCurves(
        nutrientsAlreadyDrawnWidth: Float,
        amountOfWeightToNutrition: Float,
        verticalScale: Range<Double>,
        carbData: List<Double>,
        proteinData: List<Double>,
        fatData: List<Double>
    ): List<CurveData> {
        // All three curves share the same offset, width percentage and vertical range, so they
        // overlap in one slice. Only the protein curve is given no label string.
        val curves = mutableListOf<CurveData>()

        curves += CurveData(
            carbData,
            carbohydratePaint,
            verticalScale,
            nutrientsAlreadyDrawnWidth,
            amountOfWeightToNutrition,
            resources.getString(R.string.carbohydrate_consumed)
        )
        curves += CurveData(
            fatData, fatPaint, verticalScale, nutrientsAlreadyDrawnWidth,
            amountOfWeightToNutrition, resources.getString(R.string.fat_consumed)
        )
        curves += CurveData(
            proteinData, proteinPaint, verticalScale,
            nutrientsAlreadyDrawnWidth, amountOfWeightToNutrition
        )

        return curves
    }

    private fun scaleToDottedLines(stepSize: Double): Double {
        // Gives the top of the vertical scale, for example a step of 63 with 4 lines gives 252.
        return stepSize * graph.verticalDottedLinesCount
    }

    private fun calcStepSize(maxValue: Double): Double {
        // ceil keeps the step whole. A max of 250 over 4 dotted lines gives 62.5, which rounds up
        // to 63.
        return ceil(maxValue / graph.verticalDottedLinesCount.toDouble())
    }

    private fun buildLabels(stepSize: Double): List<String> {
        // Counts down from the top in step increments. Step 63 with 4 lines yields "252", "189",
        // "126", "63", "0", and the loop stops when the value reaches -63. The do-while always
        // yields at least one label.
        var startW = scaleToDottedLines(stepSize)
        val graphTextList: MutableList<String> = mutableListOf()
        do {
            graphTextList += startW.toInt().toString()
            startW -= stepSize
        } while (startW.toInt() >= 0)
        return graphTextList
    }

    /** Draw energy nutrients graph from all trainings. */
    private fun rebuildBars() {
        // Skips the rebuild when layout is pending, when a single training is selected, or when
        // there is no data.
        if (graph.needsLayout() || selectedId != -1 || energyNutrientsData == null) {
            return
        }
        val curves: MutableList<CurveData> = mutableListOf()
        val trainingLocalMaximums = mutableListOf<Double>()

        // Get highest calorie count for graph height
        energyNutrientsData?.nutrientsData?.forEach { nutrient ->
            trainingLocalMaximums.add((nutrient.carbs + nutrient.proteins + nutrient.fats).maxOrNull()
                ?: 0.0)
        }
        // No entries, or a peak of zero or less, returns early and leaves the previously set
        // curves in place.
        trainingLocalMaximums.maxOrNull()?.let { maxValue ->
            if (maxValue <= 0.0) return

            // calculate and add dynamic padding between bars based on total duration
            val iconTotalWidth = outlinePaint.getStrokeWidth() * 2
            val timeToPixelScale =
                areas.graphCurveRect.width().toDouble() / energyNutrientsData!!.durationSeconds
            val betweenSportsPadding = iconTotalWidth / timeToPixelScale
            val padding =
                energyNutrientsData?.nutrientsData?.count { it.betweenSports } ?: 0

            // Widths are worked in units of 100, so they act as percentages. Continuing the
            // example, one between-sports entry makes 3040 s in total, about 0.0329 % per second,
            // so a 1000 s entry takes about 32.9 %, or roughly 197 px.
            val pixelsForGraph = 100f
            val percentagePerSecond =
                pixelsForGraph / (energyNutrientsData!!.durationSeconds + padding * betweenSportsPadding).toFloat()
            var amountAdd = 0.0
            var nutrientsAlreadyDrawnWidth = 0.0f
            var amountOfWeightToNutritionPercentage = 0.0f
            val stepSize = calcStepSize(maxValue)
            val verticalScale = scaleToDottedLines(stepSize)
            val verticalLabels = buildLabels(stepSize)
            val verticalRange = Range.create(0.0, verticalScale)

            // Earlier bars and glyphs are cleared first so repeated rebuilds do not stack them.
            barAreas.clear()
            removeGlyphLabels()
            for (dayData in energyNutrientsData!!.nutrientsData) {
                amountOfWeightToNutritionPercentage = dayData.durationSeconds * percentagePerSecond
                if (dayData.betweenSports) {
                    amountOfWeightToNutritionPercentage =
                        (dayData.durationSeconds.toFloat() + betweenSportsPadding.toFloat()) * percentagePerSecond
                }
                val graphPartHorizontalScale =
                    areas.graphCurveRect.width() * (amountOfWeightToNutritionPercentage.toDouble() / pixelsForGraph.toDouble())
                val left = (areas.graphCurveRect.left + amountAdd).toFloat()
                val top = areas.graphCurveRect.top
                val right =
                    (areas.graphCurveRect.left + amountAdd + graphPartHorizontalScale).toFloat()
                val bottom = areas.graphCurveRect.bottom
                val bar = RectF(left, top, right, bottom)

                // A between-sports slice is remembered for the decorator and given an empty curve
                // that only reserves horizontal space.
                if (dayData.betweenSports) {
                    barAreas.add(bar)
                    curves += CurveData(
                        emptyList(),
                        Paint(),
                        verticalRange,
                        offsetPercentage = nutrientsAlreadyDrawnWidth,
                        spacePercentage = amountOfWeightToNutritionPercentage
                    )
                } else {
                    addGlyphLabel(dayData.sportId, bar)
                    // If any one of the three lists is empty, a placeholder curve keeps the
                    // slice's width so that later slices stay aligned.
                    if (dayData.carbs.isEmpty() || dayData.proteins.isEmpty() || dayData.fats.isEmpty()) {
                        curves += CurveData(
                            emptyList(),
                            Paint(),
                            verticalRange,
                            offsetPercentage = nutrientsAlreadyDrawnWidth,
                            spacePercentage = amountOfWeightToNutritionPercentage
                        )
                    } else {
                        curves += createNutrientCurves(
                            nutrientsAlreadyDrawnWidth,
                            amountOfWeightToNutritionPercentage,
                            verticalRange,
                            dayData.carbs,
                            dayData.proteins,
                            dayData.fats
                        )
                    }
                }
                // Running totals, in percent and in pixels, make the next slice start where this
                // one ended.
                nutrientsAlreadyDrawnWidth += amountOfWeightToNutritionPercentage
                amountAdd += graphPartHorizontalScale
            }
            // The real total duration, without padding, is passed on for the time axis.
            setCurves(curves, energyNutrientsData!!.durationSeconds, verticalLabels)
        }
    }

    private fun drawTitle(canvas: Canvas) {
        val titleBounds = Rect()
        titlePaint.getTextBounds(title, 0, title.length, titleBounds)
        // The title is vertically centered in the top margin: half the margin plus half the text
        // height.
        val titleBottom = graph.graphMargins.top / 2 + titleBounds.height() / 2
        canvas.drawText(title, labelMargin, titleBottom, titlePaint)
    }

    private fun removeGlyphLabels() {
        // Children are walked backwards so that removing one does not shift the indices still to
        // be visited.
        for (i in (childCount - 1) downTo 0) {
            (getChildAt(i) as? PolarGlyphView)?.let { removeView(it) }
        }
    }

    /** Draw graph only for single training. */
    private fun setSingleTrainingData(data: EnergyNutrientData) {
        // Glyphs are removed even if the method then returns early because the peak is zero or
        // less.
        removeGlyphLabels()
        (data.carbs + data.proteins + data.fats).maxOrNull()?.let { maxValue ->
            if (maxValue <= 0.0) return
            val stepSize = calcStepSize(maxValue)
            val verticalScale = scaleToDottedLines(stepSize)
            val verticalLabels = buildLabels(stepSize)
            val verticalRange = Range.create(0.0, verticalScale)

            // One training spans the whole width, from offset 0 across 100 %.
            val curves = createNutrientCurves(
                0f,
                100f,
                verticalRange,
                data.carbs,
                data.proteins,
                data.fats
            )
            this.setCurves(curves, data.durationSeconds, verticalLabels)
        }
    }

    /** Set graph drawn nutrient data to nutrient data instance provided by [TrainingEnergyNutrientsCalculator]. */
    fun setEnergyNutrientsData(sources: EnergySources) {
        // The data is only stored, with no redraw; a call to selectTraining is needed to show it.
        this.energyNutrientsData = sources.data
    }

    /** Select training to be drawn to graph using training identifier. Use -1 to draw summary. */
    fun selectTraining(identifier: Int) {
        // Throws IllegalArgumentException if no data has been set yet.
        requireNotNull(energyNutrientsData)
        selectedId = identifier
        if (identifier == -1) {
            rebuildBars()
        } else {
            // Clearing the bars sends the decorator to its split-mark branch when the data has a
            // single entry.
            barAreas.clear()
            // Throws IllegalArgumentException when no entry has the given identifier.
            setSingleTrainingData(
                requireNotNull(
                    energyNutrientsData!!.nutrientsData.find { daily ->
                        daily.identifier == identifier
                    }
                )
            )
        }
    }

    /** Returns if the training, or any training when identifier is -1, contains carbohydrate data. */
    fun hasNutrientData(identifier: Int): Boolean {
        // Only carbohydrate samples are checked. For -1 the carb counts of all entries are summed,
        // and missing data gives false.
        var containsData = if (identifier == -1) {
            var amount = 0
            energyNutrientsData?.nutrientsData?.forEach {
                amount += it.carbs.count()
            }
            amount != 0
        } else {
            energyNutrientsData?.nutrientsData?.find { it.identifier == identifier }?.let {
                it.carbs.isNotEmpty()
            } ?: false
        }

        return containsData
    }

    override fun onDrawFinished(canvas: Canvas) {
        super.onDrawFinished(canvas)
        drawTimeLabels(canvas)
        drawTitle(canvas)
    }

    protected open fun drawTimeLabels(canvas: Canvas) {
        val canvasHeight = canvas.height.toFloat()
        val canvasWidth = canvas.width.toFloat()
        // Labels go two and a half glyph sizes below the graph's bottom margin, below the sport
        // glyphs.
        val bottom = canvasHeight - graph.graphMargins.bottom + glyphSize * 2.5f
        // The graph width assumes the right margin equals the left one.
        val graphWidth = (canvasWidth - graph.graphMargins.left * 2).toInt()
        val stepSec = TrainingAnalysisHelper.getTimeScale(duration, false)
        val maxSteps = TrainingAnalysisHelper.getTimeScaleStep(duration, false)
        if (maxSteps > 0) {
            // break_text_y is the pixel spacing between labels. For example, 900 s steps over 3600
            // s on 600 px are 150 px apart, and the inclusive loop draws labels at 0 through
            // maxSteps.
            val break_text_y = stepSec.toFloat() / duration * graphWidth
            for (i in 0..maxSteps) {
                val startX = graph.graphMargins.left + (
                    i.toFloat() *
                        break_text_y
                    )
                // Seconds are converted to milliseconds for formatTime.
                val text = formatTime(i * stepSec * 1000L)
                canvas.drawText(text, startX, bottom, labelPaint)
            }
        }
    }

    private fun formatTime(durationMilliSeconds: Long): String {
        // Joins the first three parts returned by splitDurationHms with colons.
        val textArr = DateTimeUtils.splitDurationHms(durationMilliSeconds, true)
        return "${textArr[0]}:${textArr[1]}:${textArr[2]}"
    }

    /**
     * The innermost graph of the decorator chain; it draws nothing, so all the visible output
     * comes from the renderers wrapped around it.
     */
    private class EmptyCurveDecorator : Graph {
        override fun draw(canvas: Canvas, graphArea: RectF, graphCurvesArea: RectF) {
        }
    }

    companion object
}
