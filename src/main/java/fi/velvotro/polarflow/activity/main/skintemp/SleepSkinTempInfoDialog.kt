/*
 * Supplies the skin temperature info dialog's tag, title, support link and four pager pages to
 * InjectableDialogFragment, and logs an analytics event when the support link is clicked.
 */
package fi.velvotro.polarflow.activity.main.skintemp

import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.view.composables.PagerPage
import javax.inject.Inject

class SleepSkinTempInfoDialog : InjectableDialogFragment() {

    override val dialogTag: String
        get() = "SleepSkinTempInfoDialog"

    /**
     * Field-injected, so it must be set before onSupportClicked runs, or the lateinit access
     * throws.
     */
    @Inject
    lateinit var analytics: Analytics

    override val titleResId: Int
        get() = R.string.dialog_info_title_skin_temp

    override val supportUrl: String
        get() = "https://support.velvotro.com/en/skin-temperature?blredir&utm_source=Flow_InApp_Link&utm_medium=app"

    /**
     * Builds a new list on each read, with pages one to four in that order, each wrapping a
     * composable from the info pages file.
     */
    override val infoItems: List<PagerPage>
        get() = listOf(
            PagerPage { showInfoPageOne() },
            PagerPage { showInfoPageTwo() },
            PagerPage { showInfoPageThree() },
            PagerPage { showInfoPageFour() }
        )

    override fun onSupportClicked() {
        analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_SKIN_TEMPERATURE_OPEN_SUPPORT)
    }
}
