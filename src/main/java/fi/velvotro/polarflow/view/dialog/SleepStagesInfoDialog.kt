/*
 * Supplies the title, help link and four page layouts that ViewPagerInfoDialog declares for the
 * sleep stages info dialog.
 */
package fi.velvotro.polarflow.view.dialog

import android.content.Context
import fi.velvotro.polarflow.R

class SleepStagesInfoDialog(context: Context) :
    ViewPagerInfoDialog(context) {
        override fun getTitleResId(): Int = R.string.sleepplus_stages_title

        /**
         * Returns the same link as the sleep score dialog.
         */
        override val infoUrl: String get() {
            return "https://support.vendor.example/en/sleep-plus-stages-feature?blredir&utm_source=App_InApp_Link&utm_medium=app"
        }
        /**
         * Built anew on each read, like the other page lists.
         */
        override val pageLayouts: IntArray
            get() = intArrayOf(
                R.layout.sleep_stages_info_dialog_page1,
                R.layout.sleep_stages_info_dialog_page2,
                R.layout.sleep_stages_info_dialog_page3,
                R.layout.sleep_stages_info_dialog_page4
            )
    }
