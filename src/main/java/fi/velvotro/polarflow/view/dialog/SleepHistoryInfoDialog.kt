package fi.velvotro.polarflow.view.dialog

import android.content.Context
import android.text.util.Linkify
import android.widget.TextView
import fi.velvotro.polarflow.R
import java.util.regex.Pattern

/**
 * The true flag is passed to BaseInfoDialog as given.
 */
class SleepHistoryInfoDialog(context: Context) : BaseInfoDialog(context, true) {
    override fun getLayoutResId(): Int = R.layout.dialog_history_sleep_info_2

    override fun getTitleResId(): Int = R.string.history_sleep_infodialog_title

    /**
     * Left empty. The link inside the description text is the way to the help page.
     */
    override fun openHelpPage() {
    }

    override fun setupContent() {
        configureLayout()

        // If the layout has no description view, nothing is set.
        findViewById<TextView>(R.id.description)?.apply {
            val fullLinkText = context.getString(R.string.history_sleep_infodialog_click_here)
            text =
                context.getString(
                    R.string.history_sleep_infodialog_description,
                    fullLinkText,
                )

            val url =
                "https://support.vendor.example/en/editing-sleep-in-flow-app?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
            // The localized link text is quoted and compiled as a regular expression. Every match
            // of the literal text in the description becomes a link.
            Linkify.addLinks(this, Pattern.compile(Pattern.quote(fullLinkText)), url)
        }
    }
}
