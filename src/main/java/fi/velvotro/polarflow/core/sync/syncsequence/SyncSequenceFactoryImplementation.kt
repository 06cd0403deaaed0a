package fi.velvotro.polarflow.core.sync.syncsequence

import fi.velvotro.polarflow.core.analytics.AnalyticsSink
import fi.velvotro.polarflow.core.sync.SyncServiceAnalytics
import fi.velvotro.polarflow.core.sync.SyncTask
import kotlinx.coroutines.CoroutineScope
import notifications.NotificationManager2

/**
 * Builds sequences named "RemoteSyncSequence" whose notification is tied to the notification
 * service's lifetime.
 */
class SyncSequenceFactoryImplementation : SyncSequenceFactory {
    private fun showNotification(notificationServiceManager: NotificationManager2) {
        notificationServiceManager.startNotificationService()
    }

    private fun hideNotification(notificationServiceManager: NotificationManager2) {
        notificationServiceManager.stopNotificationService()
    }

    override fun create(
        syncTasks: List<SyncTask>,
        scope: CoroutineScope,
        analytics: AnalyticsSink,
        notificationServiceManager: NotificationManager2
    ): SyncSequence {
        // Each sequence gets its own analytics tracker wrapping the given sink.
        val syncAnalytics = SyncServiceAnalytics(analytics)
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
