/*
 * Builds the changelog sync objects by hand. Each function takes its collaborators as parameters
 * and passes them to one constructor, except the API, which Retrofit generates. Nothing is cached
 * here, so each call yields a new instance, and any sharing depends on the caller. The read and
 * write device tasks wrap ReadDeviceChangelogSync and WriteDeviceChangelogSync, which this module
 * also builds from the same database accessor and device store types.
 */
package fi.velvotro.polarflow.data.changelogsync

import fi.velvotro.polarflow.core.database.domains.changelogsync.ChangelogSynchronizerRoomDao
import fi.velvotro.polarflow.core.database.domains.changelogsync.GenericChangelogDataRoomDao
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.remoteconfig.FeatureStatusProvider
import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig
import fi.velvotro.polarflow.core.sync.executedsyncs.ExecutedSyncsContainer
import fi.velvotro.polarflow.data.changelogsync.room.ChangelogSynchronizerRoomAccessor
import fi.velvotro.polarflow.data.changelogsync.room.GenericChangelogDataRoomAccessor
import fi.velvotro.polarflow.data.devicecache.DeviceCacheRepository
import fi.velvotro.polarflow.data.user.UserDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import retrofit2.Retrofit

object ChangelogSyncModule {

    fun provideChangelogSynchronizer(
        user: CurrentUserProvider,
        dao: ChangelogSynchronizerDatabaseAccessor,
        api: ChangelogSynchronizerApi,
        userDao: UserDao,
        featureStatusProvider: FeatureStatusProvider,
        executedSyncsContainer: ExecutedSyncsContainer,
        remoteConfig: RemoteConfig,
        backendChangelogStatusProvider: BackendChangelogStatusProvider,
        syncResultNotifier: SyncResultNotifier
    ): ChangelogSynchronizer {
        // The synchronizer's constructor takes the API before the database accessor, the reverse
        // of this function's parameter order, so keep that order when editing.
        return ChangelogSynchronizer(
            user,
            api,
            dao,
            userDao,
            featureStatusProvider,
            executedSyncsContainer,
            remoteConfig,
            backendChangelogStatusProvider,
            syncResultNotifier
        )
    }

    fun provideChangelogSynchronizerApi(
        retrofit: Retrofit
    ): ChangelogSynchronizerApi {
        // Retrofit generates the implementation from the interface's annotations, using the base
        // URL and converters configured on the given Retrofit instance.
        return retrofit.create(ChangelogSynchronizerApi::class.java)
    }

    fun provideChangelogSynchronizerDao(
        roomDao: ChangelogSynchronizerRoomDao,
        user: CurrentUserProvider
    ): ChangelogSynchronizerDao {
        // The Room accessor gets the current user provider alongside the Room DAO and is returned
        // as ChangelogSynchronizerDao, not as the ChangelogSynchronizerDatabaseAccessor type the
        // other providers here take.
        return ChangelogSynchronizerRoomAccessor(roomDao, user)
    }

    fun provideDeviceReadChangelogSyncTask(
        changelogSynchronizer: ChangelogSynchronizer,
        readDeviceChangelogSync: ReadDeviceChangelogSync,
        polarDevice: DeviceFileStore
    ): DeviceReadChangelogSyncTask {
        // Unlike the write task below, the read task also receives the synchronizer.
        return DeviceReadChangelogSyncTask(changelogSynchronizer, readDeviceChangelogSync, polarDevice)
    }

    fun provideDeviceWriteChangelogSyncTask(
        writeDeviceChangelogSync: WriteDeviceChangelogSync,
        polarDevice: DeviceFileStore
    ): DeviceWriteChangelogSyncTask {
        // DeviceWriteChangelogSyncTask takes the device store first, the reverse of the read
        // task's order.
        return DeviceWriteChangelogSyncTask(polarDevice, writeDeviceChangelogSync)
    }

    fun provideGenericChangelogDataRoomAccessor(
        roomDao: GenericChangelogDataRoomDao,
        user: CurrentUserProvider
    ): GenericChangelogDataRoomAccessor {
        // This constructor takes the user provider before the Room DAO.
        return GenericChangelogDataRoomAccessor(user, roomDao)
    }

    fun provideReadDeviceChangelogSync(
        changelogSynchronizerDatabaseAccessor: ChangelogSynchronizerDatabaseAccessor,
        polarDevice: DeviceFileStore,
        deviceChangelogStatusProvider: DeviceChangelogStatusProvider
    ): ReadDeviceChangelogSync {
        return ReadDeviceChangelogSync(
            changelogSynchronizerDatabaseAccessor,
            polarDevice,
            deviceChangelogStatusProvider
        )
    }

    fun provideWriteDeviceChangelogSync(
        changelogSynchronizerDatabaseAccessor: ChangelogSynchronizerDatabaseAccessor,
        polarDevice: DeviceFileStore,
        deviceCacheRepository: DeviceCacheRepository,
        deviceChangelogStatusProvider: DeviceChangelogStatusProvider
    ): WriteDeviceChangelogSync {
        // Read and write sync get the same accessor and device status provider types; only the
        // write side also gets the device cache repository.
        return WriteDeviceChangelogSync(
            changelogSynchronizerDatabaseAccessor,
            polarDevice,
            deviceCacheRepository,
            deviceChangelogStatusProvider
        )
    }
}
