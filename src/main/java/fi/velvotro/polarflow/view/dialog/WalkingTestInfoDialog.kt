/*
 * Fills in the three walking test pages as the pager binds them, using a different binding class
 * for each position, and supplies the title, help address and layouts. Position 0 builds a
 * maximum-percentage title around the indicator text and turns that text into a link. Position 1
 * sets five text fields, and position 2 sets a title and a subtitle. Any other position is left
 * untouched.
 */
package fi.velvotro.polarflow.view.dialog

import android.content.Context
import android.text.util.Linkify
import android.view.View
import app.binding.IconTextScrollBinding
import app.binding.ImageScrollBinding
import app.binding.ScrollTextsBinding
import fi.velvotro.polarflow.R
import java.util.regex.Pattern

class WalkingTestInfoDialog(context: Context) : ViewPagerInfoDialog(context) {

    private val definitionUrl = "https://help.vendor.example/en/define-"

    override fun getTitleResId(): Int =
        R.string.walking_test_info_title

    override fun onPageBound(view: View, position: Int) {
        // Each branch must use the binding that matches the layout at the same index in
        // pageLayouts, or bind will not find its views.
        when (position) {
            0 -> {
                ImageScrollBinding.bind(view).apply {
                    // The indicator string is passed as the format argument, so it appears inside
                    // the percentage text that Linkify then searches.
                    titleText.text = titleText.context.getString(R.string.stat_percentage_max, titleText.context.getString(R.string.walking_hr_indicator))

                    // Every match of the indicator text becomes a link whose target is
                    // definitionUrl followed by the matched text. The text is quoted, so a
                    // translation is matched literally.
                    Linkify.addLinks(titleText, Pattern.compile(Pattern.quote(titleText.context.getString(R.string.walking_hr_indicator))), definitionUrl)

                    subtitleText.text = subtitleText.context.getString(R.string.walking_test_info_page3_title)
                }
            }
            1 -> {
                ScrollTextsBinding.bind(view).apply {
                    textOne.text = textOne.context.getString(R.string.walking_test_info_page4_title)
                    textTwo.text = textTwo.context.getString(R.string.walking_test_info_page5_subtitle)
                    textThree.text = textThree.context.getString(R.string.history_details_ss_unit_amount)
                    textFour.text = textFour.context.getString(R.string.walking_hr_indicator)
                    // A fixed literal rather than a resource, so it reads the same in every
                    // language.
                    textFive.text = "46 "
                }
            }
            2 -> {
                IconTextScrollBinding.bind(view).apply {
                    title.text = title.context.getString(R.string.walking_test_info_page6_subtitle1)
                    subtitle.text = subtitle.context.getString(R.string.walking_test_info_page6_subtitle2)
                }
            }
        }
    }

    override val infoUrl: String
        get() = "http://help.vendor.example/en/walking-performance-test?blredir&utm_source=App_InApp_Link&utm_medium=app"

    override val pageLayouts: IntArray
        get() = intArrayOf(R.layout.page_walking_test_info_1, R.layout.page_walking_test_info_2, R.layout.page_walking_test_info_3)
}
