package fi.velvotro.polarflow.activity.main.myday.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import app.ui.heartzone.AtpWeekProgressView
import fi.velvotro.polarflow.models.atp.HeartRateZone
import fi.velvotro.polarflow.models.atp.WeekProgressData

/**
 * Hosts an AtpWeekProgressView for the week's heart zone and session progress, and grows its zone
 * bars from empty to their share of the week. The progress view is bound once per data, so every
 * setData replaces it; expand plays the bars, collapse empties them again.
 */
class AtpWeekProgressAnimationComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var progressView: AtpWeekProgressView? = null
    private var animator: ValueAnimator? = null

    /**
     * A null week leaves the component empty, so nothing is animated until data arrives.
     */
    fun setData(weekProgressData: WeekProgressData?) {
        stopAnimation()
        removeAllViews()
        progressView = weekProgressData?.let { data ->
            AtpWeekProgressView(context, null, 0, data).also {
                it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                addView(it)
            }
        }
    }

    /**
     * Bars start from zero every time; a running animation is restarted rather than stacked.
     */
    fun playAnimation() {
        val view = progressView ?: return
        stopAnimation()
        view.resetProgress()
        animator = ValueAnimator.ofInt(0, MAX_PROGRESS).apply {
            duration = ANIMATION_DURATION_MS
            startDelay = ANIMATION_DELAY_MS
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                HeartRateZone.entries.forEach { zone -> view.setProgressForZone(value, zone) }
            }
            start()
        }
    }

    fun expand() {
        playAnimation()
    }

    fun collapse() {
        stopAnimation()
        progressView?.resetProgress()
    }

    fun stopAnimation() {
        animator?.cancel()
        animator = null
    }

    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val MAX_PROGRESS = 100
        private const val ANIMATION_DURATION_MS = 800L
        private const val ANIMATION_DELAY_MS = 150L
    }
}
