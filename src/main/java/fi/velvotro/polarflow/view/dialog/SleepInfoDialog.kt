package fi.velvotro.polarflow.view.dialog

import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.view.composables.PagerPage
import javax.inject.Inject

/**
 * Fragment-based paged info dialog. analytics is filled by injection, so reading it before the
 * fragment is attached throws UninitializedPropertyAccessException.
 */
class SleepInfoDialog : HiltAnalyticsFragmentBase() {
    @Inject
    lateinit var analytics: Analytics

    override fun onSupportClicked() {
        analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_SLEEP_INSIGHTS_INFO_OPEN_SUPPORT)
    }

    override fun getUrl(): String =
        "https://support.vendor.example/en/sleepwise?blredir&utm_source=Flow_InApp_Link&utm_medium=app"

    override fun getTrackingName(): String = "SleepInsightsInfoDialog"

    override fun getTitleRes(): Int = R.string.history_sleep_insights_dialog_title

    /**
     * Four pages, shown in list order.
     */
    override fun getFeatureItems(): List<PagerPage> =
        listOf(
            PagerPage(SleepInsightsInfoDialogComposables.firstPageContent),
            PagerPage(SleepInsightsInfoDialogComposables.secondPageContent),
            PagerPage(SleepInsightsInfoDialogComposables.thirdPageContent),
            PagerPage(SleepInsightsInfoDialogComposables.fourthPageContent),
        )
}
