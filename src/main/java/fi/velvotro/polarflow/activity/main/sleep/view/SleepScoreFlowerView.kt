/*
 * Draws a radial "flower" of bars around the view centre, one bar per colour. Each bar is a faint
 * full-length track with a solid bar whose length follows a 0..1 value. Values come from the
 * preview or disabled XML flags at construction and later from setProgress, which redraws. Each
 * draw recomputes the geometry from the current size, and one shared Paint is reused, so every
 * segment resets its colour, alpha and stroke width.
 */
package fi.velvotro.polarflow.activity.main.sleep.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import fi.velvotro.polarflow.R
import kotlin.math.min

class SleepScoreFlowerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private val backgroundWidth: Int
    /**
     * These are fractions of full length. Only the first min(colors.size, progressValues.size)
     * entries are drawn, and values above 1 are clamped when drawn.
     */
    private var progressValues = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f)
    private val progressWidth: Int
    private val center = PointF()

    private val paint = Paint()

    private val colors = listOf(
            R.color.colorGraphSleepScore,
            R.color.colorGraphHrvSymbol,
            R.color.colorGraphActivityInACT,
            R.color.colorGraphCyclingTime,
            R.color.colorGraphHrvInHR,
            R.color.colorGraphHrvOutHR
    )

    init {
        val attrsArray = context.obtainStyledAttributes(attrs, R.styleable.SleepScoreFlowerView, defStyleAttr, 0)

        backgroundWidth = attrsArray.getDimensionPixelSize(R.styleable.SleepScoreFlowerView_background_height, context.resources.getDimensionPixelSize(R.dimen.sleep_score_flower_background_width))
        progressWidth = attrsArray.getDimensionPixelSize(R.styleable.SleepScoreFlowerView_progress_height, context.resources.getDimensionPixelSize(R.dimen.sleep_score_flower_progress_width))

        if (attrsArray.getBoolean(R.styleable.SleepScoreFlowerView_preview, false)) {
            progressValues = floatArrayOf(0.7f, 0.85f, 0.3f, 0.4f, 0.5f, 0.7f)
        }

        // This is checked after preview, so when both flags are set every segment is drawn full.
        if (attrsArray.getBoolean(R.styleable.SleepScoreFlowerView_disabled, false)) {
            progressValues = floatArrayOf(1f, 1f, 1f, 1f, 1f, 1f)
        }
        attrsArray.recycle()

        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        paint.isAntiAlias = true

        invalidate()
    }

    private fun drawSegments(canvas: Canvas) {
        center.x = (width / 2).toFloat()
        center.y = (height / 2).toFloat()

        val canvasSize = min(width, height).toFloat()
        val graphRadius = canvasSize / 2
        val segmentCount = min(colors.size, progressValues.size)

        val degrees = 360.0f
        val angleDivider = segmentCount
        // With six colours and six values, each segment is turned 60 degrees from the previous
        // one.
        val segmentAngle = degrees / angleDivider

        // Bars run from 12% of the smaller side above the centre out to 4% inside the edge. For a
        // 200 px square, axisStartY is 100 - 24 = 76, axisEndY is 100 - 100 + 8 = 8, and
        // columnHeight is 68.
        val axisStartY = center.y - (canvasSize * 0.12f)
        val axisEndY = (center.y - graphRadius) + (canvasSize * 0.04f)

        val columnHeight = axisStartY - axisEndY
        // This is half the difference between the two stroke widths, using integer division. It
        // moves the bar's start up and its end down by the same amount.
        val gapWidth = (progressWidth - backgroundWidth) / 2

        for (index in 0 until segmentCount) {
            canvas.save()

            // Rotating the canvas about the centre lets every segment be drawn as the same
            // vertical line; restore() undoes the rotation before the next segment.
            canvas.rotate(segmentAngle * index, center.x, center.y)
            paint.color = ContextCompat.getColor(context, colors[index])

            // Alpha is set after the colour because setting the colour also replaces the paint's
            // alpha.
            paint.alpha = 25
            paint.strokeWidth = backgroundWidth.toFloat()
            canvas.drawLine(center.x, axisStartY, center.x, axisEndY, paint)

            // Draw segment only if the value is at least 1%.
            if (progressValues[index] >= 0.01f) {
                paint.alpha = 255
                paint.strokeWidth = progressWidth.toFloat()

                val value = min(progressValues[index], 1f)

                val startYBackground = axisStartY - gapWidth
                // With columnHeight 68, gap 1 and value 0.5, the bar runs from 75 to 76 - 34 + 1 =
                // 43. With value 0.01, stopY is about 76.3, which is below the start, so min()
                // keeps it at 75 and the bar is drawn as a zero-length round-capped dot.
                val stopY = axisStartY - (value * columnHeight) + gapWidth

                canvas.drawLine(center.x, startYBackground, center.x, min(startYBackground, stopY), paint)
            }

            canvas.restore()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawSegments(canvas)
    }

    fun setProgress(progress: FloatArray) {
        // The caller's array is stored without copying, so changes the caller makes to it later
        // appear on the next draw.
        progressValues = progress
        invalidate()
    }
}
