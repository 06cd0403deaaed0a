/*
 * Configures a one-page promotional dialog on the view-pager base class with a title, a single
 * layout and a support link. It also overrides page binding to fill the page title text.
 */
package fi.velvotro.polarflow.view.dialog

import app.binding.ScrollTextBinding

import android.content.Context
import android.view.View

import fi.velvotro.polarflow.R

class FitnessProgramDialog(context: Context) : ViewPagerInfoDialog(context) {

    override fun getTitleResId(): Int = R.string.fp_subscription_promo_title

    override val pageLayouts: IntArray
        get() = intArrayOf(R.layout.fp_subscription_promo_img)

    override val infoUrl: String
        get() = "https://support.example/en/fitness-program?blredir&utm_source=Flow_InApp_Link&utm_medium=app"

    /**
     * The position argument is ignored because pageLayouts holds only one layout.
     */
    override fun onPageBound(view: View, position: Int) {
        // Binding through ScrollTextBinding requires the bound layout to contain
        // textViewPageTitle. The title string receives the literal "20" as its format argument.
        val imageBinding = ScrollTextBinding.bind(view)
        // hard coded
        imageBinding.textViewPageTitle.text = context.getString(R.string.fp_template_sub_content_title, "20")
    }
}
