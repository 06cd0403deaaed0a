/*
 * Builds the sync sequence named "RemoteSyncSequence" from the given tasks and scope, wrapping the
 * raw analytics sink in SyncServiceAnalytics for timing. The supplied notification manager is
 * bound into two callbacks, one starting and one stopping its service. The returned sequence
 * decides when each callback runs.
 */
package fi.velvotro.polarflow.core.sync.syncsequence

import fi.velvotro.polarflow.core.analytics.AnalyticsSink
import fi.velvotro.polarflow.core.sync.SyncServiceAnalytics
import fi.velvotro.polarflow.core.sync.SyncTask
import kotlinx.coroutines.CoroutineScope
import notifications.NotificationServiceManager

class SyncSequenceFactoryImplementation : SyncSequenceFactory {
    private fun showNotification(notificationServiceManager: NotificationServiceManager) {
        notificationServiceManager.startNotificationService()
    }

    private fun hideNotification(notificationServiceManager: NotificationServiceManager) {
        notificationServiceManager.stopNotificationService()
    }

    override fun create(
        syncTasks: List<SyncTask>,
        scope: CoroutineScope,
        analytics: AnalyticsSink,
        notificationServiceManager: NotificationServiceManager
    ): SyncSequence {
        val syncAnalytics = SyncServiceAnalytics(analytics)
        // Arguments are positional, so the show callback must come before the hide callback to
        // match the constructor's onShowNotification and onHideNotification order.
        return SyncSequenceImplementation(
            syncTasks,
            "RemoteSyncSequence",
            scope,
            syncAnalytics,
            {
                showNotification(
                    notificationServiceManager
                )
            },
            {
                hideNotification(
                    notificationServiceManager
                )
            }
        )
    }
}
