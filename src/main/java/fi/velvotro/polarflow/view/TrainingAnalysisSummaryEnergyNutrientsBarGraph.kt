/*
 * Draws three nutrient values as side-by-side horizontal bars on white, inside a light-gray
 * outline. setNutrientValues pairs each value with its fill paint and invalidates the view. onDraw
 * then paints the background, the outline and the bars from left to right, each bar's width
 * proportional to its value on a 0..100 scale. Subclasses can recolor the protected paints or
 * replace the list.
 */
package fi.velvotro.polarflow.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import fi.velvotro.polarflow.R

open class TrainingAnalysisSummaryEnergyNutrientsBarGraph @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  /**
   * Serves both as the outline stroke width and as the inset before the first bar.
   */
  private val edgePadding: Float = resources.getDimension(R.dimen.measurement_ring_width)
  private val barGap: Float = resources.getDimension(R.dimen.graph_value_text_size)
  private val outlinePaint = Paint()

  protected val carbsPaint = Paint()
  protected val proteinsPaint = Paint()
  protected val fatsPaint = Paint()
  /**
   * Empty until setNutrientValues is called, so only the outline is drawn.
   */
  protected var energyNutrients: List<Pair<Paint, Double>> = listOf()

  private var bounds = Rect()

  init {
    outlinePaint.style = Paint.Style.STROKE
    outlinePaint.color = ContextCompat.getColor(context, R.color.light_gray)
    outlinePaint.strokeWidth = edgePadding

    carbsPaint.applyBackgroundBarColor(R.color.light_orange)
    proteinsPaint.applyBackgroundBarColor(R.color.pale_purple)
    fatsPaint.applyBackgroundBarColor(R.color.light_green)
  }

  private fun drawOutline(canvas: Canvas) {
    // The outline bounds are captured from the view size and are updated whenever that size
    // changes.
    if (bounds.width() != width || bounds.height() != height) {
      bounds = Rect(0, 0, width, height)
    }

    canvas.drawRect(bounds, outlinePaint)
  }

  private fun drawBars(canvas: Canvas) {
    // Reserves two edge paddings and four gaps: one before, two between and one after the three
    // bars.
    val totalAvailableWidth = width - (2 * edgePadding + 4 * barGap)
    val yBottom = height - (edgePadding + barGap)
    val yTop = edgePadding + barGap
    // Pixels per percent. Example: width 460, padding 10 and gap 20 give 360/100 = 3.6, so a value
    // of 50 is 180 px wide.
    val gramScaling = totalAvailableWidth / MAX_VALUE_PERCENTS

    // Folds the left x through the bars, each starting one gap after the previous bar's end.
    // Totals above 100 run past the reserved width.
    with(edgePadding + barGap) {
      this@TrainingAnalysisSummaryEnergyNutrientsBarGraph
        .energyNutrients
        .fold(this, { x, (fillPaint, nutrientValue) ->
          val xEnd = x + gramScaling * nutrientValue
          val rectF = RectF(x, yTop, xEnd.toFloat(), yBottom)
          canvas.drawRect(rectF, fillPaint)
          return@fold x + (nutrientValue.toFloat() * gramScaling + barGap)
        })
    }
  }

  /**
   * Fill with a zero stroke, so each bar covers exactly its rectangle.
   */
  private fun Paint.applyBackgroundBarColor(colorId: Int) {
    style = Paint.Style.FILL_AND_STROKE
    strokeWidth = 0f
    color = ContextCompat.getColor(context, colorId)
  }

  fun setNutrientValues(carbs: Double, proteins: Double, fats: Double) {
    energyNutrients = listOf(
      Pair(carbsPaint, carbs),
      Pair(proteinsPaint, proteins),
      Pair(fatsPaint, fats)
    )
    invalidate()
  }

  override fun onDraw(canvas: Canvas) {
    canvas.drawColor(Color.WHITE)
    drawOutline(canvas)
    drawBars(canvas)
  }

  companion object {
    private const val MAX_VALUE_PERCENTS = 100
  }
}
