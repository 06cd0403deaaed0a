/*
 * Builds the pieces of the remote sync layer from the dependencies passed in, and keeps no state
 * of its own. The Room accessors each take a current-user provider, so their reads and writes
 * depend on who the current user is. Callers chain the results together: the executed-syncs source
 * feeds the container, and the container feeds the manager. The coroutine adapter wraps a manager
 * that has already been built.
 */
package fi.velvotro.polarflow.core.remotesync

import android.content.Context
import androidx.work.WorkManager
import app.repository.DeviceSyncController
import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.core.analytics.AnalyticsSink
import fi.velvotro.polarflow.core.database.domains.executedsyncs.ExecutedSyncsRoomDao
import fi.velvotro.polarflow.core.database.domains.sync.SyncPreferencesRoomDao
import fi.velvotro.polarflow.core.remotesync.room.RemoteSyncRoomDataSource
import fi.velvotro.polarflow.core.remotesync.room.SyncPreferencesRoomAccessor
import fi.velvotro.polarflow.core.sync.SyncController
import fi.velvotro.polarflow.core.sync.SyncTaskFactory
import fi.velvotro.polarflow.core.sync.executedsyncs.ExecutedSyncsContainer
import fi.velvotro.polarflow.core.sync.executedsyncs.ExecutedSyncsSource
import fi.velvotro.polarflow.core.sync.executedsyncs.room.ExecutedSyncsRoomAccessor
import fi.velvotro.polarflow.core.sync.syncsequence.SyncSequenceFactory
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import network.NetworkConnectionStatusProvider
import notifications.NotificationServiceManager
import preferences.SyncPreferences
import preferences.SyncPreferences as SyncPreferencesStore

object RemoteSyncModule {
    fun createExecutedSyncsAccessor(
        roomDao: ExecutedSyncsRoomDao,
        user: CurrentUserProvider,
    ): ExecutedSyncsSource = ExecutedSyncsRoomAccessor(roomDao, user)

    /**
     * The parameter is the ExecutedSyncsSource interface rather than the Room accessor, so any
     * implementation can back the container; the return type is inferred as
     * ExecutedSyncsContainer.
     */
    fun createExecutedSyncsContainer(dao: ExecutedSyncsSource) =
        ExecutedSyncsContainer(dao)

    fun createSyncPreferencesAccessor(
        dao: SyncPreferencesRoomDao,
        user: CurrentUserProvider,
    ): RemoteSyncRoomDataSource = SyncPreferencesRoomAccessor(dao, user)

    /**
     * SyncPreferencesStore is only an import alias of SyncPreferences, so this constructs the same
     * class that it declares as the return type.
     */
    fun createSyncPreferences(context: Context): SyncPreferences = SyncPreferencesStore(context)

    /**
     * Every argument is forwarded positionally, so this list must follow the order of
     * RemoteSyncManager's constructor parameters.
     */
    fun createRemoteSyncManager(
        featureSyncProvider: SyncTaskFactory,
        executedSyncsContainer: ExecutedSyncsContainer,
        syncSequenceProvider: SyncSequenceFactory,
        networkConnectionStatusProvider: NetworkConnectionStatusProvider,
        analytics: AnalyticsSink,
        notificationServiceManager: NotificationServiceManager,
        deviceSyncMediatorInterface: DeviceSyncController,
        dispatcherProvider: DispatcherSet,
        currentUserProvider: CurrentUserProvider,
        syncExecutor: SyncController,
        workManager: WorkManager,
    ): RemoteSyncManager =
        RemoteSyncManager(
            featureSyncProvider,
            executedSyncsContainer,
            syncSequenceProvider,
            networkConnectionStatusProvider,
            analytics,
            notificationServiceManager,
            deviceSyncMediatorInterface,
            dispatcherProvider,
            currentUserProvider,
            syncExecutor,
            workManager,
        )

    /**
     * Needs an existing manager, so createRemoteSyncManager has to be called first and its result
     * passed in here.
     */
    fun createRemoteSyncManagerCoroutineAdapter(remoteSyncManager: RemoteSyncManager) =
        RemoteSyncManagerCoroutineAdapter(remoteSyncManager)
}
