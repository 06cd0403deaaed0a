/*
 * Builds the device cache chain by hand, with DeviceCacheRoomAccessor as the DeviceCacheDao, a
 * DeviceCacheRepository over that dao, and a blocking Java adapter over the repository, so each
 * provider takes the previous one's result.
 */
package fi.velvotro.polarflow.data.devicecache

import android.content.Context
import fi.velvotro.polarflow.core.database.domains.compressed.DeviceCacheRoomDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.encryption.EncryptedFileAccessor

object DeviceCacheDataModule {
    /**
     * Each call builds a new accessor, and nothing is kept in this object.
     */
    fun provideDeviceCacheDao(
        roomDao: DeviceCacheRoomDao,
        userProvider: CurrentUserProvider,
        encryptedFileAccessor: EncryptedFileAccessor,
        context: Context
    ): DeviceCacheDao = DeviceCacheRoomAccessor(roomDao, userProvider, encryptedFileAccessor, context)

    fun provideDeviceCacheRepository(dao: DeviceCacheDao): DeviceCacheRepository = DeviceCacheRepository(dao)

    fun provideDeviceCacheRepositoryJavaAdapter(repository: DeviceCacheRepository): DeviceCacheRepositoryCoroutineJavaAdapter =
        DeviceCacheRepositoryCoroutineJavaAdapter(repository)
}
