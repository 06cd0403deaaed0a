/*
 * Draws one tinted bar image whose opacity shows a fitness level, sized to sit bottom-aligned in a
 * LinearLayout. The property initializers fill barColor and barHeight before init runs. Init then
 * uses them to tint the image, set its alpha and build the layout params. After construction, the
 * barHeight setter resizes the bar and requests a new layout.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import fi.velvotro.polarflow.models.fitnesstest.FitnessLevel

class FitnessBarView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val fitnessLevel: FitnessLevel? = null
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var barColor: Int = ContextCompat.getColor(context, 2131099830)

    /**
     * The setter writes into the layout params that init assigns, so it is only meant to be used
     * after construction.
     */
    var barHeight: Int = resources.getDimensionPixelSize(2131166389)
        set(barHeight: Int) {
            field = barHeight
            layoutParams.height = barHeight
            requestLayout()
        }

    init {
        val width = resources.getDimensionPixelSize(2131166393)
        setImageResource(2131232022)
        setColorFilter(barColor)
        setImageAlpha(getAlphaForFitnessLevel())
        val layoutParams = LinearLayout.LayoutParams(width, barHeight)
        layoutParams.gravity = Gravity.BOTTOM
        val padding = resources.getDimensionPixelSize(2131166392)
        setPadding(padding, padding, padding, 0)
        setLayoutParams(layoutParams)
    }

    /**
     * Multiplies half of full opacity by 0.8 to 2.0 in steps of 0.2 and truncates the result. For
     * example, VERY_LOW gives 102, LOW 127, MODERATE 178 and ELITE 255, and a null level also
     * gives 255.
     */
    private fun getAlphaForFitnessLevel(): Int = when (fitnessLevel) {
        FitnessLevel.VERY_LOW -> (127.5f * 0.8f).toInt()
        FitnessLevel.LOW -> (127.5f * 1.0f).toInt()
        FitnessLevel.FAIR -> (127.5f * 1.2f).toInt()
        FitnessLevel.MODERATE -> (127.5f * 1.4f).toInt()
        FitnessLevel.GOOD -> (127.5f * 1.6f).toInt()
        FitnessLevel.VERY_GOOD -> (127.5f * 1.8f).toInt()
        FitnessLevel.ELITE -> (127.5f * 2.0f).toInt()
        null -> 255
    }
}
