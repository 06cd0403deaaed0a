package pager

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Page transformer of the workout metrics pager: a page fades and shrinks slightly as it slides
 * away from the centre, so the metrics being left and the metrics coming in blend during a swipe.
 * Pages more than one width away are left hidden.
 */
class MetricsPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        if (position < -1f || position > 1f) {
            page.alpha = 0f
            return
        }
        val distance = abs(position)
        page.alpha = 1f - (1f - MIN_ALPHA) * distance
        val scale = 1f - (1f - MIN_SCALE) * distance
        page.scaleX = scale
        page.scaleY = scale
    }

    private companion object {
        const val MIN_ALPHA = 0.3f
        const val MIN_SCALE = 0.9f
    }
}
