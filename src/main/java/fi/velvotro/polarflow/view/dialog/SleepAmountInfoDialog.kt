package fi.velvotro.polarflow.view.dialog

import android.content.Context
import fi.velvotro.polarflow.R

/**
 * Two-page info dialog on the amount of sleep (time slept against the sleep goal). It shares its
 * help link with the continuity, score and stages dialogs.
 */
class SleepAmountInfoDialog(context: Context) :
    ViewPagerInfoDialog(context) {
        override fun getTitleResId(): Int = R.string.sleep_time
        override val infoUrl: String get() {
            return "https://support.vendor.example/en/sleep-plus-stages-feature?blredir&utm_source=App_InApp_Link&utm_medium=app"
        }
        override val pageLayouts: IntArray
            get() = intArrayOf(
                R.layout.sleep_amount_info_dialog_page1,
                R.layout.sleep_amount_info_dialog_page2
            )
    }
