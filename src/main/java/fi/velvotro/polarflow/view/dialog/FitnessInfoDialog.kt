/*
 * Supplies the fitness test intro dialog with a title, two page layouts and a support link, and
 * inherits everything else from ViewPagerInfoDialog.
 */
package fi.velvotro.polarflow.view.dialog

import android.content.Context
import fi.velvotro.polarflow.R

class FitnessInfoDialog(context: Context) : ViewPagerInfoDialog(context) {
    override fun getTitleResId(): Int = R.string.fitness_test_intro_info_title

    override val pageLayouts: IntArray get() =
        intArrayOf(
            R.layout.fitness_test_intro_info_page_1,
            R.layout.fitness_test_intro_info_page_2,
        )

    override val infoUrl: String get() = "https://support.vendor.example/en/the-what-and-how-of-fitness-test"
}
