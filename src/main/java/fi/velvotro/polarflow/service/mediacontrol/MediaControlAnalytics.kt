/*
 * Reports each media-control command to analytics as a media-service event, tagged with the watch
 * model, its firmware and the command name.
 */
package fi.velvotro.polarflow.service.mediacontrol

import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.analytics.AnalyticsSink
import protocol.PftpNotification

class MediaControlAnalytics(private val analytics: AnalyticsSink) {
    fun sendCommandEvent(
        mediaControlCommand: PftpNotification.MediaControlCommand,
        modelName: String,
        firmwareVersion: String
    ) {
        // The description joins the normalized model name and the firmware with " - " into a
        // single parameter; the action parameter carries the enum constant's name.
        analytics.trackList(
            Analytics.AnalyticsEvents.ANALYTICS_EVENT_MEDIA_SERVICE,
            listOf(
                Analytics.AnalyticsEventParams.EVENT_PARAM_DESCRIPTION.eventParam to
                    Analytics.normalizeModelName(modelName) + " - " + firmwareVersion,
                Analytics.AnalyticsEventParams.EVENT_PARAM_ACTION.eventParam to mediaControlCommand.name
            )
        )
    }
}
