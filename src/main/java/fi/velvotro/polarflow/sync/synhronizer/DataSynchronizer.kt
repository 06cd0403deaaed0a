/*
 * Runs one synchronization pass over data kept in three places: a local database, a device and a
 * remote, each reached through a SyncAccessor. sync() loads references, turns off the device or
 * remote side when its references report it unavailable, and asks SyncPlanner for a list of
 * SyncParameters. It then runs those parameters in order through a flow on the IO dispatcher. Each
 * parameter maps to one public sync or delete routine, which reads from one side and saves to or
 * deletes from the others through small logging helpers. The shared deviceEnabled and
 * remoteEnabled flags decide which sides those routines touch, and per-task results fold into one
 * SyncTaskResult that becomes Failed if any task failed.
 */
package fi.velvotro.polarflow.sync.synhronizer

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseCorruptedDataException
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseRecoverableException
import fi.velvotro.polarflow.core.deviceaccess.DeviceRecoverableException
import fi.velvotro.polarflow.models.sync.exceptions.PolarRecoverableDataTransferException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorCorruptedDataException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteRecoverableException
import fi.velvotro.polarflow.util.AppLogger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import fi.velvotro.polarflow.models.sync.SyncTaskResult

class DataSynchronizer(
    private val referenceParameters: ReferenceParameters,
    private val database: SyncAccessor,
    private val device: SyncAccessor,
    private val remote: SyncAccessor,
    private val scope: CoroutineScope,
    private val syncTag: String
) {

    /**
     * Both flags start from the configured settings. sync() may switch either one off, and nothing
     * in this class sets them back to true, so a later sync() on the same instance keeps that side
     * disabled.
     */
    private var deviceEnabled = referenceParameters.isDeviceSyncEnabled()
    private var remoteEnabled = referenceParameters.isRemoteSyncEnabled()

    /**
     * Builds a DataSynchronizer from the same arguments as the constructor, with no extra logic.
     */
    class Factory {
        fun create(
            referenceParameters: ReferenceParameters,
            database: SyncAccessor,
            device: SyncAccessor,
            remote: SyncAccessor,
            scope: CoroutineScope,
            syncTag: String
        ) : DataSynchronizer =
            DataSynchronizer(
                referenceParameters,
                database,
                device,
                remote,
                scope,
                syncTag
            )
    }

    suspend fun sync(): SyncTaskResult {

        // References are loaded first because both the availability checks below and the planner
        // depend on them.
        val references = ReferenceLoader.getReferences(
            referenceParameters,
            remote,
            database,
            device,
            scope,
            syncTag
        )

        // Flags are cleared before planning so that the planner and every routine that checks them
        // skip the unavailable side.
        if (references.isDeviceUnavailable()) {
            deviceEnabled = false
        }
        if (references.isRemoteUnavailable()) {
            remoteEnabled = false
        }

        val plan = SyncPlanner(references).createSyncParameters(
            deviceEnabled,
            remoteEnabled,
            referenceParameters.isLocalReferencePreferred(),
            referenceParameters.isDeviceReferencePreferred(),
            syncTag
        )

        // Mutable holder shared with ResultCollector. It starts as Success and only
        // ResultCollector replaces it, so an empty plan returns Success.
        val result = Ref.ObjectRef<SyncTaskResult>()
        result.element = SyncTaskResult.Success(false, false)

        // flowOn moves the task bodies to Dispatchers.IO while collection stays in the caller's
        // context. collect suspends until every planned task has run.
        runSyncTasks(plan)
            .flowOn(Dispatchers.IO)
            .collect(ResultCollector(result))
        return result.element
    }

    suspend fun syncDeletedFromLocal(
        item: SyncItem,
        deleteFromLocal: Boolean,
        deleteFromRemote: Boolean,
        fromRemoteOnly: Boolean
    ) {
        // Device deletion comes first, and its recoverable error is only logged, so the database
        // and remote steps still run.
        if (deleteFromLocal) {
            try {
                deleteFromDevice(item)
            } catch (e: DeviceRecoverableException) {
                AppLogger.error(syncTag, "Error when deleting data from device:", e)
            }
        }

        // When remote deletion is not wanted, or fromRemoteOnly is set, only the database copy is
        // removed and the remote is left alone.
        if (!deleteFromRemote || fromRemoteOnly) {
            try {
                deleteFromDatabase(item)
            } catch (e: DatabaseRecoverableException) {
                AppLogger.error(syncTag, "Error when deleting data from database:", e)
            }

        } else {
            try {
                // The remote is deleted before the database. If the remote call throws
                // RemoteRecoverableException, the database delete is skipped and the local record
                // stays.
                deleteFromRemote(item)
                deleteFromDatabase(item)
            } catch (e: RemoteRecoverableException) {
                AppLogger.error(syncTag, "Error when deleting data from remote:", e)
            } catch (e: DatabaseRecoverableException) {
                AppLogger.error(syncTag, "Error when deleting data from database:", e)
            }
        }
    }


    suspend fun syncDeletedFromRemote(
        item: SyncItem,
        deleteFromLocal: Boolean,
        deleteFromDatabase: Boolean
    ) {
        // Nothing is caught here, so a failure from either delete propagates to runSyncTasks.
        if (deleteFromLocal) {
            deleteFromDevice(item)
        }
        if (deleteFromDatabase) {
            this.deleteFromDatabase(item)
        }
    }

    suspend fun syncFromDevice(item: SyncItem) {
        // The device read sits outside the try, so its errors propagate to the caller instead of
        // being logged here.
        var result = readFromDevice(item)
        try {
            val newResult = saveToDatabase(item, result)
            // When the database save returns the empty record, the data read from the device is
            // kept and carried on to the remote post.
            if (newResult != EmptyRecord.empty()) {
                result = newResult
            }
            if (remoteEnabled) {
                postToRemoteAndWriteToDevice(result, item)
            }
        } catch (e: DatabaseRecoverableException) {
            AppLogger.error(syncTag, "Error when saving data to local:", e)
            // Corrupted data is removed from both the database and the device. Other recoverable
            // database errors are only logged.
            if (e is DatabaseCorruptedDataException) {
                deleteFromDatabase(item)
                deleteFromDevice(item)
            }
        }
    }

    suspend fun syncFromLocal(
        item: SyncItem,
        needResultFromRemote: Boolean,
        needResultFromDevice: Boolean
    ) {
        // When the remote result is needed, the item is posted only if the device result is not
        // also needed. Otherwise the database copy goes to the device when the remote is off, to
        // the device when a device result is needed and the device is on, or else to the remote.
        // Example: needResultFromRemote=false and needResultFromDevice=true, with the remote on
        // and the device off, skips both device branches and posts to the remote.
        if (needResultFromRemote) {
            if (!needResultFromDevice && remoteEnabled) {
                val result = readFromDatabase(item)
                postToRemoteAndWriteToDevice(result, item)
            }
        } else {
            val result = readFromDatabase(item)
            if (!remoteEnabled && deviceEnabled) {
                writeToDevice(item, result)
            } else {
                if (needResultFromDevice && deviceEnabled) {
                    writeToDevice(item, result)
                } else if (remoteEnabled) {
                    postToRemoteAndWriteToDevice(result, item)
                }
            }
        }
    }

    /**
     * The remote read, database save and device write run in this order inside one try, so a
     * failed remote read leaves the database and device untouched.
     */
    suspend fun syncFromRemote(item: SyncItem, skipDeviceWrite: Boolean) {
        try {
            var result = readFromRemote(item)
            val newResult = saveToDatabase(item, result)
            if (newResult != EmptyRecord.empty()) {
                result = newResult
            }
            // skipDeviceWrite lets the caller leave the device unchanged even when it is enabled.
            if (deviceEnabled && !skipDeviceWrite) {
                writeToDevice(item, result)
            }
        } catch (e: RemoteRecoverableException) {
            AppLogger.error(syncTag, "Error when reading data from remote:", e)
        } catch (e: DatabaseRecoverableException) {
            AppLogger.error(syncTag, "Error when saving data from remote to database:", e)
            // Device deletion here is guarded by deviceEnabled, whereas syncFromDevice deletes
            // from the device without that check.
            if (e is DatabaseCorruptedDataException) {
                deleteFromDatabase(item)
                if (deviceEnabled) {
                    deleteFromDevice(item)
                }
            }
        }
    }

    /**
     * Posts to the remote and stores the remote's answer in the database. It then writes the
     * database's answer to the device when the device is enabled, or the remote's answer if the
     * save returned the empty record.
     */
    private suspend fun postToRemoteAndWriteToDevice(
        result: SyncResult,
        item: SyncItem
    ) {
        try {
            var newResult = result
            newResult = postToRemote(item, newResult)
            val finalResult = saveToDatabase(item, newResult)

            if (finalResult != EmptyRecord.empty()) {
                newResult = finalResult
            }
            if (deviceEnabled) {
                writeToDevice(item, newResult)
            }
        } catch (e: RemoteRecoverableException) {
            AppLogger.error(syncTag, "Error when posting data to remote:", e)
            // Only corrupted remote data removes the item locally, with the device deleted before
            // the database.
            if (e is RemoteErrorCorruptedDataException) {
                if (deviceEnabled) {
                    deleteFromDevice(item)
                }
                deleteFromDatabase(item)
            }
        } catch (e: DatabaseRecoverableException) {
            AppLogger.error(syncTag, "Error when saving data from remote to database:", e)
            if (e is DatabaseCorruptedDataException) {
                deleteFromDatabase(item)
                if (deviceEnabled) {
                    deleteFromDevice(item)
                }
            }
        }

    }

    // Emits one result per sync parameter; a recoverable transfer error fails only that parameter.
    private fun runSyncTasks(plan: List<SyncParameters>): Flow<SyncTaskResult> {
        return flow<SyncTaskResult> {
            for (parameter in plan) {
                try {
                    // The operation is derived from the current flags, so a side disabled in
                    // sync() changes which branch runs.
                    val task = parameter.syncOperation(deviceEnabled, remoteEnabled)
                    when (task) {
                        SyncOperation.INVALID_STATE -> AppLogger.warn(
                            syncTag,
                            "Trying to sync non-existing data object: $" + parameter.dataId()
                        )
                        // Bit 1 of modificationState becomes skipDeviceWrite.
                        SyncOperation.SYNC_FROM_REMOTE -> syncFromRemote(
                            parameter.remoteReference(),
                            parameter.modificationState() and 1 > 0
                        )
                        SyncOperation.SYNC_FROM_DEVICE -> syncFromDevice(parameter.deviceReference())
                        // Bits 1 and 4 of modificationState map to needResultFromRemote and
                        // needResultFromDevice. For example, state 5 sets both, and syncFromLocal
                        // then does nothing.
                        SyncOperation.SYNC_FROM_LOCAL -> syncFromLocal(
                            parameter.localReference(),
                            parameter.modificationState() and 1 > 0,
                            parameter.modificationState() and 4 > 0
                        )
                        SyncOperation.SYNC_DELETED_FROM_REMOTE -> {
                            // The remote reference is used only when neither the local nor the
                            // device reference is preferred. Otherwise the device reference is
                            // used if present, else the local one.
                            val item: SyncItem = when {
                                !referenceParameters.isLocalReferencePreferred() &&
                                    !referenceParameters.isDeviceReferencePreferred() -> parameter.remoteReference()
                                parameter.deviceReference() != NoReference -> parameter.deviceReference()
                                else -> parameter.localReference()
                            }
                            // Bit 1 of deletionState selects the device and bit 2 the database,
                            // and a parameter marked deleted always clears the database. For
                            // example, state 3 deletes from both.
                            val deleteFromDevice: Boolean = parameter.deletionState() and 1 > 0
                            val deleteFromDatabase: Boolean =
                                (parameter.deletionState() and 2 > 0) or parameter.isDeleted()
                            syncDeletedFromRemote(item, deleteFromDevice, deleteFromDatabase)
                        }
                        SyncOperation.SYNC_DELETED_FROM_LOCAL -> {
                            val deleteFromDevice: Boolean = parameter.deletionState() and 1 > 0
                            // Remote deletion follows bit 4, or a positive local identifier on a
                            // deleted parameter. For example, state 0 with identifier 7 and
                            // isDeleted true gives true.
                            val deleteFromRemote: Boolean =
                                (parameter.deletionState() and 4 > 0) or
                                    (parameter.localReference().getIdentifier() > 0 && parameter.isDeleted())
                            // Bit 4 of referenceState routes syncDeletedFromLocal to the
                            // database-only branch.
                            val fromRemoteOnly: Boolean = parameter.referenceState() and 4 > 0
                            syncDeletedFromLocal(
                                parameter.localReference(),
                                deleteFromDevice,
                                deleteFromRemote,
                                fromRemoteOnly
                            )
                        }
                        else -> {
                        }
                    }
                    // Success is emitted for every parameter that did not throw, including
                    // INVALID_STATE and operations with no branch.
                    emit<SyncTaskResult>(SyncTaskResult.Success(false, false))

                } catch (e: PolarRecoverableDataTransferException) {
                    // Only PolarRecoverableDataTransferException becomes Failed, and the loop
                    // continues with the next parameter. Any other exception ends the flow and
                    // propagates out of sync().
                    AppLogger.error(syncTag, "Error while syncing " + parameter.dataId(), e)
                    emit<SyncTaskResult>(SyncTaskResult.Failed)
                }
            }
        }
    }

    /**
     * Each helper below logs the step, then delegates to the matching accessor. The save helpers
     * return the accessor's result so that callers can carry it forward.
     */
    private suspend fun readFromDatabase(item: SyncItem): SyncResult {
        AppLogger.debug(syncTag, "Reading " + item.print() + " from database")
        return database.get(item)

    }

    private suspend fun readFromDevice(item: SyncItem): SyncResult {
        AppLogger.debug(syncTag, "Reading " + item.print() + " from device")
        return device.get(item)
    }

    private suspend fun readFromRemote(item: SyncItem): SyncResult {
        AppLogger.debug(syncTag, "Reading " + item.print() + " from remote")
        return remote.get(item)
    }

    private suspend fun postToRemote(item: SyncItem, result: SyncResult): SyncResult {
        AppLogger.debug(syncTag, "Posting " + item.print() + " to remote")
        return remote.save(item, result)
    }

    private suspend fun saveToDatabase(item: SyncItem, result: SyncResult): SyncResult {
        AppLogger.debug(syncTag, "Saving " + item.print() + " to database")
        return database.save(item, result)
    }

    private suspend fun deleteFromDatabase(item: SyncItem) {
        AppLogger.debug(syncTag, "Deleting " + item.print() + " from database")
        database.delete(item)
    }

    private suspend fun writeToDevice(item: SyncItem, result: SyncResult) {
        AppLogger.debug(syncTag, "Writing " + item.print() + " to device")
        device.save(item, result)
    }

    private suspend fun deleteFromDevice(item: SyncItem) {
        AppLogger.debug(syncTag, "Deleting " + item.print() + " from device")
        device.delete(item)
    }

    private suspend fun deleteFromRemote(item: SyncItem) {
        AppLogger.debug(syncTag, "Deleting " + item.print() + " from remote")
        remote.delete(item)
    }

    // Marks the overall result as failed once any task reports a failure.
    private class ResultCollector(
        private val result: Ref.ObjectRef<SyncTaskResult>
    ) : FlowCollector<SyncTaskResult> {

        /**
         * Success values are ignored, so once the holder is set to Failed it stays Failed.
         */
        override suspend fun emit(value: SyncTaskResult) {
            if (value == SyncTaskResult.Failed) {
                result.element = SyncTaskResult.Failed
            }
        }

    }


}
