/*
 * Draws one fixed-width vertical bar for a fitness test result, shaded with a fixed color whose
 * alpha fades as the fitness level drops. The constructor sets the bar's image, tint, alpha,
 * bottom-aligned LinearLayout params and padding in one pass, and later height changes go through
 * barHeight.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.models.fitnesstest.FitnessLevel

class FitnessLevelBar(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val fitnessLevel: FitnessLevel? = null
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var barHeight: Int = resources.getDimensionPixelSize(R.dimen.my_day_test_result_bar_height)
        set(height) {
            field = height
            layoutParams.height = height
            requestLayout()
        }

    private var backgroundColor = ContextCompat.getColor(context, R.color.day_item_test_bg)

    /**
     * The branches mix Int and Double, so toInt truncates: VERY_GOOD gives 229.5 to 229, while
     * ELITE and a missing level both give fully opaque 255.
     */
    private fun getAlphaForFitnessLevel() =
        when (fitnessLevel) {
            FitnessLevel.ELITE, null -> 255
            FitnessLevel.VERY_GOOD -> 229.5
            FitnessLevel.GOOD -> 204
            FitnessLevel.MODERATE -> 178.5
            FitnessLevel.FAIR -> 153
            FitnessLevel.LOW -> 127.5
            FitnessLevel.VERY_LOW -> 102
        }.toInt()

    init {
        val barWidth = resources.getDimensionPixelSize(R.dimen.my_day_test_result_bar_width)
        setImageResource(R.drawable.rounded_test_result_bar)
        setColorFilter(backgroundColor)
        imageAlpha = getAlphaForFitnessLevel()
        // Gravity.BOTTOM lines bars of different heights up along their base inside a horizontal
        // LinearLayout.
        layoutParams = LinearLayout.LayoutParams(barWidth, barHeight).apply {
            this.gravity = Gravity.BOTTOM
        }
        // Spacing goes on the left, top and right, but the bottom is 0 so the bar sits flush with
        // the baseline.
        this.setPadding(
            resources.getDimensionPixelSize(R.dimen.my_day_test_result_bar_spacing),
            resources.getDimensionPixelSize(R.dimen.my_day_test_result_bar_spacing),
            resources.getDimensionPixelSize(R.dimen.my_day_test_result_bar_spacing),
            0
        )
    }
}
