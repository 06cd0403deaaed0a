/*
 * Syncs event awards between the local database, the device and the remote service, as switched by
 * the two flags in ReferenceParameters. sync runs the device phase before the remote phase and
 * merges their results with and. A reference with lastModified of 0 counts as new. The device
 * phase either pulls a new device award into the database or pushes local data to the device. The
 * remote phase posts new local awards and writes the remote reply back to the database, and also
 * to the device when device sync is on.
 */
package fi.velvotro.polarflow.data.awards

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.awards.sync.EventAwardDatabaseAccessor
import fi.velvotro.polarflow.data.awards.sync.EventAwardDeviceAccessor
import fi.velvotro.polarflow.data.awards.sync.EventAwardRemoteAccessor
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.IdentifierProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters

class NewEventAwardSync(
    private val referenceParameters: ReferenceParameters,
    private val databaseAccessor: EventAwardDatabaseAccessor,
    private val deviceAccessor: EventAwardDeviceAccessor,
    private val remoteAccessor: EventAwardRemoteAccessor
) {
    /**
     * Starts from Skipped, so it returns Skipped when both flags are off. An exception in either
     * phase is logged and returns Failed, which drops a device result that already succeeded.
     */
    suspend fun sync(): SyncTaskResult {
        try {
            var result: SyncTaskResult = SyncTaskResult.Skipped

            if (referenceParameters.syncWithDevice) {
                result = result.and(syncWithDevice())
            }

            if (referenceParameters.syncWithRemote) {
                result = result.and(syncWithRemote())
            }

            return result
        } catch (e: Exception) {
            Logger.warn("NewEventAwardSync", "Error when syncing new event awards", e)
            return SyncTaskResult.Failed
        }
    }

    suspend fun syncWithDevice(): SyncTaskResult {
        val localAwardReferences = databaseAccessor.getReferences(referenceParameters)
        val deviceAwardReferences = deviceAccessor.getReferences(referenceParameters)
        // Only device references that have never been modified are handled here.
        val newFromDevice: List<DataReference> = deviceAwardReferences.filter { it.lastModified == 0L }

        newFromDevice.forEach { reference ->
            val existsInLocal: Boolean = localAwardReferences.any {
                it.dateTime == reference.dateTime
            }

            if (existsInLocal) {
                getIdentifierFromLocalAndSaveToDevice(reference)
            } else {
                getFromDeviceAndSaveToLocal(reference)
            }
        }

        // deviceSynced is true even when no award was new.
        return SyncTaskResult.Success(
            remoteSynced = false,
            deviceSynced = true,
            syncedNewDataIds = emptyList()
        )
    }

    private suspend fun getFromDeviceAndSaveToLocal(reference: DataReference) {
        val protoData = deviceAccessor.get(reference)
        databaseAccessor.save(reference, protoData)
    }

    private suspend fun getIdentifierFromLocalAndSaveToDevice(reference: DataReference) {
        val protoData = databaseAccessor.get(reference)

        // Only the first identifier proto triggers a save to the device
        protoData.protos.forEach { proto ->
            if (proto::class.java == IdentifierProtoData::class.java) {
                deviceAccessor.save(reference, protoData)
                // This non-local return leaves the whole function, so the device gets at most one
                // save.
                return
            }
        }
    }

    suspend fun syncWithRemote(): SyncTaskResult {
        val localAwardReferences = databaseAccessor.getReferences(referenceParameters)
        val newFromLocal = localAwardReferences.filter { it.lastModified == 0L }

        newFromLocal.forEach {
            postToRemoteAndSaveIdToLocalAndDevice(it)
        }

        return SyncTaskResult.Success(
            remoteSynced = true,
            deviceSynced = false,
            syncedNewDataIds = emptyList()
        )
    }

    private suspend fun postToRemoteAndSaveIdToLocalAndDevice(reference: DataReference) {
        val protoData = databaseAccessor.get(reference)

        // The remote reply replaces the local copy, not the data that was posted.
        val postResult = remoteAccessor.save(reference, protoData)
        databaseAccessor.save(reference, postResult)

        if (referenceParameters.syncWithDevice) {
            deviceAccessor.save(reference, postResult)
        }
    }
}
