/*
 * Shows the wrist ECG info as four swipeable pages. On the help action it reports an analytics
 * event and then opens the support page. The caller supplies the analytics callback, so this class
 * does not depend on how events are logged.
 */
package fi.velvotro.polarflow.view.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.analytics.Analytics

class EcgSupportDialog(
    context: Context,
    private val onClickAnalytics: (Analytics.AnalyticsEvents) -> Unit,
) : ViewPagerInfoDialog(context) {

    override fun getTitleResId(): Int = R.string.pulse_rate_post_activity_ecg_info_title

    override val pageLayouts: IntArray get() =
        intArrayOf(
            R.layout.history_pulse_rate_ecg_support_page_1,
            R.layout.history_pulse_rate_ecg_support_page_2,
            R.layout.history_pulse_rate_ecg_support_page_3,
            R.layout.history_pulse_rate_ecg_support_page_4,
        )

    override val infoUrl: String get() =
        "https://support.vendor.example/en/wrist-ecg?blredir&utm_source=Flow_InApp_Link&utm_medium=app"

    override fun openHelpPage() {
        // The event is logged before the activity is started, so it is recorded even if starting
        // the viewer then fails.
        onClickAnalytics(Analytics.AnalyticsEvents.ANALYTICS_EVENT_ECG_OPEN_SUPPORT)
        // Opens the support URL in whatever app handles ACTION_VIEW.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(infoUrl)))
    }
}
