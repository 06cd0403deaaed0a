/*
 * Reconciles perceived recovery status records across three sources: the device's PRS folders, the
 * remote calendar list and the local database. call() first reads each source into an
 * EntityListStatus tagged with bit 1, 2 or 4, then trims each source to the date window. It merges
 * all references, and for every date it finds or creates the local record, assigns its device and
 * remote paths, and picks the sources with the newest last-modified time. Finally it launches the
 * per-date sync task for each date and combines their futures into one result.
 */
package fi.velvotro.polarflow.data.perceivedrecoverystatus

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.core.deprecatedsync.SyncTaskFuture
import fi.velvotro.polarflow.data.EntityListStatus
import fi.velvotro.polarflow.data.EntityManager
import fi.velvotro.polarflow.data.EntityReference
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.sync.LegacySyncTask
import fi.velvotro.remote.representation.protobuf.Identifier
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat
import timeutil.DateTimeUtils
import java.util.Locale
import java.util.concurrent.ExecutionException

/**
 * fromDate and toDate bound all three reads and the trimming step in call().
 */
class PerceivedRecoveryStatusListSyncTask(val prsList: PerceivedRecoveryStatusList,
                                          val fromDate: LocalDate,
                                          val toDate: LocalDate,
                                          val currentDeviceProvider: CurrentDeviceProvider) : LegacySyncTask() {
    val formatter: DateTimeFormatter = ISODateTimeFormat.dateTime()
    private val parser: DateTimeFormatter = ISODateTimeFormat.dateTimeParser()
    /**
     * Marks a last-modified time that is missing from a source. Because it is below any parsed
     * epoch time, a missing source never wins evaluateSyncDirection unless every source is
     * missing.
     */
    private val NOT_FOUND_IN_DOMAIN = -1L

    @Throws(InterruptedException::class)
    override fun call(): SyncTaskResult {
        val remoteStatus = readRemoteStatus()
        val deviceStatus = readDeviceStatus()
        val localStatus = readLocalStatus()

        // Trims each source to the window before merging, so dates outside it get no sync task.
        EntityListStatus.removeSyncedOutOfRangeDateEntities(remoteStatus, fromDate, toDate)
        EntityListStatus.removeSyncedOutOfRangeDateEntities(deviceStatus, fromDate, toDate)
        EntityListStatus.removeSyncedOutOfRangeDateEntities(localStatus, fromDate, toDate)

        // For the same key, a later putAll replaces the earlier reference: local replaces remote,
        // which replaces device. The loop only reads dateString from each value.
        val allDates = HashMap<String, EntityReference>()
        allDates.putAll(deviceStatus.entityRefs)
        allDates.putAll(remoteStatus.entityRefs)
        allDates.putAll(localStatus.entityRefs)

        logger.appendBracketed("DEVICE STATUS").appendField(deviceStatus.toString())
        logger.appendBracketed("LOCAL STATUS").appendField(localStatus.toString())
        logger.appendBracketed("REMOTE STATUS").appendField(remoteStatus.toString())

        val tasks = ArrayList<SyncTaskFuture?>()
        allDates.values.forEach {
            val dateString = it.dateString
            val device = deviceStatus.containsEntity(dateString)
            val remote = remoteStatus.containsEntity(dateString)
            val local = localStatus.containsEntity(dateString)
            // Loads the record for this date from the list, or creates and saves a new one if none
            // exists.
            val prsObject = getOrCreatePrsObject(dateString)
            if (device) {
                prsObject.devicePath = deviceStatus.entityFor(dateString).path
            }
            if (remote) {
                prsObject.setRemotePath(remoteStatus.entityFor(dateString).path)
            }
            val deviceLastModified = getLastModified(device, deviceStatus, dateString)
            val remoteLastModified = getLastModified(remote, remoteStatus, dateString)
            val localLastModified = getLastModified(local, localStatus, dateString)

            // Worked example: device 100, local -1 and remote 100 give bits 1|2 = 3, so both
            // device and remote count as newest.
            var syncDirection = evaluateSyncDirection(deviceLastModified, localLastModified, remoteLastModified)
            if (!deviceAvailable) {
                // 1 = device
                syncDirection = syncDirection or 1
            }
            prsObject.syncFrom = syncDirection
            // Each per-date task receives the same device and remote availability that this task
            // used for its reads.
            tasks.add(launchSyncTask(prsObject.createSyncTask(currentDeviceProvider), deviceAvailable, isRemoteAvailable))
        }
        return SyncTaskFuture.combineResults(tasks)
    }

    // Result bits: 1 = device, 2 = remote, 4 = local
    private fun evaluateSyncDirection(deviceLastModified: Long, localLastModified: Long, remoteLastModified: Long): Int {
        var syncFrom = 1
        if (deviceLastModified == 0L) {
            return syncFrom
        }
        syncFrom = 0
        if (deviceLastModified >= localLastModified && deviceLastModified >= remoteLastModified) {
            syncFrom = syncFrom or 1
        }
        if (remoteLastModified >= deviceLastModified && remoteLastModified >= localLastModified) {
            syncFrom = syncFrom or 2
        }
        if (localLastModified >= deviceLastModified && localLastModified >= remoteLastModified) {
            syncFrom = syncFrom or 4
        }
        return syncFrom
    }

    private fun getLastModified(entityPresent: Boolean, entityRefs: EntityListStatus, dateString: String): Long {
        return if (entityPresent) {
            // A present entity with no recorded time counts as not found. Otherwise the ISO text
            // is parsed to epoch milliseconds.
            val lastModified = entityRefs.entityFor(dateString).lastModified ?: return NOT_FOUND_IN_DOMAIN
            parser.parseDateTime(lastModified).millis
        } else {
            NOT_FOUND_IN_DOMAIN
        }
    }

    private fun getOrCreatePrsObject(dateString: String): PerceivedRecoveryStatus {
        return prsList.getPerceivedRecoveryStatus(dateString) ?: PerceivedRecoveryStatus(dateString)
    }

    @Throws(InterruptedException::class)
    private fun readDeviceStatus(): EntityListStatus {
        // Returns an empty device status when the device is unavailable.
        val deviceEntries = EntityListStatus(1, PerceivedRecoveryStatus::class.java.simpleName)

        if (deviceAvailable) {
            val dirs = deviceManager.getPathsForDataFolder("PRS") as List<String>
            dirs.forEach { dirPath ->
                try {
                    // Takes the eight characters after a five-character prefix, which is the
                    // yyyyMMdd part of a path shaped like the one the PerceivedRecoveryStatus
                    // constructor builds.
                    val dateString = dirPath.substring(5, 13)
                    val date = DateTimeUtils.formatIsoDate(dateString)
                    val response = deviceManager.loadFolder(dirPath)
                    var lastModified: String? = null
                    var ecosystemId: String? = null
                    for (entry in response.entriesList) {
                        // Only the ID.BPB file supplies ecosystem id and last-modified time. If it
                        // is absent or fails to load, both stay null, but the folder is still
                        // listed.
                        if (entry.name == "ID.BPB") {
                            try {
                                val id = Identifier.PbIdentifier.parseFrom(deviceManager.loadFile(dirPath + entry.name).bytes)
                                ecosystemId = id.ecosystemId.toString()
                                lastModified = DateTimeUtils.systemDateTimeToIsoStringNoMillis(id.lastModified)
                            } catch (e: InvalidProtocolBufferException) {
                                logger.appendBracketed("Unable to parse ID proto!").setException(e)
                            } catch (e: InterruptedException) {
                                logger.appendBracketed("Interrupted file loading!").setException(e)
                            } catch (e: ExecutionException) {
                                logger.appendBracketed("Execution aborted!").setException(e)
                            }
                        }
                    }
                    // Empty folders are skipped, so a date with no files does not count as present
                    // on the device.
                    if (response.entriesList.isNotEmpty()) {
                        deviceEntries.add(date, lastModified, ecosystemId, dirPath, false)
                    }
                } catch (e: ExecutionException) {
                    logger.appendBracketed("Unable to load file listing").setException(e)
                }
            }
        }
        return deviceEntries
    }

    private fun readLocalStatus(): EntityListStatus {
        val localEntries = EntityListStatus(4, PerceivedRecoveryStatus::class.java.simpleName)
        try {
            for (prs in prsList.getPerceivedRecoveryStatuses(fromDate, toDate)) {
                // Local entries have no path and report the values that save() mirrored from the
                // identifier.
                localEntries.add(prs.date, prs.lastModified, prs.ecosystemId.toString(), null, false)
            }
        } catch (e: ExecutionException) {
            logger.appendBracketed("Read local status").appendField("FAILED").setException(e)
        }
        return localEntries
    }

    @Throws(InterruptedException::class)
    private fun readRemoteStatus(): EntityListStatus {
        val remoteEntries = EntityListStatus(2, PerceivedRecoveryStatus::class.java.simpleName)
        if (isRemoteAvailable) {
            // LocalDate formats as yyyy-MM-dd in the query parameters.
            val url = String.format(Locale.getDefault(), "%s/calendar/perceived-recovery-status/list?fromDate=%s&toDate=%s",
                    EntityManager.getCurrentUser().remotePath, fromDate, toDate)
            val listener = RemoteStatusListListener(remoteEntries)
            try {
                // Blocks until the request completes, so remoteEntries is filled by the listener
                // before it is returned. On failure the status stays empty and the failure is
                // logged.
                remoteManager.getAsync(url, listener).get()
            } catch (e: ExecutionException) {
                logger.appendBracketed("Read remote status").appendField("FAILED").setException(e)
            }
        }
        return remoteEntries
    }

    override val name: String
        get() = PerceivedRecoveryStatusListSyncTask::class.java.simpleName

}
