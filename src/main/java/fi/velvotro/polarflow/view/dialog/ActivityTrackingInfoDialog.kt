/*
 * Supplies the activity tracking title, help address and two page layouts to ViewPagerInfoDialog,
 * which builds its pager from them.
 */
package fi.velvotro.polarflow.view.dialog

import android.content.Context
import fi.velvotro.polarflow.R

class ActivityTrackingInfoDialog(context: Context) : ViewPagerInfoDialog(context) {

    override fun getTitleResId(): Int =
        R.string.activity_tracking_info_title

    override val infoUrl: String
        get() = "https://help.vendor.example/en/support/the_what_and_how_of_24_7_activity_tracking"

    override val pageLayouts: IntArray
        get() = mutableListOf(R.layout.page_activity_tracking_info_1).apply {
            add(R.layout.page_activity_tracking_info_2)
        }.toIntArray()
}
