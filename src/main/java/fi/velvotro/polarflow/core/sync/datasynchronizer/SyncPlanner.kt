/*
 * Plans a synchronisation for each identifier found in the device, local and remote reference
 * lists of the given References. createSyncParameters collects the union of identifiers and looks
 * up each side's reference and last-modified time. It then combines three bitmasks that share one
 * layout (device 1, local 2, remote 4): a direction chosen by timestamps, a presence mask, and a
 * deletion-driven flag from resolveFlags or deletionFlags depending on localSync. Each result goes
 * into one SyncParameters and is logged as a readable direction line. The lookup helpers call
 * first{}, which throws when nothing matches, so they rely on a presence check made beforehand.
 */
package fi.velvotro.polarflow.core.sync.datasynchronizer

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.EmptyReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.References
import fi.velvotro.polarflow.models.sync.datasynchronizer.SyncOperation
import fi.velvotro.polarflow.models.sync.datasynchronizer.SyncParameters

/**
 * Planning
 *
 * Note: Can contain also already deleted files
 * Builds sync parameters for every identifier found in device, local and remote references.
 * Flags: device = 1, local = 2, remote = 4
 */
class SyncPlanner(private val peSyncData: References) {
    /**
     * Marker timestamp for a side that lacks the identifier; it is below any real last-modified
     * value, so an absent side never counts as newest, and getTimestampFlags tests for exactly -1
     * to detect a missing device file.
     */
    private val noLastModified = -1L

    /**
     * Resolves operation(s) from the 'delete' status of local and remote files
     */
    private fun deletionFlags(
        localPresent: Boolean,
        remotePresent: Boolean,
        identifier: Long,
        remotePriority: Boolean,
        uploadToDevice: Boolean
    ): Int {
        // local
        var localFlags = 0
        // first{} throws NoSuchElementException without a match, so the presence flag must
        // short-circuit before it; createSyncParameters computes these flags with any() on the
        // same lists.
        if (localPresent && peSyncData.local.first { it.identifier == identifier }.isDeleted) {
            localFlags = 2
        }

        // remote
        var remoteFlags = 0
        if (remotePresent && peSyncData.remote.first { it.identifier == identifier }.isDeleted) {
            remoteFlags = 4
        }

        // remote priority case -> remote wins
        if (remotePriority && uploadToDevice) {
            // remote is not present or local is deleted, then update remote only
            return if (!remotePresent || localFlags > 0) 4 else 0
        }

        // Without the remote-priority upload case, each deleted side adds its bit, e.g. both
        // deleted gives 2 or 4 = 6; in that case the earlier return yields 4 when remote is absent
        // or local is deleted and 0 otherwise, so a remote deletion alone gives 0 there.
        return localFlags or remoteFlags
    }

    /**
     * Resolves operation(s) from the 'delete' status of the files
     * and their ecosystem IDs and timestamps
     */
    private fun resolveFlags(
        devicePresent: Boolean,
        localPresent: Boolean,
        remotePresent: Boolean,
        identifier: Long,
        localTimestamp: Long,
        remoteTimestamp: Long,
        canSyncWithDevice: Boolean,
        uploadToDevice: Boolean
    ): Int {
        // Holds the local-delete decision (2 or 0); the remote checks below OR bit 4 onto it, so
        // the result is 0, 2, 4 or 6.
        var localUpdatedFlag = 0

        /**--------------------------------------------------
         * LOCAL is deleted
         * --------------------------------------------------*/
        if (localPresent && peSyncData.local.first { it.identifier == identifier }.isDeleted) {
            var processLocalDelete = true
            // Under upload with a remote copy, the local deletion is skipped when the ecosystem
            // IDs differ or remote is newer, e.g. local 100 against remote 200 leaves the flag at
            // 0.
            if (uploadToDevice && remotePresent) {
                // compare ecosystem IDs
                val localEcosystemId = peSyncData.local.first { it.identifier == identifier }.ecosystemId
                val remoteEcosystemId = peSyncData.remote.first { it.identifier == identifier }.ecosystemId

                // don't process local delete if ecosystem IDs differ or remote is newer
                if (localEcosystemId != remoteEcosystemId || localTimestamp < remoteTimestamp) {
                    processLocalDelete = false
                }
            }
            if (processLocalDelete) {
                // With a device copy that may sync, the deletion counts only when the device
                // reference has a positive ecosystemId; without a usable device copy it always
                // counts.
                localUpdatedFlag = if (canSyncWithDevice && devicePresent) {
                    val deviceEcosystemId = peSyncData.device.first { it.identifier == identifier }.ecosystemId
                    if (deviceEcosystemId <= 0) {
                        0
                    } else {
                        2
                    }
                } else {
                    2
                }
            }
        }

        // Check is there remote operation(s) that can be replaced?
        if (!uploadToDevice) return localUpdatedFlag

        /**--------------------------------------------------
         * REMOTE is deleted
         * --------------------------------------------------*/
        if (remotePresent && peSyncData.remote.first { it.identifier == identifier }.isDeleted) {
            // Reached only when uploadToDevice is true; a deleted remote copy adds bit 4 on top of
            // the local decision.
            return 4 or localUpdatedFlag
        }

        /** --------------------------------------------------
         * REMOTE is missing
         * --------------------------------------------------*/
        if (!remotePresent) {
            // local without ecosystem id is not updated to remote
            if (localPresent && peSyncData.local.first { it.identifier == identifier }.ecosystemId <= 0) {
                // A local reference with ecosystemId zero or below leaves remote unflagged even
                // though remote is missing.
                return localUpdatedFlag
            }

            // Get ecosystem id
            if (devicePresent) {
                val deviceEcosystemId = peSyncData.device.first { it.identifier == identifier }.ecosystemId
                // With a device copy, bit 4 is added only for a positive device ecosystemId;
                // otherwise control falls through to the final return and remote stays unflagged.
                if (deviceEcosystemId > 0) {
                    return 4 or localUpdatedFlag
                }
            } else {
                // No device reference, update remote
                return 4 or localUpdatedFlag
            }
        }
        // Also covers a remote copy that exists and is not deleted: only the local decision is
        // returned.
        return localUpdatedFlag
    }

    /**
     * Encodes which sides hold the identifier in the same bit layout as the other flags, e.g.
     * device and remote present with local missing gives 1 or 4 = 5.
     */
    private fun toBitmask(
        devicePresent: Boolean,
        localPresent: Boolean,
        remotePresent: Boolean
    ): Int {
        /**--------------------------------------------------
         * Presence flags of device, local and remote
         * --------------------------------------------------*/
        val deviceBitShift = 0
        val localBitShift = 1
        val remoteBitShift = 2
        var combination = 0

        if (devicePresent) combination = combination or (1 shl deviceBitShift)
        if (localPresent) combination = combination or (1 shl localBitShift)
        if (remotePresent) combination = combination or (1 shl remoteBitShift)

        return combination
    }

    /**--------------------------------------------------
     * TimestampFlags:
     * Device, local, service timestamp
     * Timestamp -1 is used when file does not exist
     * --------------------------------------------------*/

    private fun getTimestampFlags(
        deviceTimestamp: Long,
        localTimestamp: Long,
        remoteTimestamp: Long, // Last modified of the file
        remotePriority: Boolean,
        localSync: Boolean,
        uploadToDevice: Boolean
    ): Int {
        // Start value and per-side bits, matching the layout of the presence mask.
        val allFlags = 0
        val fileExistsInDevice = 1
        val fileExistsInLocal = 2
        val fileExistsInService = 4
        val initial = deviceTimestamp
        // Remote priority uses the device time only to test presence: remote not newer than local
        // gives local and service (6), or all three (7) when the device timestamp is not -1; a
        // newer remote gives service alone (4).
        return if (remotePriority) {
            if (deviceTimestamp == -1L) {
                if (remoteTimestamp <= localTimestamp) {
                    allFlags or fileExistsInLocal or fileExistsInService
                } else allFlags or fileExistsInService
            } else {
                if (remoteTimestamp <= localTimestamp) {
                    allFlags or fileExistsInDevice or fileExistsInLocal or fileExistsInService
                } else {
                    allFlags or fileExistsInService
                }
            }
        } else {
            // Newest timestamp(s) select the source(s)
            if (initial != 0L) {
                // Each side's bit is set only when no other side is newer, so ties set several
                // bits; e.g. device -1, local 200, remote 200 without upload gives 2 or 4 = 6.
                if (localSync) {
                    var localToDevice = allFlags
                    localToDevice =
                        localToDevice or
                        // Under upload, the device bit is also dropped when remote has no positive
                        // timestamp.
                        if (deviceTimestamp < localTimestamp ||
                            deviceTimestamp < remoteTimestamp ||
                            (remoteTimestamp <= 0 && uploadToDevice)
                        ) allFlags else fileExistsInDevice

                    localToDevice =
                        localToDevice or
                        // Under upload, a non-zero local timestamp loses its bit when remote has
                        // none (0 or -1).
                        if (localTimestamp < deviceTimestamp ||
                            localTimestamp < remoteTimestamp ||
                            (localTimestamp != 0L && remoteTimestamp <= 0 && uploadToDevice)
                        ) allFlags else fileExistsInLocal

                    localToDevice =
                        localToDevice or
                        // Under upload, the remote bit stays set despite being older when remote
                        // is missing (-1) and local or device has a positive time, e.g. local 100,
                        // device -1, remote -1 gives 4.
                        if ((remoteTimestamp < deviceTimestamp ||
                            remoteTimestamp < localTimestamp) &&
                            !(uploadToDevice && remoteTimestamp == -1L && (localTimestamp > 0 || deviceTimestamp > 0))
                        ) allFlags else fileExistsInService

                    localToDevice
                } else {
                    // Same newest-wins rule without the upload adjustments; e.g. device 150, local
                    // 100, remote 200 gives 4 only.
                    var onlyService = allFlags
                    onlyService =
                        onlyService or
                        if (deviceTimestamp < localTimestamp ||
                            deviceTimestamp < remoteTimestamp
                        ) allFlags else fileExistsInDevice

                    onlyService =
                        onlyService or
                        if (localTimestamp < deviceTimestamp || localTimestamp < remoteTimestamp) allFlags else fileExistsInLocal

                    onlyService =
                        onlyService or
                        if (remoteTimestamp < deviceTimestamp || remoteTimestamp < localTimestamp) allFlags else fileExistsInService

                    onlyService
                }
            } else {
                fileExistsInDevice
            }
        }
    }

    /**
     * Returns the first reference matching the identifier, or the EmptyReference object when the
     * flag is false or nothing matches, so callers always get a DataReference.
     */
    private fun findReference(
        reference: List<DataReference>,
        identifier: Long,
        deviceExist: Boolean
    ): DataReference {
        return if (deviceExist) {
            try {
                reference.first { it.identifier == identifier }
            } catch (noSuchElement: NoSuchElementException) {
                EmptyReference
            }
        } else {
            EmptyReference
        }
    }

    /**
     * Identifiers from all three lists are merged into a set so each appears once; toList true
     * sorts ascending, false descending, which fixes the processing and logging order.
     */
    private fun getAllIdentifiers(toList: Boolean): List<Long> {
        val localHashMap = hashSetOf<Long>()
        localHashMap.addAll(peSyncData.local.map { it.identifier })
        localHashMap.addAll(peSyncData.device.map { it.identifier })
        localHashMap.addAll(peSyncData.remote.map { it.identifier })

        return if (toList) {
            localHashMap.toSortedSet().toList()
        } else {
            localHashMap.toSortedSet().toList().reversed()
        }
    }

    /**
     * Calls first{} only when timestampExists is true, so callers must pass a presence flag
     * computed on the same list; otherwise it returns -1.
     */
    private fun getLastModified(
        timestampExists: Boolean,
        list: List<DataReference>,
        key: Long
    ): Long {
        return if (timestampExists) {
            list.first { it.identifier == key }.lastModified
        } else {
            noLastModified
        }
    }

    /**--------------------------------------------------
     * Formatting
     * --------------------------------------------------*/

    private fun printSelectedReference(
        local: DataReference,
        device: DataReference,
        remote: DataReference,
        direction: Int
    ): String {
        // Local wins over remote when both bits are set, and device is printed when neither is,
        // e.g. direction 6 prints the local reference while 1 or 0 prints the device one.
        return when {
            (direction and 2) > 0 -> {
                local.print()
            }
            (direction and 4) > 0 -> {
                remote.print()
            }
            else -> {
                device.print()
            }
        }
    }

    /**
     * Picks one of four tables by capability; values a table does not list, such as 5 when only
     * uploading, fall to the entry with question marks, and with neither capability the flags are
     * ignored.
     */
    private fun formatDirection(
        flags: Int,
        canSyncWithDevice: Boolean,
        uploadToDevice: Boolean
    ): String {
        var message: String
        if (canSyncWithDevice && uploadToDevice) {
            message = "DEVICE XX LOCAL XX SERVICE"
            when (flags) {
                0 ->
                    message = "DEVICE XX LOCAL XX SERVICE"
                1 ->
                    message = "DEVICE -> LOCAL -> SERVICE"
                2 ->
                    message = "DEVICE <- LOCAL -> SERVICE"
                3 ->
                    message = "DEVICE    LOCAL -> SERVICE"
                4 ->
                    message = "DEVICE <- LOCAL <- SERVICE"
                5 ->
                    message = "DEVICE    LOCAL <- SERVICE"
                6 ->
                    message = "DEVICE <- LOCAL    SERVICE"
                7 ->
                    message = "DEVICE    LOCAL    SERVICE"
                else ->
                    message = "DEVICE  ? LOCAL ?  SERVICE"
            }
        } else if (canSyncWithDevice) {
            message = "DEVICE XX LOCAL XX SERVICE"
            when (flags) {
                0 ->
                    message = "DEVICE XX LOCAL XX SERVICE"
                1 ->
                    message = "DEVICE -> LOCAL XX SERVICE"
                2 ->
                    message = "DEVICE <- LOCAL XX SERVICE"
                3 ->
                    message = "DEVICE    LOCAL XX SERVICE"
                else ->
                    message = "DEVICE  ? LOCAL ?X SERVICE"
            }
        } else if (uploadToDevice) {
            message = "DEVICE XX LOCAL XX SERVICE"
            when (flags) {
                0 ->
                    message = "DEVICE XX LOCAL XX SERVICE"
                2 ->
                    message = "DEVICE XX LOCAL -> SERVICE"
                4 ->
                    message = "DEVICE XX LOCAL <- SERVICE"
                6 ->
                    message = "DEVICE XX LOCAL    SERVICE"
                else ->
                    message = "DEVICE X? LOCAL ?  SERVICE"
            }
        } else {
            // not available
            message = "DEVICE XX LOCAL XX SERVICE"
        }
        return message
    }

    private fun formatOperation(operation: SyncOperation): String {
        // Left-justifies the operation's string form to 24 columns so the log fields line up;
        // longer text is not cut.
        return String.format("%1$-24s", operation)
    }

    /**
     * Builds one SyncParameters per identifier in the order given by getAllIdentifiers and logs
     * each; every call returns a new list.
     */
    fun createSyncParameters(
        canSyncWithDevice: Boolean,
        uploadToDevice: Boolean,
        remotePriority: Boolean,
        localSync: Boolean,
        toList: Boolean,
        logTag: String
    ): MutableList<SyncParameters> {
        val syncOperationList = mutableListOf<SyncParameters>() // resource reference list
        getAllIdentifiers(toList).forEach { identifier ->
            /**
             * Check if file exists in local and remote
             */
            val localPresent = peSyncData.local.any { it.identifier == identifier }
            val remotePresent = peSyncData.remote.any { it.identifier == identifier }
            // check if references exists
            var local = findReference(peSyncData.local, identifier, localPresent)
            // Absent sides become EmptyReference, so the syncWithDevice, usesChangeLogs and print
            // calls below still have a reference to act on.
            var remote = findReference(peSyncData.remote, identifier, remotePresent)

            /**
             * Get device status
             */
            val canSyncFileWithDevice =
                remote.syncWithDevice() and local.syncWithDevice()
            // A device copy counts as present only when both the local and remote references allow
            // device sync; otherwise the device timestamp becomes -1 and the presence mask lacks
            // bit 1.
            val devicePresent =
                canSyncFileWithDevice and peSyncData.device.any { it.identifier == identifier }
            // check if references exists
            var device = findReference(peSyncData.device, identifier, devicePresent)

            val deviceTimestamp =
                getLastModified(devicePresent, peSyncData.device, identifier)
            // Each timestamp is -1 when its side lacks the identifier, which getTimestampFlags
            // treats as oldest.
            val localTimestamp = getLastModified(localPresent, peSyncData.local, identifier)
            val remoteTimestamp = getLastModified(remotePresent, peSyncData.remote, identifier)

            val direction = getTimestampFlags(
                deviceTimestamp,
                localTimestamp,
                remoteTimestamp,
                remotePriority,
                localSync,
                uploadToDevice
            )

            // Presence bitmask of device, local and remote
            val preSelectedDirection = toBitmask(
                devicePresent = devicePresent,
                localPresent = localPresent,
                remotePresent = remotePresent
            )
            /**--------------------------------------------------
             * Local sync resolves with ecosystem IDs and timestamps,
             * otherwise only the delete status is checked
             * --------------------------------------------------*/
            val currentDirection = if (localSync) {
                // localSync applies the ecosystem-ID and timestamp rules; otherwise only delete
                // status counts, with remote priority applied under upload.
                resolveFlags(
                    devicePresent,
                    localPresent,
                    remotePresent,
                    identifier,
                    localTimestamp,
                    remoteTimestamp,
                    canSyncWithDevice,
                    uploadToDevice
                )
            } else {
                deletionFlags(
                    localPresent,
                    remotePresent,
                    identifier,
                    remotePriority,
                    uploadToDevice
                )
            }
            // Marks the plan uncommitted when either the local or the remote reference uses change
            // logs.
            val localUncommitted = local.usesChangeLogs() or remote.usesChangeLogs()
            val syncOperation = SyncParameters(
                direction,
                preSelectedDirection,
                currentDirection,
                identifier,
                local,
                device,
                remote,
                canSyncFileWithDevice,
                localUncommitted
            )
            syncOperationList.add(syncOperation)

            // The log line formats the timestamp direction, not the deletion flags, and narrows
            // device capability to this file.
            val canSync = canSyncWithDevice and canSyncFileWithDevice
            Logger.info(
                logTag,
                formatDirection(direction, canSync, uploadToDevice) +
                    " | " +
                    formatOperation(
                        syncOperation.getSyncOperation(canSync, uploadToDevice)
                    ) + " | " + printSelectedReference(local, device, remote, direction) +
                    " | Identifier: " + identifier.toString()
            )
        }
        return syncOperationList
    }
}
