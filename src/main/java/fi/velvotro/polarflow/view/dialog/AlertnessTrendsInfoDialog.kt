/*
 * Supplies an alertness trends info dialog by overriding the tag, title, support link and pager
 * pages of HiltDialogFragmentBase. The support callback here only logs an analytics event.
 */
package fi.velvotro.polarflow.view.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dagger.hilt.android.AndroidEntryPoint
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.view.composables.InfoPopUpText as GeneralInfoComposable
import fi.velvotro.polarflow.view.composables.PagerPage
import javax.inject.Inject

@AndroidEntryPoint
class AlertnessTrendsInfoDialog : HiltDialogFragmentBase() {
    /**
     * Set by Hilt injection; being lateinit, reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analytics: Analytics

    override val dialogTag: String get() = "AlertnessTrendsInfoDialog"

    override val titleResId: Int get() {
        return R.string.khi_sleep_sia_trends_info_as_title
    }

    override val supportUrl: String get() {
        return "https://support.vendor.example/en/sleepwise?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
    }

    /**
     * The getter builds a new two-item list on every access, and the list order is the page order.
     */
    override val infoItems: List<PagerPage> get() {
        return listOf(
            PagerPage { TrendsInfoPageOne() },
            PagerPage { TrendsInfoPageTwo() }
        )
    }

    /**
     * This override only records the analytics event and does not open the support link itself.
     */
    override fun onSupportClicked() {
        analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_SLEEP_TRENDS_INFO_OPEN_SUPPORT)
    }
}
