/*
 * Configures a two-page help dialog on the view-pager base class: a title, two image layouts in
 * list order, and the same support link FitnessProgramDialog uses. No page binding is overridden.
 */
package fi.velvotro.polarflow.view.dialog

import android.content.Context

import fi.velvotro.polarflow.R

class FitnessProgramHelpDialog(context: Context) : ViewPagerInfoDialog(context) {

    override fun getTitleResId(): Int =
        R.string.fp_dialog_title

    override val pageLayouts: IntArray
        get() = intArrayOf(R.layout.fp_dialog_image, R.layout.fp_dialog_image_alt)

    override val infoUrl: String
        get() = "https://support.example/en/fitness-program?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
}
