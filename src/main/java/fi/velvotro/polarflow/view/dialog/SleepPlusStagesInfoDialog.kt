/*
 * Supplies its base info dialog with the sleep plus stages title, a support page address and three
 * layout resources, one per page in the order listed. Each read of pageLayouts builds a new array.
 */
package fi.velvotro.polarflow.view.dialog

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import fi.velvotro.polarflow.R

class SleepPlusStagesInfoDialog(context: Context) : ViewPagerInfoDialog(context) {
    @StringRes
    override fun getTitleResId(): Int =
        R.string.dashboard_sleep_plus_stages_info_primary_title

    override val infoUrl: String
        get() = "https://support.vendor.example/en/sleep-plus-stages-feature?blredir&utm_source=InApp_Link&utm_medium=app"

    @get:LayoutRes
    override val pageLayouts: IntArray
        get() = intArrayOf(
            R.layout.sleep_plus_stages_home_info_1,
            R.layout.sleep_plus_stages_home_info_2,
            R.layout.sleep_plus_stages_home_info_3,
        )
}
