/*
 * Reads the changelog data the device has written and stores it through the database accessor.
 * sync first checks that device storage is ready, then imports the device's sync window
 * definitions, then walks the SYNCOUT folder listing. Files ending in 02.BPB become delete events
 * built from their container metadata, and files ending in 00.BPB or 01.BPB become added or
 * updated changes. Only domains the status provider permits are kept, and files that fail to read
 * or parse are logged and skipped.
 */
package fi.velvotro.polarflow.data.changelogsync

import com.google.protobuf.Timestamp
import com.velvotro.sync.transport_messages.SyncTransportProto.ChangeEvent
import com.velvotro.sync.transport_messages.SyncTransportProto.ChangeEventType
import com.velvotro.sync.transport_messages.SyncTransportProto.DataContainer
import com.velvotro.sync.transport_messages.SyncTransportProto.SyncWindowDefinitions
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.deviceaccess.DeviceFolderEntry
import fi.velvotro.polarflow.core.utils.Clock
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerUtils.timestampToSeconds
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogChange
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogDomainSyncParameters
import fi.velvotro.polarflow.models.sync.changelogsync.Domain
import kotlin.math.abs
import org.joda.time.LocalDate

class ReadDeviceChangelogSync(
    private val changelogSynchronizerDatabaseAccessor: ChangelogSynchronizerDatabaseAccessor,
    private val polarDevice: DeviceFileStore,
    private val deviceChangelogStatusProvider: DeviceChangelogStatusProvider
) {
    private suspend fun processSyncOut() {
        Logger.debug(TAG, "Starting to process SYNCOUT")
        // The listing is read once and the same list goes to both handlers, so deletes and adds
        // come from one view of the folder.
        val syncOutFiles = polarDevice.getSettingsEntry("/SYNCOUT/").entries.toMutableList()
        // Deletions are written to the database before the additions and updates from the same
        // listing.
        handleDeleteEvents(syncOutFiles)
        handleAddAndUpdateEvents(syncOutFiles)
        Logger.debug(TAG, "SYNCOUT processing done!")
    }

    private suspend fun handleDeleteEvents(syncOutFiles: MutableList<DeviceFolderEntry>) {
        val deleteEvents = syncOutFiles
            .filter { x -> x.name.endsWith("02.BPB", false) }
            .filter { x -> deviceChangelogStatusProvider.isReadAllowed(x.name.parseDomain()) }
        val changeEvents = deleteEvents.mapNotNull { x ->
            Logger.debug(TAG, "SYNCOUT DELETE entry: $x")
            try {
                // A delete needs only the metadata of the stored container, so the rest of the
                // parsed content is dropped.
                ChangeEvent.newBuilder()
                    .setType(ChangeEventType.DELETE)
                    .setMetadata(
                        DataContainer.parseFrom(
                            polarDevice.readFile(x.folderPath + x.name)
                        ).metadata
                    )
                    .build()
            } catch (e: Exception) {
                Logger.warn(TAG, "Error when parsing data container from: $x", e)
                null
            }
        }
        if (changeEvents.isNotEmpty()) {
            changelogSynchronizerDatabaseAccessor.deleteItems(changeEvents, true)
        }
    }

    private suspend fun handleAddAndUpdateEvents(syncOutFiles: MutableList<DeviceFolderEntry>) {
        val addAndUpdateEvents = syncOutFiles
            .filter { x ->
                x.name.endsWith("00.BPB", false) || x.name.endsWith("01.BPB", false)
            }
            .filter { x -> deviceChangelogStatusProvider.isReadAllowed(x.name.parseDomain()) }
        val changeEvents = addAndUpdateEvents.map { x ->
            Logger.debug(TAG, "SYNCOUT ADD/UPDATE entry: $x")
            try {
                val dataContainer = DataContainer.parseFrom(
                    polarDevice.readFile(x.folderPath + x.name)
                )
                // The filter above admits only the 00 and 01 suffixes, so the else branch means a
                // file ending in 01.BPB.
                val changeType = when {
                    x.name.endsWith("00.BPB", false) -> ChangeEventType.ADD
                    else -> ChangeEventType.UPDATE
                }
                // The change time is taken from the file name, not from the container contents.
                val timestamp = Timestamp.newBuilder()
                    .setSeconds(x.name.timestampToSeconds())
                    .build()
                ChangelogChange(dataContainer, changeType, timestamp)
            } catch (e: Exception) {
                Logger.warn(TAG, "Error when parsing data container from: $x", e)
                null
            }
        }
        val addAndUpdateChanges = changeEvents
            .filterNotNull()
        if (addAndUpdateChanges.isNotEmpty()) {
            changelogSynchronizerDatabaseAccessor.addOrUpdateData(addAndUpdateChanges, true)
        }
    }

    // The domain id is encoded as hex in characters 24..31 of the file name
    private fun String.parseDomain(): Domain = Domain.fromId(substring(24, 32).toInt(16))

    private suspend fun processSyncWindows() {
        try {
            val deviceSyncWindowDefinitions = SyncWindowDefinitions.parseFrom(
                polarDevice.readFile("/SPECIAL/SYNC_WINDOWS.BPB")
            )
            Logger.debug(TAG, "deviceSyncWindowDefinitions: $deviceSyncWindowDefinitions")
            // Window times from the device are in whole seconds, so the clock is converted to
            // seconds for the comparisons below.
            val currentTimeInSeconds = Clock.currentTimeMillis() / 1000
            val domainSyncWindowDefinitions = deviceSyncWindowDefinitions.domainDefinitionsList
                .filter { x ->
                    deviceChangelogStatusProvider.isWriteAllowed(Domain.fromId(x.domainId)) ||
                        deviceChangelogStatusProvider.isDeleteAllowed(Domain.fromId(x.domainId))
                }
                .filter { x ->
                    // Accept only complete, non-empty windows of at most 87 days that lie near the current time
                    x.hasSyncWindow() && x.syncWindow.hasStartTime() &&
                        x.syncWindow.hasEndTime() &&
                        (x.syncWindow.endTime.seconds - x.syncWindow.startTime.seconds) > 0L &&
                        (x.syncWindow.endTime.seconds - x.syncWindow.startTime.seconds) <= 7516800L &&
                        abs(currentTimeInSeconds - x.syncWindow.startTime.seconds) < 7516800L &&
                        abs(currentTimeInSeconds - x.syncWindow.endTime.seconds) < 7516800L
                }
                .map { x ->
                    ChangelogDomainSyncParameters(
                        x.domainId,
                        LocalDate(x.syncWindow.startTime.seconds.toMillis()),
                        LocalDate(x.syncWindow.endTime.seconds.toMillis())
                    )
                }
            if (domainSyncWindowDefinitions.isNotEmpty()) {
                changelogSynchronizerDatabaseAccessor.addDeviceSyncWindows(
                    domainSyncWindowDefinitions
                )
            }
        } catch (e: Exception) {
            // A read or parse failure of the window file is logged here, and sync still goes on to
            // process SYNCOUT.
            Logger.error(TAG, "Error when processing device sync windows", e)
        }
    }

    private fun Long.toMillis() = this * 1000

    suspend fun sync(): SyncTaskResult {
        // Returns before touching any file when storage is not ready.
        if (!polarDevice.isStorageReady()) {
            return SyncTaskResult.Skipped
        }
        processSyncWindows()
        processSyncOut()
        // File and window errors caught inside the steps do not change this result.
        return SyncTaskResult.Success(false, true)
    }

    private companion object {
        const val TAG = "ReadDeviceChangelogSync"
    }
}
