/*
 * Gives ViewPagerInfoDialog the title, help link and page layouts of the fitness program info
 * dialog.
 */
package fi.velvotro.polarflow.view.dialog

import android.content.Context
import fi.velvotro.polarflow.R

/**
 * Two-page info dialog. It uses the same help link as InfoDialog.
 */
class FitnessProgramInfoDialog(context: Context) : ViewPagerInfoDialog(context) {
    override fun getTitleResId(): Int = R.string.fitness_test_title

    override val infoUrl: String get() {
        return "https://support.vendor.example/en/fitness-program?blredir&utm_source=App_InApp_Link&utm_medium=app"
    }

    /**
     * Pages appear in array order. The getter builds a new array on every read.
     */
    override val pageLayouts: IntArray
        get() = intArrayOf(
            R.layout.fitness_program_info_dialog_page1,
            R.layout.fitness_program_dialog_info_page2,
        )
}
