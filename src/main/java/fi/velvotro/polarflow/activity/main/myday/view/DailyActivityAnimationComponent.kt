/*
 * Hosts a DailyActivityBarView sized by dimension resources and maps the MyDay animation callbacks
 * onto it. A normal start runs the bar's stepped fill job, an immediate start jumps straight to
 * full progress, and a stop resets the bar. Each start is ignored while isAnimating is set. The
 * bar reports back through onProgressComplete, which clears the flag.
 */
package fi.velvotro.polarflow.activity.main.myday.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import fi.velvotro.polarflow.R

class DailyActivityAnimationComponent(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val barIndex: Int
) : MyDayItemAnimationComponent(context, attrs, defStyleAttr), DailyActivityBarLoaderListener {

    private lateinit var barView: DailyActivityBarView

    init {
        // addBarView must run before the listener is set, because barView is lateinit and is only
        // assigned there.
        setupLayoutParams()
        addBarView()
        barView.setDailyActivityBarLoaderListener(this)
    }

    private fun addBarView() {
        // barIndex becomes the bar's maxProgress, which sets both the fill target and whether the
        // light or dark drawable is used.
        barView = DailyActivityBarView(context, null, 0, barIndex)
        barView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        barView.gravity = Gravity.CENTER_HORIZONTAL
        barView.id = R.id.daily_activity_animation_bar
        addView(barView)
    }

    private fun setupLayoutParams() {
        val margin: Int = resources.getDimensionPixelSize(R.dimen.margin_double)
        val height: Int = resources.getDimensionPixelSize(R.dimen.my_day_daily_activity_bar_height)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        params.setMargins(margin, margin, margin, margin)
        layoutParams = params
        layoutDirection = View.LAYOUT_DIRECTION_LTR
    }

    override fun onProgressComplete() {
        isAnimating = false
    }

    override fun onAnimationStart() {
        if (!isAnimating) {
            isAnimating = true
            barView.startDailyActivityBarLoaderJob()
        }
    }

    override fun onAnimationStartImmediate() {
        if (!isAnimating) {
            isAnimating = true
            barView.showProgress()
        }
    }

    override fun onAnimationStop() {
        isAnimating = false
        barView.resetProgress()
    }
}
