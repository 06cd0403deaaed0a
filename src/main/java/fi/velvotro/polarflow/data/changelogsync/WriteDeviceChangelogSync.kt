/*
 * Moves changelog data between a local store and a device's files in two passes. The first pass
 * reads each file in the device's SYNCOUT folder and deletes those the database accessor lets be
 * marked as synced. Each deleted file is recorded as an entry in the device cache. The second pass
 * reads the device's sync window definitions and, for each valid domain window, loads remote
 * changes and drops those the cached entries show the device already has. It then writes delete
 * marker files followed by add/update data files, and the two groups share one running file
 * counter. The cache entries saved in both passes are what the second pass filters against.
 */
package fi.velvotro.polarflow.data.changelogsync

import com.google.protobuf.FieldMask
import com.velvotro.sync.transport_messages.SyncTransportProto
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerUtils.timestampToSeconds
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerUtils.toDevicePath
import fi.velvotro.polarflow.data.devicecache.DeviceCacheRepository
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogDeviceEntry
import fi.velvotro.polarflow.models.sync.changelogsync.Domain

class WriteDeviceChangelogSync(
    private val changelogSynchronizerDatabaseAccessor: ChangelogSynchronizerDatabaseAccessor,
    private val polarDevice: DeviceFileStore,
    private val deviceCacheRepository: DeviceCacheRepository,
    private val deviceChangelogStatusProvider: DeviceChangelogStatusProvider
) {
    
    /**
     * Returns Skipped only when storage is not ready. Cleaning catches its own errors, but a
     * failure in the write pass propagates to the caller, and the write pass's own result is
     * discarded.
     */
    suspend fun sync(): SyncTaskResult {
        if (!polarDevice.isStorageReady) {
            return SyncTaskResult.Skipped
        }
        // Cleaning runs first so that the entries it saves to the cache are already visible to the
        // filter in writeDomainSpecificChangesToDevice.
        cleanSyncedItemsFromDevice()
        writeChangesToDevice()
        return SyncTaskResult.Success(false, false)
    }

    private suspend fun cleanSyncedItemsFromDevice() {
        try {
            Logger.debug(TAG, "Starting to clean SYNCOUT entries")
            val syncOutSettingsDirectory = polarDevice.getSettingsEntry("/SYNCOUT/")

            // A read or parse failure on any file jumps to the catch below, so the remaining
            // SYNCOUT files are not cleaned in this run.
            syncOutSettingsDirectory.entries.forEach { fileEntry ->
                val filePath = fileEntry.folderPath + fileEntry.name
                val deviceDataContainer = SyncTransportProto.DataContainer.parseFrom(
                    polarDevice.readFile(filePath)
                )

                if (changelogSynchronizerDatabaseAccessor.canBeMarkedAsSyncedToDevice(deviceDataContainer.metadata)) {
                    // The file is deleted before its cache entry is saved, so a failed save leaves
                    // the file gone but unrecorded.
                    polarDevice.deleteFile(filePath)

                    // The change type comes from the file name suffix: a name ending in "00.BPB"
                    // becomes ADD, one ending in "01.BPB" becomes UPDATE, and any other name
                    // becomes DELETE.
                    val changeType = when {
                        fileEntry.name.endsWith("00.BPB") -> SyncTransportProto.ChangeEventType.ADD
                        fileEntry.name.endsWith("01.BPB") -> SyncTransportProto.ChangeEventType.UPDATE
                        else -> SyncTransportProto.ChangeEventType.DELETE
                    }

                    // The arguments are positional; the event time is parsed from the file name,
                    // while the modified time comes from the container's metadata.
                    val deviceChangelogSyncEntry = ChangelogDeviceEntry(
                        deviceDataContainer.metadata.domainId,
                        deviceDataContainer.metadata.id,
                        changeType.number,
                        fileEntry.name.timestampToSeconds(),
                        deviceDataContainer.metadata.modifiedTimestamp.seconds
                    )

                    deviceCacheRepository.saveChangelogEntries(polarDevice.deviceUuid, listOf(deviceChangelogSyncEntry))
                    Logger.debug(TAG, "Clean $filePath from device")
                } else {
                    Logger.debug(TAG, "$filePath not yet synced to remote")
                }
            }
            Logger.debug(TAG, "SYNCOUT cleaning done!")
        } catch (e: Exception) {
            Logger.error(TAG, "Error when cleaning synced items from device", e)
        }
    }

    private suspend fun writeChangesToDevice(): SyncTaskResult {
        // This read and parse sit outside any try, so a missing or malformed windows file ends the
        // whole sync with an exception.
        val deviceSyncWindowDefinitions = SyncTransportProto.SyncWindowDefinitions.parseFrom(
            polarDevice.readFile("/SPECIAL/SYNC_WINDOWS.BPB")
        )
        Logger.debug(TAG, "deviceSyncWindowDefinitions: $deviceSyncWindowDefinitions")

        // toSet drops definitions that are equal messages. The filter needs a positive window:
        // start 100 and end 100 gives 0 and is skipped, while end 160 gives 60 and is kept.
        deviceSyncWindowDefinitions.domainDefinitionsList.toSet().filter {
            // Valid: SyncWindowDefinition where Start time is before the end time
            it.hasSyncWindow() 
                && it.syncWindow.hasStartTime()
                && it.syncWindow.hasEndTime()
                && (it.syncWindow.endTime.seconds - it.syncWindow.startTime.seconds) > 0
        }.forEach {
            // A null mask tells writeToDevice to write containers unchanged.
            writeDomainSpecificChangesToDevice(
                it.domainId,
                it.syncWindow,
                if (it.hasFieldMask()) it.fieldMask else null
            )
        }

        return SyncTaskResult.Success(false, false)
    }

    private suspend fun writeDomainSpecificChangesToDevice(
        domainId: Int,
        syncWindow: SyncTransportProto.SyncWindow,
        fieldMask: FieldMask?
    ) {
        // Only cached entries for this device and this domain take part in the filter below.
        val deviceChangelogSyncEntries = deviceCacheRepository
            .getChangelogDeviceEntries(polarDevice.deviceUuid)
            .filter { it.domainId == domainId }
        val changesOnRemote = changelogSynchronizerDatabaseAccessor.loadChanges(
            null,
            syncWindow,
            Domain.fromId(domainId)
        )
        // A remote change is dropped if a cached record with the same id has a modified time at
        // least as new and the change is not a DELETE. For example, a record at 500 drops an
        // UPDATE at 500 but keeps one at 501. A change is also dropped whenever a cached record
        // with the same id has changeTypeNumber 2.
        val filteredChanges = changesOnRemote.changes.filter { change ->
            deviceChangelogSyncEntries.none { deviceRecord ->
                (deviceRecord.metadataId == change.metadata.id
                    && change.type != SyncTransportProto.ChangeEventType.DELETE
                    && deviceRecord.metadataModifiedTimestampSeconds >= change.metadata.modifiedTimestamp.seconds)
                    || (deviceRecord.metadataId == change.metadata.id
                    && deviceRecord.changeTypeNumber == 2)
            }
        }.map {
            // Each event is rebuilt with only its type, metadata and event timestamp.
            SyncTransportProto.ChangeEvent.newBuilder()
                .setType(it.type)
                .setMetadata(it.metadata)
                .setEventTimestamp(it.eventTimestamp)
                .build()
        }

        // Sorting newest-modified first and then applying distinctBy keeps the newest event per
        // id: DELETEs for id X at 10 and 20 leave only the one at 20. The count of delete files
        // becomes the starting file number for the writes, and it is 0 when there is nothing to
        // delete or deletion is not allowed.
        val deleteCount = filteredChanges.filter {
            it.type == SyncTransportProto.ChangeEventType.DELETE
        }.sortedByDescending { it.metadata.modifiedTimestamp.seconds }
            .distinctBy { it.metadata.id }
            .let {
                if (it.isNotEmpty() && deviceChangelogStatusProvider.isDeleteAllowed(Domain.fromId(domainId))) {
                    deleteFromDevice(it)
                } else {
                    0
                }
            }

        // The same newest-per-id rule applies here, so an id that has both an ADD and an UPDATE
        // keeps only the more recently modified one.
        val changesToWriteToDevice = filteredChanges.filter {
            it.type == SyncTransportProto.ChangeEventType.ADD
                || it.type == SyncTransportProto.ChangeEventType.UPDATE
        }.sortedByDescending { it.metadata.modifiedTimestamp.seconds }
            .distinctBy { it.metadata.id }

        // Returning early avoids a loadData call with an empty list.
        if (changesToWriteToDevice.isEmpty()) {
            return
        }

        val data = changelogSynchronizerDatabaseAccessor.loadData(changesToWriteToDevice)
        if (data.isNotEmpty() && deviceChangelogStatusProvider.isWriteAllowed(Domain.fromId(domainId))) {
            // Each loaded container is paired with its change by metadata id, and containers with
            // no matching change are dropped. The pairs follow the order of the data list.
            val changesAndData = data.mapNotNull { dataEntry ->
                changesToWriteToDevice.find { 
                    it.metadata.id == dataEntry.metadata.id 
                }?.let { Pair(it, dataEntry) }
            }

            writeToDevice(changesAndData, deleteCount, fieldMask)
        }
    }

    private suspend fun writeToDevice(
        changesAndData: List<Pair<SyncTransportProto.ChangeEvent, SyncTransportProto.DataContainer>>,
        startCounter: Int,
        fieldMask: FieldMask?
    ) {
        val changelogSyncEntries = mutableListOf<ChangelogDeviceEntry>()
        // Numbering continues after the delete files and advances only for files actually written,
        // so skipped entries leave no gaps.
        var fileCounter = startCounter

        changesAndData.forEach { (changeEvent, dataContainer) ->
            val deviceCreated = fileIsCreatedByDevice(dataContainer.metadata)
            // Files already present in the device's SYNCOUT are skipped
            if (deviceCreated) {
                return@forEach
            }
            
            // Process the data through fieldMask if exists
            val processedDataContainer = if (fieldMask != null) {
                // The processor can return null, and the check below skips that entry.
                DeviceChangelogSyncFieldMaskProcessor.processDeviceFieldMask(
                    fieldMask,
                    dataContainer
                )
            } else {
                dataContainer
            }
            
            // Skip if processing returned no container
            if (processedDataContainer == null) {
                return@forEach
            }

            // The counter goes into the device path built by toDevicePath.
            val fileName = changeEvent.toDevicePath(fileCounter)
            polarDevice.writeFile(fileName, processedDataContainer.toByteArray())

            // Record the change written to the device
            changelogSyncEntries.add(
                ChangelogDeviceEntry(
                    domainId = processedDataContainer.metadata.domainId,
                    metadataId = processedDataContainer.metadata.id,
                    changeTypeNumber = changeEvent.type.number,
                    changeEventTimestampSeconds = changeEvent.eventTimestamp.seconds,
                    metadataModifiedTimestampSeconds = processedDataContainer.metadata.modifiedTimestamp.seconds,
                    fieldMaskBytes = fieldMask?.toByteArray()
                )
            )

            fileCounter++
        }

        // All entries are saved in one call after the loop, so an exception partway through leaves
        // earlier written files unrecorded. An empty list is saved as well.
        deviceCacheRepository.saveChangelogEntries(polarDevice.deviceUuid, changelogSyncEntries)
    }

    private suspend fun deleteFromDevice(changeEvents: List<SyncTransportProto.ChangeEvent>): Int {
        // The counter starts at 0 and ends equal to the number of delete files, which is what the
        // caller receives as deleteCount.
        var fileCounter = 0
        val changelogSyncEntries = changeEvents.map {
            val deleteFilePath = it.toDevicePath(fileCounter++)
            // A delete marker carries only the metadata header and no payload.
            val dataHeaderOnly = SyncTransportProto.DataContainer.newBuilder()
                .setMetadata(it.metadata)
                .build()
                .toByteArray()

            polarDevice.writeFile(deleteFilePath, dataHeaderOnly)

            ChangelogDeviceEntry(
                domainId = it.metadata.domainId,
                metadataId = it.metadata.id,
                changeTypeNumber = it.type.number,
                changeEventTimestampSeconds = it.eventTimestamp.seconds,
                metadataModifiedTimestampSeconds = it.metadata.modifiedTimestamp.seconds
            )
        }

        deviceCacheRepository.saveChangelogEntries(polarDevice.deviceUuid, changelogSyncEntries)
        return fileCounter
    }

    /**
     * The whole SYNCOUT folder is re-read and parsed on every call, which means once per change
     * being written. A file that fails to parse is logged and skipped here rather than stopping
     * the scan, but a failure in getSettingsEntry propagates.
     */
    private fun fileIsCreatedByDevice(metadata: SyncTransportProto.DataMetadata): Boolean {
        val syncOutSettingsDirectory = polarDevice.getSettingsEntry("/SYNCOUT/")
        syncOutSettingsDirectory.entries.forEach { fileEntry ->
            try {
                val deviceDataContainer = SyncTransportProto.DataContainer.parseFrom(
                    polarDevice.readFile(fileEntry.folderPath + fileEntry.name)
                )

                if (metadata.domainId == deviceDataContainer.metadata.domainId
                    && metadata.id == deviceDataContainer.metadata.id
                    // Remote entry is not newer than the device's copy
                    && metadata.modifiedTimestamp.seconds <= deviceDataContainer.metadata.modifiedTimestamp.seconds
                ) {
                    return true
                }
            } catch (e: Exception) {
                Logger.error(TAG, "Error when parsing DataContainer from device file ${fileEntry.folderPath + fileEntry.name}", e)
            }
        }
        return false
    }

    companion object {
        private const val TAG = "WriteDeviceChangelogSync"
    }
}
