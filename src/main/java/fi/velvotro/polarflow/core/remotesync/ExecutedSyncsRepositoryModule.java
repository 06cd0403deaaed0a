package fi.velvotro.polarflow.core.remotesync;

import fi.velvotro.polarflow.core.database.domains.executedsyncs.ExecutedSyncsRoomDao;
import fi.velvotro.polarflow.core.sync.executedsyncs.ExecutedSyncsSource;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

/**
 * Provider holder that builds the executed-syncs source from the Room DAO and the current-user
 * provider through RemoteSyncModule.
 */
public abstract class ExecutedSyncsRepositoryModule implements dagger.internal.Factory {
    public static ExecutedSyncsSource provideExecutedSyncsRepository(ExecutedSyncsRoomDao executedSyncsDao, CurrentUserProvider currentUserProvider) {
        // The accessor is created by RemoteSyncModule and passed through checkNotNullFromProvides; both arguments
        // go straight to the factory.
        return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteSyncModule.INSTANCE.createExecutedSyncsAccessor(executedSyncsDao, currentUserProvider));
    }

    public ExecutedSyncsRepositoryModule() {
    }
}
