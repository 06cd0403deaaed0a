/*
 * Provides the Room-backed sync data source by forwarding the sync preferences DAO and the
 * current-user provider to RemoteSyncModule.createSyncPreferencesAccessor.
 */
package fi.velvotro.polarflow.core.remotesync;

import fi.velvotro.polarflow.core.database.domains.sync.SyncPreferencesRoomDao;
import fi.velvotro.polarflow.core.remotesync.room.RemoteSyncRoomDataSource;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

public abstract class SyncPreferencesModule implements dagger.internal.Factory {
    /**
     * The declared return type is RemoteSyncRoomDataSource, so consumers see only its load and
     * save methods, not the concrete type of the accessor.
     */
    public static RemoteSyncRoomDataSource provideSyncPreferencesRepository(SyncPreferencesRoomDao syncPreferencesDao, CurrentUserProvider currentUserProvider) {
        // The created accessor is passed through checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteSyncModule.INSTANCE.createSyncPreferencesAccessor(syncPreferencesDao, currentUserProvider));
    }

    public SyncPreferencesModule() {
    }
}
