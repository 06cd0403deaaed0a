/*
 * Wraps a single FiveBallsView in a horizontal, left-to-right row and drives its animation from
 * the MyDay animation callbacks. Both start callbacks go through startBallsAnimation, which sets
 * the inherited isAnimating flag and passes ballIndex, a delay and a duration to the balls view.
 * The flag is cleared when the balls view reports completion through the listener registered in
 * init, or when onAnimationStop halts the animation. A second start while one is running therefore
 * does nothing.
 */
package fi.velvotro.polarflow.activity.main.myday.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.view.custom.FiveBallsView
import fi.velvotro.polarflow.view.custom.FiveBallsViewAnimationListener

class CardioLoadBallsAnimationComponent(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        private val ballIndex: Int
) : MyDayItemAnimationComponent(context, attrs, defStyleAttr), FiveBallsViewAnimationListener {

    private val ballsView: FiveBallsView

    init {
        orientation = HORIZONTAL
        layoutDirection = View.LAYOUT_DIRECTION_LTR
        gravity = Gravity.CENTER_HORIZONTAL

        val height: Int = resources.getDimensionPixelSize(R.dimen.my_day_cardio_load_ball_height)
        val width: Int = resources.getDimensionPixelSize(R.dimen.my_day_cardio_load_ball_width)

        ballsView = FiveBallsView(context, attrs, defStyleAttr)
        val params = LinearLayout.LayoutParams(width, height)
        val topMargin: Int = resources.getDimensionPixelSize(R.dimen.margin_normal)
        val bottomMargin: Int = resources.getDimensionPixelSize(R.dimen.margin_large)
        params.topMargin = topMargin
        params.bottomMargin = bottomMargin
        id = R.id.cardio_load_animation_five_balls_view
        ballsView.layoutParams = params
        // Registering this component lets onAnimationFinished clear isAnimating; without it, later
        // starts would be blocked until onAnimationStop runs.
        ballsView.setFiveBallsViewAnimationListener(this)
        ballsView.setInActiveBallsColor(R.color.my_day_cardio_load_inactive_ball_color)
        addView(ballsView)
    }

    private fun startBallsAnimation(delay: Long, duration: Long) {
        // A ballIndex of -1 disables the animation entirely, and the isAnimating check stops a
        // running animation from being restarted.
        if (ballIndex != -1 && !isAnimating) {
            isAnimating = true
            ballsView.startAnimation(ballIndex, delay, duration)
        }
    }

    override fun onAnimationFinished() {
        isAnimating = false
    }

    override fun onAnimationStart() {
        startBallsAnimation(150L, 50L)
    }

    override fun onAnimationStartImmediate() {
        startBallsAnimation(0L, 0L)
    }

    override fun onAnimationStop() {
        ballsView.stopAnimation()
        isAnimating = false
    }
}
