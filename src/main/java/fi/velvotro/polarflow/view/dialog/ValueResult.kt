/*
 * Configures an info dialog from HiltFragmentBase with a tag, a title, a support address and three
 * forecast pages, and logs an analytics event when its support action is triggered.
 */
package fi.velvotro.polarflow.view.dialog

import dagger.hilt.android.AndroidEntryPoint
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.view.composables.PagerPage
import javax.inject.Inject

@AndroidEntryPoint
class ValueResult : HiltFragmentBase() {

    @Inject
    lateinit var analytics: Analytics

    override val dialogTag: String
        get() = "AlertnessDayForecastInfoDialog"

    override val titleResId: Int
        get() = R.string.boost_sleep_info_title

    override val supportUrl: String
        get() = "https://help.vendor.example/en/sleepwise?blredir&utm_source=App_InApp_Link&utm_medium=app"

    override val infoItems: List<PagerPage>
        get() = listOf(
            PagerPage { DayForecastPageOne() },
            PagerPage { DayForecastPageTwo() },
            PagerPage { DayForecastPageThree() },
        )

    override fun onSupportClicked() {
        analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_BOOST_FROM_SLEEP_INFO_OPEN_SUPPORT)
    }
}
