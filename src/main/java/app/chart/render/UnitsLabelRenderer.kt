/*
 * Draws a column of text labels spread down a side area, each centered horizontally at half of the
 * area's right coordinate.
 */
package app.chart.render

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.util.ResourceUtils

class UnitsLabelRenderer(context: Context, textSize: Float, style: Int) {

    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var maxLabelHeight = 0

    init {
        textPaint.color = ResourceUtils.resolveThemeAttribute(context, R.attr.graphMidline)
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, style)
        textPaint.textSize = textSize
        textPaint.textAlign = Paint.Align.CENTER
    }

    fun draw(canvas: Canvas, leftSideUnitsArea: RectF, values: List<String>) {

        val rect = Rect()

        // maxLabelHeight holds the sum of all label heights; it is measured on the first draw and
        // then reused, so later label lists keep that first total.
        if (maxLabelHeight == 0) {
            maxLabelHeight = values.map {
                textPaint.getTextBounds(it, 0, it.length, rect)
                rect.height()
            }.sum()
        }

        val avgItemHeight = maxLabelHeight / values.size.toFloat()
        // For example, three 10 px labels in a 100 px area give a total of 30, an average of 10
        // and a gap of (100 - 30 + 5) / 2 = 37.5, putting baselines at top + 5, 52.5 and 100.
        val gap = (leftSideUnitsArea.height() - maxLabelHeight + avgItemHeight / 2) / (values.size - 1f)
        var startY = leftSideUnitsArea.top + avgItemHeight / 2

        values.forEach {
            canvas.drawText(it, leftSideUnitsArea.right / 2, startY, textPaint)
            startY += gap + avgItemHeight
        }
    }
}
