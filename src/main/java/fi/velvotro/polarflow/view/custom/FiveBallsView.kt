/*
 * Shows a row of five ball icons inflated from IconRowBinding. The first activeBalls of them are
 * tinted with the active colour and the rest with the inactive colour. Attributes are read once
 * during construction, and each setter updates one value and then repaints every ball through
 * refreshBalls.
 */
package fi.velvotro.polarflow.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.binding.IconRowBinding
import fi.velvotro.polarflow.R

class FiveBallsView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    companion object {
        private const val MAX_BALLS = 5
    }

    /**
     * Property initialisers run in order, so binding exists before ballViews is built. Both exist
     * before the init block calls readAttributes.
     */
    private val binding =
        IconRowBinding.inflate(LayoutInflater.from(context), this, true)
    private val ballViews = listOf<AppCompatImageView>(
        binding.iconOne,
        binding.iconTwo,
        binding.iconThree,
        binding.iconFour,
        binding.iconFive
    )
    @JvmField var mBalls: List<ImageView>? = null
    private var activeBalls = 0
    private var activeColor = 0
    private var inactiveColor = 0
    private var ballPadding = 0

    init {
        readAttributes(attrs, defStyleAttr = 0, context)
    }

    private fun refreshBalls() {
        for (i in 0 until Math.min(MAX_BALLS, ballViews.size)) {
            ballViews[i].let {
                // Every ball except the last gets right padding, which spaces the balls without
                // trailing space after the row.
                if (i < Math.min(MAX_BALLS, ballViews.size) - 1) {
                    it.setPadding(0, 0, ballPadding, 0)
                }

                // With activeBalls = 3, indices 0–2 get activeColor and indices 3–4 get
                // inactiveColor.
                if (activeBalls > i) {
                    it.setColorFilter(activeColor)
                } else {
                    it.setColorFilter(inactiveColor)
                }
            }
        }
    }

    private fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int, context: Context) {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.FiveBallsView,
            defStyleAttr,
            0
        )
        activeColor = array.getInt(
            R.styleable.FiveBallsView_active_color,
            ContextCompat.getColor(context, R.color.gold_2)
        )
        // Without the attributes, the colours default to gold_2 and accesible_text_2.
        inactiveColor = array.getInt(
            R.styleable.FiveBallsView_inactive_color,
            ContextCompat.getColor(context, R.color.accesible_text_2)
        )
        activeBalls = array.getInteger(R.styleable.FiveBallsView_balls_active, 0)
        // The attribute is clamped only from above. A negative value leaves every ball inactive,
        // because activeBalls > i is then false for each ball.
        activeBalls = Math.min(activeBalls, MAX_BALLS)
        ballPadding = array.getDimensionPixelSize(
            R.styleable.FiveBallsView_ball_padding,
            context.resources.getDimensionPixelSize(R.dimen.little_space)
        )
        array.recycle()
        // Views beyond MAX_BALLS are hidden. With five bound views and MAX_BALLS = 5, nothing is
        // hidden.
        if (MAX_BALLS < ballViews.size) {
            for (i in MAX_BALLS until ballViews.size) {
                ballViews[i].visibility = View.GONE
            }
        }
        refreshBalls()
    }

    fun setActiveBallsCount(count: Int) {
        // The count is clamped to 0..5, so 7 becomes 5 and -2 becomes 0.
        activeBalls = Math.min(count, MAX_BALLS)
        activeBalls = Integer.max(activeBalls, 0)
        refreshBalls()
    }

    fun setActiveBallsColor(color: Int) {
        // The setters take a colour resource id, while the attributes supply a colour value
        // directly.
        activeColor = ContextCompat.getColor(context, color)
        refreshBalls()
    }

    fun setInActiveBallsColor(color: Int) {
        inactiveColor = ContextCompat.getColor(context, color)
        refreshBalls()
    }

    fun setFiveBallsViewAnimationListener(animationListener: Glyphable) {
    }
}
