/*
 * Supplies the title, help link and three pages that ViewPagerInfoDialog declares, and extends the
 * help action. It runs the parent's handling, then reports an analytics event through the
 * constructor callback, then hands BrowserLauncher the root view and a block that views the link.
 */
package fi.velvotro.polarflow.view.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.util.BrowserLauncher

class Spo2InfoDialog(context: Context, private val onClickAnalytics: (Analytics.AnalyticsEvents) -> Unit) : ViewPagerInfoDialog(context) {
    override fun getTitleResId(): Int = R.string.spo2_support_dialog_title

    override val infoUrl: String get() {
        return "https://support.vendor.example/en/spo2?blredir&utm_source=App_InApp_Link&utm_medium=app"
    }

    override val pageLayouts: IntArray
        get() = intArrayOf(
            R.layout.spo2_support_dialog_page1,
            R.layout.spo2_support_dialog_page2,
            R.layout.spo2_support_dialog_page3
        )

    override fun openHelpPage() {
        super.openHelpPage()
        onClickAnalytics(Analytics.AnalyticsEvents.ANALYTICS_EVENT_SPO2_OPEN_SUPPORT)
        BrowserLauncher.launchBrowser(binding.root) {
            openSupportPage()
        }
    }

    private fun openSupportPage() {
        // Builds an ACTION_VIEW intent for infoUrl, which the system routes to an app that handles
        // the link.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(infoUrl)))
    }
}
