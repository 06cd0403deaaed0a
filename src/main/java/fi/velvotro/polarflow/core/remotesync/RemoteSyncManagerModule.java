/*
 * Supplies the RemoteSyncManager. Eleven collaborators go straight to
 * RemoteSyncModule.createRemoteSyncManager: sync tasks, executed-sync records, sequences, network
 * status, analytics, notifications, device sync, dispatchers, the current user, the sync
 * controller and WorkManager.
 */
package fi.velvotro.polarflow.core.remotesync;

import androidx.work.WorkManager;

import fi.velvotro.polarflow.core.analytics.AnalyticsSink;
import fi.velvotro.polarflow.core.sync.SyncController;
import fi.velvotro.polarflow.core.sync.SyncTaskFactory;
import fi.velvotro.polarflow.core.sync.executedsyncs.ExecutedSyncsContainer;
import fi.velvotro.polarflow.core.sync.syncsequence.SyncSequenceFactory;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import notifications.NotificationServiceManager;

public abstract class RemoteSyncManagerModule implements dagger.internal.Factory {
    /**
     * Arguments are forwarded by position in declared order. The parameter named
     * deviceSyncController carries the NotificationServiceManager, and notificationManager carries
     * the DeviceSyncController, so match by type, not by name, when reordering.
     */
    public static RemoteSyncManager provideRemoteSyncManager(SyncTaskFactory syncTaskFactory, ExecutedSyncsContainer executedSyncsContainer, SyncSequenceFactory syncSequenceFactory, network.NetworkConnectionStatusProvider networkStatus, AnalyticsSink analyticsSink, NotificationServiceManager deviceSyncController, app.repository.DeviceSyncController notificationManager, app.dispatch.DispatcherSet dispatcherProvider, CurrentUserProvider userProvider, SyncController syncController, WorkManager workManager) {
        // The manager created by RemoteSyncModule is passed through checkNotNullFromProvides, like every
        // other provider here.
        return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteSyncModule.INSTANCE.createRemoteSyncManager(syncTaskFactory, executedSyncsContainer, syncSequenceFactory, networkStatus, analyticsSink, deviceSyncController, notificationManager, dispatcherProvider, userProvider, syncController, workManager));
    }

    public RemoteSyncManagerModule() {
    }
}
