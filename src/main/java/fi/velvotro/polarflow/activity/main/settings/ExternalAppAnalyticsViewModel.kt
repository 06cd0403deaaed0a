/*
 * Sends the given analytics event for an external app, tagged with that app's package name.
 */
package fi.velvotro.polarflow.activity.main.settings

import androidx.lifecycle.ViewModel
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.models.device.spec.ExternalAppData

class ExternalAppAnalyticsViewModel(
    private val analytics: Analytics
) : ViewModel() {

    fun logExternalAppEvent(analyticsEvents: Analytics.AnalyticsEvents, externalAppData: ExternalAppData) {
        // Single pair keyed by the package-name property; further parameters would be added as
        // more pairs.
        val params = listOf(
            (Analytics.ThirdPartyAppParams.PACKAGE_NAME.property to externalAppData.packageName)
        )
        analytics.trackList(analyticsEvents, params)
    }
}
