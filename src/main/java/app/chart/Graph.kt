package app.chart

import android.graphics.Canvas
import android.graphics.RectF

/**
 * One layer of a chart; decorators wrap another Graph and draw over what it drew.
 */
interface Graph {
    fun draw(canvas: Canvas, graphArea: RectF, graphCurvesArea: RectF)
}
