/*
 * Supplies the title, help link and three page layouts that ViewPagerInfoDialog declares; the link
 * matches the one in the sleep stages dialog.
 */
package fi.velvotro.polarflow.view.dialog

import android.content.Context
import fi.velvotro.polarflow.R

class SleepScoreInfoDialog(context: Context) : ViewPagerInfoDialog(context) {
    override fun getTitleResId(): Int = R.string.sleepplus_sleep_quality

    override val infoUrl: String get() {
        return "https://support.vendor.example/en/sleep-plus-stages-feature?blredir&utm_source=App_InApp_Link&utm_medium=app"
    }

    /**
     * A fresh array is made on each read.
     */
    override val pageLayouts: IntArray
        get() = intArrayOf(
            R.layout.sleep_quality_info_dialog_page1,
            R.layout.sleep_quality_info_dialog_page2,
            R.layout.sleep_quality_info_dialog_page3
        )
}
