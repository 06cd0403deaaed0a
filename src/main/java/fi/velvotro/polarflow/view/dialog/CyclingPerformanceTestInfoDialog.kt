/*
 * Configures a ViewPagerInfoDialog for the cycling performance test with a title string, an info
 * link and a fixed array of four integers.
 */
package fi.velvotro.polarflow.view.dialog

import android.content.Context
import fi.velvotro.polarflow.R

class CyclingPerformanceTestInfoDialog(context: Context) : ViewPagerInfoDialog(context) {

    override fun getTitleResId(): Int =
        R.string.common_view_cycling_performance_test_title

    override val infoUrl: String
        get() = "http://support.vendor.example/en/cycling-performance-test?blredir&utm_source=Flow_InApp_Link&utm_medium=app"

    /**
     * The getter returns a fresh array on every read, so changes made to one copy never reach a
     * later read.
     */
    override val pageLayouts: IntArray
        get() = intArrayOf(
            2131558857,
            2131558858,
            2131558859,
            2131558860
        )
}
