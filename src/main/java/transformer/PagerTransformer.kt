package transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Fades a page out as it slides away from the centre, so the day being left and the day coming in
 * blend during a swipe. The centred page (position 0) is fully opaque; a page one full width away
 * is at MIN_ALPHA.
 */
class PagerTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val distance = abs(position).coerceAtMost(1f)
        page.alpha = 1f - (1f - MIN_ALPHA) * distance
    }

    private companion object {
        const val MIN_ALPHA = 0.3f
    }
}
