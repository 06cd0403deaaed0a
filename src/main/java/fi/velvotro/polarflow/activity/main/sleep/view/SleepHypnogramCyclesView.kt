/*
 * Draws a single text line that labels the number of sleep cycles. The paints are set up once at
 * construction, and setData stores the count and invalidates so that onDraw redraws the label.
 */
package fi.velvotro.polarflow.activity.main.sleep.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import fi.velvotro.polarflow.R

class SleepHypnogramCyclesView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  private val linePaint = Paint()
  private val accentPaint = Paint()
  private val textPaint = Paint()
  private var cycleNumber: Int = 0

  init {
    linePaint.style = Paint.Style.STROKE
    linePaint.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.stroke_width).toFloat()
    linePaint.color = ContextCompat.getColor(context, R.color.light_gray)
    linePaint.isAntiAlias = true

    accentPaint.style = Paint.Style.STROKE
    accentPaint.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.stroke_width).toFloat()
    accentPaint.color = ContextCompat.getColor(context, R.color.white)
    accentPaint.isAntiAlias = true

    textPaint.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
    textPaint.textAlign = Paint.Align.LEFT
    // Paint.textSize is in pixels, so the pixel dimension is used without conversion.
    textPaint.textSize = context.resources.getDimensionPixelSize(R.dimen.default_text_size_small).toFloat()
    textPaint.color = ContextCompat.getColor(context, R.color.deep_gray)
    textPaint.isAntiAlias = true
    invalidate()
  }

  private fun drawCycleLabel(canvas: Canvas) {
    val maxHeight = context.resources.getDimensionPixelSize(
      R.dimen.stroke_width
    ) + context.resources.getDimensionPixelSize(
      R.dimen.margin_32
    )
    // The baseline sits halfway through the height left after the stroke and margin; with height
    // 200, stroke 3 and margin 96, y is 50.5.
    val y = (canvas.height - maxHeight) / 2f
    // The stored count is shown as is: setData(5) displays "Cycles: 5", and a count of 0
    // displays 0.
    canvas.drawText(context.getString(R.string.cycles) + ": " + cycleNumber, 0f, y, textPaint)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    drawCycleLabel(canvas)
  }

  fun setData(cyclesCount: Int) {
    cycleNumber = cyclesCount
    // Invalidating makes the new count appear on the next draw pass.
    invalidate()
  }
}
