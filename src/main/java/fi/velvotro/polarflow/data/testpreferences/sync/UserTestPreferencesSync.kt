/*
 * Builds the sync task for user test preferences by wiring the local DAO store, the device
 * accessor and the API accessor into a DataSynchronizer that runs when the task is called. Only
 * full sync is offered; asking for a date-ranged remote task throws.
 */
package fi.velvotro.polarflow.data.testpreferences.sync

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask as BaseSyncTask
import fi.velvotro.polarflow.core.sync.SyncTaskProvider as DataTypeSync
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizer
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate

internal class UserTestPreferencesSync(
    private val api: UserTestPreferencesApiAccessor,
    private val dev: UserTestPreferencesdeviceaccessor,
    private val dao: UserTestPreferencesDaoAccessor,
    private val deviceDao: DeviceDao,
    private val dataSynchronizerFactory: DataSynchronizer.Factory
) : DataTypeSync {

    override fun getDefaultFullSyncTask(deviceUuid: DeviceUuid): BaseSyncTask {
        return object : BaseSyncTask() {
            override fun getName() = "UserTestPreferencesSyncTask"

            /**
             * runBlocking bridges the blocking call() to the suspending synchronizer, so the
             * calling thread waits until the whole sync finishes.
             */
            override fun call(): SyncTaskResult = runBlocking<SyncTaskResult> {
                // Skip if no device connection or the device does not support the orthostatic test
                if (!deviceAvailable || deviceDao.getDevice(deviceUuid)?.features?.supportsOrthostaticTest() != true) return@runBlocking SyncTaskResult.Skipped

                // Device sync is always true at this point because the skip check above already
                // required deviceAvailable; remote sync follows isRemoteAvailable.
                val sync = dataSynchronizerFactory.create(
                    ReferenceParameters(syncWithRemote = isRemoteAvailable, syncWithDevice = deviceAvailable),
                    dao,
                    dev,
                    api,
                    this,
                    name,
                    emptySet()
                )

                return@runBlocking sync.sync()
            }
        }
    }

    override fun getDefaultRemoteSyncTask(
        fromDate: LocalDate,
        toDate: LocalDate
    ): BaseSyncTask {
        throw UnsupportedOperationException("UserTestPreferencesSync: use getDefaultFullSyncTask instead")
    }
}
