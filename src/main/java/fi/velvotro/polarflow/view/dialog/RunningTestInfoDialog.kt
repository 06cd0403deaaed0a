/*
 * Supplies the running test title, help address and four page layouts to ViewPagerInfoDialog,
 * which inflates one page for each layout, in this order.
 */
package fi.velvotro.polarflow.view.dialog

import android.content.Context
import fi.velvotro.polarflow.R

class RunningTestInfoDialog(context: Context) : ViewPagerInfoDialog(context) {

    override fun getTitleResId(): Int =
        R.string.running_test_info_title

    override val infoUrl: String
        get() = "http://help.vendor.example/en/running-performance-test?blredir&utm_source=App_InApp_Link&utm_medium=app"

    /**
     * A new array is built on each read, and its size sets the page count.
     */
    override val pageLayouts: IntArray
        get() = intArrayOf(R.layout.page_running_test_info_1, R.layout.page_running_test_info_2,
                R.layout.page_running_test_info_3, R.layout.page_running_test_info_4)
}
