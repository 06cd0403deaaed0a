/*
 * Synchronizes data objects between three stores that share one interface: a local database, a
 * device and a remote service. sync() loads references through ReferenceLoader, may switch off the
 * device or remote direction for this instance, asks SyncPlanner for one SyncParameters per
 * object, then runs them as a flow on the IO dispatcher. Each parameter resolves to a
 * SyncOperation that routes to one public sync method, which reads from a source store, saves into
 * the database and writes onward, preferring what the database returns. A private collector folds
 * the per-object results into one SyncTaskResult with an optional date range and identifier lists.
 */
package fi.velvotro.polarflow.core.sync.datasynchronizer

import fi.velvotro.polarflow.core.deviceaccess.DeviceRecoverableException
import fi.velvotro.polarflow.core.utils.Logger.verbose as logVerbose
import fi.velvotro.polarflow.core.utils.Logger.warn as logWarn
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.EMPTY_DATE_TIME
import fi.velvotro.polarflow.models.sync.datasynchronizer.EMPTY_LOCAL_DATE
import fi.velvotro.polarflow.models.sync.datasynchronizer.EmptyReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.SyncOperation
import fi.velvotro.polarflow.models.sync.datasynchronizer.SyncParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.emptyProtoData
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseCorruptedDataException
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseRecoverableException
import fi.velvotro.polarflow.models.sync.exceptions.PolarRecoverableDataTransferException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorCorruptedDataException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteRecoverableException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Holds the three stores and the direction flags for one synchronization run; the public sync*
 * methods can also be called directly for a single reference.
 */
class DataSynchronizer(
    private val referenceParameters: ReferenceParameters,
    private val database: DataSynchronizerStore,
    private val device: DataSynchronizerStore,
    private val remote: DataSynchronizerStore,
    private val scope: CoroutineScope,
    private val syncTag: String,
    private val features: Set<PolarFeatureType>
) {
    /**
     * Mutable copies of the requested directions; sync() can turn either off, and because they are
     * never turned back on, a later sync() on the same instance keeps them off.
     */
    private var syncWithDevice = referenceParameters.syncWithDevice
    private var syncWithRemote = referenceParameters.syncWithRemote

    private suspend fun deleteFromDatabase(reference: DataReference) {
        logVerbose(syncTag, "Deleting ${reference.print()} from database")
        database.delete(reference)
    }

    private suspend fun deleteFromDevice(reference: DataReference) {
        logVerbose(syncTag, "Deleting ${reference.print()} from device")
        device.delete(reference)
    }

    private suspend fun deleteFromRemote(reference: DataReference) {
        logVerbose(syncTag, "Deleting ${reference.print()} from remote")
        remote.delete(reference)
    }

    private suspend fun readFromRemote(reference: DataReference): ProtoData {
        logVerbose(syncTag, "Reading ${reference.print()} from remote")
        return remote.get(reference)
    }

    private suspend fun readFromDevice(reference: DataReference): ProtoData {
        logVerbose(syncTag, "Reading ${reference.print()} from device")
        return device.get(reference)
    }

    private suspend fun postToRemote(reference: DataReference, data: ProtoData): ProtoData {
        logVerbose(syncTag, "Posting ${reference.print()} to remote")
        return remote.save(reference, data)
    }

    private suspend fun readFromDatabase(reference: DataReference): ProtoData {
        logVerbose(syncTag, "Reading ${reference.print()} from database")
        return database.get(reference)
    }

    private suspend fun saveToDatabase(reference: DataReference, data: ProtoData): ProtoData {
        logVerbose(syncTag, "Saving ${reference.print()} to database")
        return database.save(reference, data)
    }

    private suspend fun writeToDevice(reference: DataReference, data: ProtoData) {
        logVerbose(syncTag, "Writing ${reference.print()} to device")
        device.save(reference, data)
    }

    /**
     * Posts to remote, stores the remote's answer in the database and, when syncing with the
     * device, writes the database result (or the remote result if the database returned
     * emptyProtoData) to the device. Recoverable remote or database errors are logged and
     * swallowed; only the corrupted-data subtypes also delete the local copies.
     */
    private suspend fun postToRemoteAndWriteToDevice(
        data: ProtoData,
        reference: DataReference
    ) {
        try {
            val remoteData = postToRemote(reference, data)
            val databaseData = saveToDatabase(reference, remoteData)
            val dataToBeWritten = if (databaseData != emptyProtoData) databaseData else remoteData
            if (syncWithDevice) {
                writeToDevice(reference, dataToBeWritten)
            }
        } catch (e: RemoteRecoverableException) {
            logWarn(syncTag, "Error when posting data to remote:", e)
            // Corrupted remote data removes the device copy before the database copy; any other
            // remote error leaves both in place.
            if (e is RemoteErrorCorruptedDataException) {
                if (syncWithDevice) {
                    deleteFromDevice(reference)
                }
                deleteFromDatabase(reference)
            }
        } catch (e: DatabaseRecoverableException) {
            logWarn(syncTag, "Error when saving data from remote to database:", e)
            // Here the database copy goes first, then the device copy.
            if (e is DatabaseCorruptedDataException) {
                deleteFromDatabase(reference)
                if (syncWithDevice) {
                    deleteFromDevice(reference)
                }
            }
        }
    }

    /**
     * Deletes an object that was removed locally: the device delete is attempted on its own, so
     * its failure does not stop the database or remote step.
     */
    suspend fun syncDeletedFromLocal(
        reference: DataReference,
        deviceExists: Boolean,
        hasChanged: Boolean,
        deleted: Boolean
    ) {
        if (deviceExists) {
            try {
                deleteFromDevice(reference)
            } catch (e: DeviceRecoverableException) {
                logWarn(syncTag, "Error when deleting data from device:", e)
            }
        }
        // Unchanged or already-deleted objects only need the database row removed; otherwise the
        // remote copy is deleted first.
        if (!hasChanged || deleted) {
            try {
                deleteFromDatabase(reference)
            } catch (e: DatabaseRecoverableException) {
                logWarn(syncTag, "Error when deleting data from database:", e)
            }
        } else {
            try {
                // Both calls share one try, so if the remote delete fails the database row is kept
                // and the next run can retry.
                deleteFromRemote(reference)
                deleteFromDatabase(reference)
            } catch (e: RemoteRecoverableException) {
                logWarn(syncTag, "Error when deleting data from remote:", e)
            } catch (e: DatabaseRecoverableException) {
                logWarn(syncTag, "Error when deleting data from database:", e)
            }
        }
    }

    /**
     * No errors are caught here; a failure propagates to runSyncTasks, and if the device delete
     * throws the database row is not removed.
     */
    suspend fun syncDeletedFromRemote(reference: DataReference, deviceExists: Boolean, hasChanged: Boolean) {
        if (deviceExists) {
            deleteFromDevice(reference)
        }
        if (hasChanged) {
            deleteFromDatabase(reference)
        }
    }

    /**
     * Pulls an object from remote into the database and copies it to the device only when device
     * syncing is on and the device does not already hold it.
     */
    suspend fun syncFromRemote(reference: DataReference, deviceExists: Boolean) {
        try {
            val remoteData = readFromRemote(reference)
            val databaseData = saveToDatabase(reference, remoteData)
            // Prefer the data returned by the database unless it is empty
            val dataToBeWritten = if (databaseData != emptyProtoData) databaseData else remoteData
            if (syncWithDevice and !deviceExists) {
                writeToDevice(reference, dataToBeWritten)
            }
        } catch (e: RemoteRecoverableException) {
            logWarn(syncTag, "Error when reading data from remote:", e)
        } catch (e: DatabaseRecoverableException) {
            logWarn(syncTag, "Error when saving data from remote to database:", e)
            if (e is DatabaseCorruptedDataException) {
                deleteFromDatabase(reference)
                if (syncWithDevice) {
                    deleteFromDevice(reference)
                }
            }
        }
    }

    /**
     * The device read sits outside the try, so its errors are not handled here and reach the
     * caller.
     */
    suspend fun syncFromDevice(reference: DataReference) {
        val deviceData = readFromDevice(reference)
        try {
            val databaseData = saveToDatabase(reference, deviceData)
            // Prefer the data returned by the database unless it is empty
            val dataToBeWritten = if (databaseData != emptyProtoData) databaseData else deviceData
            // With remote syncing off the data only lands in the database; otherwise
            // postToRemoteAndWriteToDevice may also write the remote result back to the device.
            if (syncWithRemote) {
                postToRemoteAndWriteToDevice(dataToBeWritten, reference)
            }
        } catch (e: DatabaseRecoverableException) {
            logWarn(syncTag, "Error when saving data to local:", e)
            // Corrupted data removes both the database row and the device copy.
            if (e is DatabaseCorruptedDataException) {
                deleteFromDatabase(reference)
                deleteFromDevice(reference)
            }
        }
    }

    /**
     * When the device already holds the object, only an unchanged object is posted to remote; a
     * changed one is left alone.
     */
    suspend fun syncFromLocal(reference: DataReference, deviceExists: Boolean, hasChanged: Boolean) {
        if (deviceExists) {
            if (!hasChanged && syncWithRemote) {
                val databaseData = readFromDatabase(reference)
                postToRemoteAndWriteToDevice(databaseData, reference)
            }
        } else {
            val databaseData = readFromDatabase(reference)
            // Branches are tried in order. Example: remote off, device on writes to the device
            // only; both on with hasChanged writes to the device and never posts; both on and
            // unchanged posts to remote. With both off nothing happens.
            when {
                !syncWithRemote && syncWithDevice -> writeToDevice(reference, databaseData)
                hasChanged && syncWithDevice -> writeToDevice(reference, databaseData)
                syncWithRemote -> {
                    postToRemoteAndWriteToDevice(databaseData, reference)
                }
            }
        }
    }

    /**
     * Emits one SyncTaskResult per parameter in list order. Operations run sequentially inside the
     * flow, so a slow store delays every later object.
     */
    private fun runSyncTasks(syncParameters: List<SyncParameters>) = flow {
        // Cumulative: once any parameter yields a real operation, every later Success carries
        // nothingSynced = false, even if that operation then throws.
        var nothingSynced = true

        syncParameters.forEach { syncParam ->
            try {
                val syncOperation = syncParam.getSyncOperation(syncWithDevice, syncWithRemote)
                if (syncOperation != SyncOperation.NOTHING) nothingSynced = false
                when (syncOperation) {
                    SyncOperation.NOTHING -> {
                        // Do nothing
                    }
                    SyncOperation.SYNC_DELETED_FROM_LOCAL -> {
                        // Bit 1 of exists is passed as deviceExists and bit 4 as hasChanged; a
                        // positive local identifier also counts as changed when change logs are
                        // used.
                        syncDeletedFromLocal(
                            reference = syncParam.localReference,
                            deviceExists = (syncParam.exists and 1) > 0,
                            hasChanged = ((syncParam.exists and 4) > 0) or
                                    (syncParam.localReference.identifier > 0L && syncParam.usesChangeLogs),
                            deleted = (syncParam.deleted and 4) > 0
                        )
                    }
                    SyncOperation.SYNC_DELETED_FROM_REMOTE -> {
                        // When deleting without change logs or syncing only from remote, the
                        // device reference is used unless it is EmptyReference, in which case the
                        // local one is; otherwise the remote reference identifies the object.
                        val reference = if (referenceParameters.syncOnlyFromRemote ||
                                referenceParameters.supportsDeleteWithoutChangeLogs
                        ) {
                            if (syncParam.deviceReference != EmptyReference)
                                syncParam.deviceReference
                            else
                                syncParam.localReference
                        } else {
                            syncParam.remoteReference
                        }
                        syncDeletedFromRemote(
                            reference = reference,
                            deviceExists = (syncParam.exists and 1) > 0,
                            hasChanged = ((syncParam.exists and 2) > 0) or syncParam.usesChangeLogs
                        )
                    }
                    SyncOperation.SYNC_FROM_REMOTE -> {
                        syncFromRemote(
                            reference = syncParam.remoteReference,
                            deviceExists = (syncParam.syncFrom and 1) > 0
                        )
                    }
                    SyncOperation.SYNC_FROM_LOCAL -> {
                        syncFromLocal(
                            reference = syncParam.localReference,
                            deviceExists = (syncParam.syncFrom and 1) > 0,
                            hasChanged = (syncParam.syncFrom and 4) > 0
                        )
                    }
                    SyncOperation.SYNC_FROM_DEVICE -> {
                        syncFromDevice(syncParam.deviceReference)
                    }
                    SyncOperation.INVALID_STATE -> {
                        logWarn(syncTag, "Trying to sync non-existing data object: $${syncParam.identifier}")
                    }
                }
                emit(
                    SyncTaskResult.Success(
                        remoteSynced = syncWithRemote,
                        deviceSynced = syncWithDevice,
                        nothingSynced = nothingSynced
                    )
                )
            } catch (e: PolarRecoverableDataTransferException) {
                logWarn(syncTag, "Error while syncing ${syncParam.identifier}", e)
                emit(SyncTaskResult.Failed)
            }
        }
    }

    /**
     * Flow collector that keeps two running flags: nothingSynced becomes false on the first
     * Success that synced something, and allValid stays false once any result reports isValid() as
     * false.
     */
    private class ResultCollector : FlowCollector<SyncTaskResult> {
        var nothingSynced = true
        var allValid = true

        fun onResult(result: SyncTaskResult) {
            if (result is SyncTaskResult.Success && !result.nothingSynced) {
                nothingSynced = false
            }
            allValid = allValid && result.isValid()
        }

        override suspend fun emit(value: SyncTaskResult) {
            onResult(value)
        }
    }

    /**
     * Returns the day of each parameter that leads to a real operation, reading its identifier as
     * epoch milliseconds. Days outside the fixed window in the filter, or identifiers DateTime
     * cannot convert, are dropped, so the list can be shorter than the planned operations.
     */
    private fun collectSyncDates(list: List<SyncParameters>, withDevice: Boolean, withRemote: Boolean): List<LocalDate> {

        return list
            .filter { it.getSyncOperation(withDevice, withRemote) != SyncOperation.NOTHING && it.getSyncOperation(withDevice, withRemote) != SyncOperation.INVALID_STATE }
            .mapNotNull {
                try {
                    DateTime(it.identifier).toLocalDate().takeIf { date ->
                        !date.isBefore(LocalDate(2010, 1, 1)) && !date.isAfter(LocalDate(2060, 12, 31))
                    }
                } catch (e: Exception) {
                    null
                }
            }
            .toList()
    }

    /**
     * Keeps identifiers of objects that were synced from a source rather than deleted. An
     * identifier passes only if bit 2 of exists is clear and syncFrom is exactly 1, 4 or 5; for
     * example syncFrom 5 (bits 1 and 4) passes, while 3 or 6 do not.
     */
    private fun collectSyncIdentifiers(list: List<SyncParameters>, withDevice: Boolean, withRemote: Boolean): List<Long> {

        return list
            .filter { it.getSyncOperation(withDevice, withRemote) != SyncOperation.NOTHING && it.getSyncOperation(withDevice, withRemote) != SyncOperation.INVALID_STATE &&
                    it.getSyncOperation(withDevice, withRemote) != SyncOperation.SYNC_DELETED_FROM_LOCAL &&
                    it.getSyncOperation(withDevice, withRemote) != SyncOperation.SYNC_DELETED_FROM_REMOTE }
            .mapNotNull {
                if ((it.exists and 2) == 0 && (it.syncFrom == 1 || it.syncFrom == 4 || it.syncFrom == 5)) it.identifier else null
            }
            .toMutableList()

    }


    /**
     * Must be the only entry point for a full run: loading references, planning, executing and
     * summarizing happen here in that order, and both planning and summarizing read the flags as
     * updated by the loaded references.
     */
    suspend fun sync(): SyncTaskResult {
        val references = ReferenceLoader.getReferences(referenceParameters, remote, database, device, scope, syncTag)

        if (references.disableDevice) syncWithDevice = false
        if (references.disableRemote) syncWithRemote = false

        val syncParameters = SyncPlanner(references).createSyncParameters(
            syncWithDevice,
            syncWithRemote,
            referenceParameters.syncOnlyFromRemote,
            referenceParameters.supportsDeleteWithoutChangeLogs,
            referenceParameters.ascendingOrder,
            syncTag
        )

        val resultCollector = ResultCollector()
        // flowOn moves the store calls in runSyncTasks to the IO dispatcher while collection into
        // resultCollector stays in the caller's context; collect returns only after every
        // parameter has been processed.
        runSyncTasks(syncParameters).flowOn(Dispatchers.IO).collect(resultCollector)



        // Checks are ordered: any invalid result wins over Skipped, and Skipped (both directions
        // off) wins over a Success.
        return when {
            !resultCollector.allValid -> SyncTaskResult.Failed
            !syncWithDevice && !syncWithRemote -> SyncTaskResult.Skipped
            else -> {
                val lastDate: LocalDate = referenceParameters.fromDate
                val toDate: LocalDate = referenceParameters.toDate
                // A complete fromDate/toDate pair is reported as given; otherwise a non-empty
                // since is reported as the range from its day to today; with neither, Success
                // carries no range, dates or identifiers.
                if (lastDate != EMPTY_LOCAL_DATE && toDate != EMPTY_LOCAL_DATE) {
                    SyncTaskResult.Success(syncWithRemote, syncWithDevice, features,
                        referenceParameters.fromDate, referenceParameters.toDate, resultCollector.nothingSynced, collectSyncDates(syncParameters,
                        syncWithDevice, syncWithRemote), collectSyncIdentifiers(syncParameters, syncWithDevice, syncWithRemote))
                } else {
                    if(referenceParameters.since != EMPTY_DATE_TIME) {
                        SyncTaskResult.Success(syncWithRemote, syncWithDevice, features,
                            referenceParameters.since.toLocalDate(), LocalDate.now(), resultCollector.nothingSynced,
                            collectSyncDates(syncParameters, syncWithDevice, syncWithRemote),
                            collectSyncIdentifiers(syncParameters, syncWithDevice, syncWithRemote))
                    } else {
                        SyncTaskResult.Success(syncWithRemote, syncWithDevice, features,
                            nothingSynced = resultCollector.nothingSynced)
                    }
                }
            }
        }
    }

    /**
     * Builds a DataSynchronizer with the arguments passed straight through to the constructor in
     * the same order.
     */
    class Factory {
        fun create(referenceParameters: ReferenceParameters,
                   database: DataSynchronizerStore,
                   device: DataSynchronizerStore,
                   remote: DataSynchronizerStore,
                   scope: CoroutineScope,
                   syncTag: String,
                   features: Set<PolarFeatureType>
        ): DataSynchronizer {
            return DataSynchronizer(referenceParameters, database, device, remote, scope, syncTag, features)
        }
    }
}
