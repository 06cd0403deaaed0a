/*
 * Builds a SyncSequence from a list of SyncTasks, giving it the coroutine scope, analytics sink
 * and notification service manager it runs with.
 */
package fi.velvotro.polarflow.core.sync.syncsequence

import fi.velvotro.polarflow.core.analytics.AnalyticsSink
import fi.velvotro.polarflow.core.sync.SyncTask
import kotlinx.coroutines.CoroutineScope
import notifications.NotificationServiceManager

interface SyncSequenceFactory {

    fun create(
        syncTasks: List<SyncTask>,
        scope: CoroutineScope,
        analytics: AnalyticsSink,
        notificationServiceManager: NotificationServiceManager
    ): SyncSequence
}
