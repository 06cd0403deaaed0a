/*
 * Configures a Hilt-injected fragment that shows sleep insights info as four Compose pages and
 * logs an analytics event when onSupportClicked is called.
 */
package fi.velvotro.polarflow.view.dialog

import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.view.composables.PagerPage
import javax.inject.Inject

class SleepInfoDialog : HiltAnalyticsFragmentBase() {
    /**
     * Hilt fills this in by injection. Because it is lateinit, reading it before injection throws.
     */
    @Inject
    lateinit var analytics: Analytics

    override fun onSupportClicked() {
        analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_SLEEP_INSIGHTS_INFO_OPEN_SUPPORT)
    }

    override val supportUrl: String get() =
        "https://support.vendor.example/en/sleepwise?blredir&utm_source=Flow_InApp_Link&utm_medium=app"

    override val dialogTag: String get() = "SleepInsightsInfoDialog"

    override val titleResId: Int get() = R.string.history_sleep_insights_dialog_title

    /**
     * Each PagerPage wraps a composable lambda, and a new list is built on every read.
     */
    override val infoItems: List<PagerPage> get() =
        listOf(
            PagerPage { showSleepInsightsInfoPageOne() },
            PagerPage { showSleepInsightsInfoPageTwo() },
            PagerPage { showSleepInsightsInfoPageThree() },
            PagerPage { showSleepInsightsInfoPageFour() },
        )
}
