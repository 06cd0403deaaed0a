/*
 * Draws one CurveData series as a stroked path inside a rectangle, with optional fill columns
 * under each value and an optional labeled average line. Values map to y through the series
 * limits, and to x by even steps across the span set by the offset and space percentages. The path
 * and point list are written into the CurveData on the first draw and read back on later draws, so
 * that object is state shared between calls.
 */
package app.chart.render

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import app.chart.CurveData
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.util.ResourceUtils

class CurveRenderer(context: Context, textSize: Float, private val avgText: String) {

    private val linePaint: Paint = Paint()
    private val textPaint: Paint = Paint()

    init {
        linePaint.strokeWidth = 8f
        linePaint.style = Paint.Style.FILL_AND_STROKE
        linePaint.color = ResourceUtils.resolveThemeAttribute(context, R.attr.graphMidline)
        linePaint.isAntiAlias = true

        textPaint.color = ResourceUtils.resolveThemeAttribute(context, R.attr.graphMidline)
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        textPaint.textSize = textSize
        textPaint.isAntiAlias = true
    }

    fun draw(canvas: Canvas,
             area: RectF,
             data: CurveData) {

        canvas.save()
        // Offset and span are percentages of the area width: a width of 400 with offset 10 and
        // space 50 starts 40 px in and spans 200 px.
        val startX = area.width() * (data.offsetPercentage / 100f)
        val nonEmptyWidth = area.width() * (data.spacePercentage / 100f)

        if (data.curveValues.size > 1) {
            // The stored path and points are set only once; later draws reuse them, while fill
            // and average are drawn on every draw.
            val drawPath = data.path.isEmpty()

            run {
                val path = Path()
                val fromX = area.left + startX
                // Pixels per data unit: an area 200 px high with limits 0..100 gives 2, so a value
                // of 25 lands 50 px above the bottom.
                val heightMultiplier = area.height() / (data.limits.upper!! - data.limits.lower!!)
                // With 5 values over 400 px and a stroke width of 4, the step is (400 - 2) / 4 =
                // 99.5 px.
                val stepX = (nonEmptyWidth - data.paintToUse.strokeWidth / 2) / (data.curveValues.size - 1)
                val currentYSpot = data.curveValues.first()?.let { area.bottom - (it - data.limits.lower!!) * heightMultiplier }
                val lastIndex = data.curveValues.indexOfLast { it != null }

                var currentX = fromX
                var previousWasNull = false

                if (currentYSpot != null) {
                    // The path start is moved right by half the stroke width, but the stored point
                    // keeps the unshifted x.
                    path.moveTo(fromX + data.paintToUse.strokeWidth / 2, currentYSpot.toFloat())
                    if (drawPath) data.points.add(PointF(currentX, currentYSpot.toFloat()))
                } else {
                    previousWasNull = true
                }

                currentX += stepX

                data.curveValues.drop(1).forEachIndexed { index, first ->
                    val currentYSpot = first?.let { (area.bottom - (it - data.limits.lower!!) * heightMultiplier).toFloat() }
                    if (index <= lastIndex && currentYSpot != null) {
                        // After a null value the pen moves without drawing, so the gap stays
                        // empty.
                        if (previousWasNull) {
                            path.moveTo(currentX, currentYSpot)
                        } else {
                            path.lineTo(currentX, currentYSpot)
                        }
                    }

                    previousWasNull = currentYSpot == null

                    currentYSpot?.let { ySpot ->
                        if (drawPath) data.points.add(PointF(currentX, ySpot))
                        data.fillAreaBelowCurve?.let {
                            // Each non-null value gets a column one step wide, running from its y
                            // down to the bottom; these columns are drawn on every call rather
                            // than cached.
                            canvas.drawRect(RectF(currentX, ySpot, currentX + stepX, area.bottom), data.fillAreaBelowCurve!!)
                        }
                    }
                    currentX += stepX
                }

                if (drawPath) data.path.set(path)

                if(data.drawAverage) {
                    // If every value is null the average is NaN, so both range checks fail and no
                    // line is drawn.
                    val avg = data.curveValues.filterNotNull().average()
                    if(avg <= data.limits.upper && avg >= data.limits.lower) {
                        val avgYSpot = (area.bottom - ((avg - data.limits.lower!!) * heightMultiplier)).toFloat()
                        val leftSpot = area.left
                        canvas.drawLine(leftSpot, avgYSpot, area.right, avgYSpot, linePaint)
                        canvas.drawText(avgText, area.right + 8f, avgYSpot, textPaint)
                    }
                }
            }

            // Only the path drawn after this is clipped; the fill columns, the average line and
            // its label above are not.
            canvas.clipRect(area)

            canvas.drawPath(data.path, data.paintToUse)
        } else if (data.points.isEmpty()) { //When no value, draw straight line
            var lineX = area.left + startX
            data.points.add(PointF(lineX, area.bottom))
            lineX += nonEmptyWidth
            data.points.add(PointF(lineX, area.bottom))
        }

        canvas.restore()
    }
}
