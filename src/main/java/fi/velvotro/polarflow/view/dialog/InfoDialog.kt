/*
 * Fills in the title string, help link and page layouts that ViewPagerInfoDialog declares; this
 * dialog has a single page.
 */
package fi.velvotro.polarflow.view.dialog

import android.content.Context
import fi.velvotro.polarflow.R

class InfoDialog(context: Context) : ViewPagerInfoDialog(context) {
    override fun getTitleResId(): Int = R.string.forgot_defaults

    override val infoUrl: String get() {
        return "https://support.vendor.example/en/fitness-program?blredir&utm_source=App_InApp_Link&utm_medium=app"
    }

    override val pageLayouts: IntArray
        get() = intArrayOf(
            R.layout.appbar_reset_info_dialog,
        )
}
