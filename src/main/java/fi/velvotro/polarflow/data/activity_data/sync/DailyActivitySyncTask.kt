/*
 * Syncs daily activity samples in one blocking call made of three passes: it stores recent device
 * entries locally, exchanges samples with the remote service, and then deletes device entries that
 * have already been synced. The device pass fills the shared list sync.deviceData. The cleanup
 * pass reads that list together with sync.remoteSyncedDates, so cleanUpDevice has to run after
 * syncWithDevice. Both collections are cleared after every call, whether it succeeds or fails.
 */
package fi.velvotro.polarflow.data.activity_data.sync

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.activity.ActivitySamplesContainer
import fi.velvotro.polarflow.models.activity.ActivitySampleData
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate

/**
 * fromDate and toDate bound only the remote pass; when either is null, that end defaults to 30
 * days before today or to today.
 */
internal class DailyActivitySyncTask(
    private val sync: DailyActivitySync,
    private val fromDate: LocalDate?,
    private val toDate: LocalDate?
) : SyncTask() {

    override fun call(): SyncTaskResult {
        // Any exception from any pass becomes Failed, and the passes after it do not run.
        return try {
            runBlocking {
                // Device first, then remote, then remove already synced entries from the device
                val deviceResult = syncWithDevice()
                val remoteResult = syncWithRemote()
                cleanUpDevice()
                // The remote result is returned unless the remote pass was skipped; in that case
                // the device result is returned, which is itself Skipped when no device was
                // available either.
                if (remoteResult is SyncTaskResult.Skipped) deviceResult else remoteResult
            }
        } catch (ex: Exception) {
            Logger.warn(getName(), "Failed to sync", ex)
            SyncTaskResult.Failed
        } finally {
            // Clearing in finally means a later call starts with empty collections, even after an
            // exception.
            sync.deviceData.clear()
            sync.remoteSyncedDates.clear()
        }
    }

    override fun getName(): String {
        return "DailyActivitySyncTask"
    }

    /**
     * Returns at once when the device pass recorded nothing. Otherwise it loads the local samples
     * within the device entries' date span, leaving out today. It deletes a device entry when the
     * local row for that date has a nonzero ecosystemId, or when the date is in remoteSyncedDates.
     * A date that matches both rules is deleted twice.
     */
    internal suspend fun cleanUpDevice() {
        if (sync.deviceData.isEmpty()) {
            return
        }
        // Sorting ascending makes first and last the earliest and latest dates; entries for the
        // 3rd, 1st and 2nd give the span 1st to 3rd.
        val deviceEntries = sync.deviceData.sortedBy { it.date }
        val fromDate = deviceEntries.first().date
        val toDate = deviceEntries.last().date
        Logger.debug("DailyActivitySync", "Cleanup: Check ${deviceEntries.size} entries between $fromDate - $toDate")
        deviceEntries.forEach {
            Logger.debug("DailyActivitySync", "- ${it.date}: ${it.id}")
        }
        val localEntries = sync.dao.getDailyActivitySamples(fromDate, toDate)
            .filter { it.date != LocalDate.now() }
        Logger.debug("DailyActivitySync", "Local data: ${localEntries.size}")
        localEntries.forEach {
            Logger.debug("DailyActivitySync", "- ${it.date}: ${it.ecosystemId}")
        }
        deviceEntries.forEach { entry ->
            val local = localEntries.firstOrNull { it.date == entry.date }
            if (local != null && local.ecosystemId != 0L) {
                Logger.debug("DailyActivitySync", "Found synced entry for date ${local.date}")
                sync.dev.deleteDailyActivity(local.date)
            }
            if (sync.remoteSyncedDates.contains(entry.date)) {
                Logger.debug("DailyActivitySync", "Found remote-synced entry for date ${entry.date}")
                sync.dev.deleteDailyActivity(entry.date)
            }
        }
    }

    /**
     * Keeps the 30 newest device entries that have samples. An entry with id 0, or one dated
     * today, is written locally sample by sample, then a day record is upserted and the repository
     * is notified. Any other entry is deleted from the device without being stored.
     */
    internal suspend fun syncWithDevice(): SyncTaskResult {
        if (!deviceAvailable) {
            Logger.debug("DailyActivitySync", "syncWithDevice(): Bailing out; no device available")
            return SyncTaskResult.Skipped
        }
        val deviceUuid = sync.currentDeviceProvider.get().uuid
        val today = LocalDate.now()

        val deviceEntries = sync.dev.getDailyActivities()
            .filter { it.sampleProtos.isNotEmpty() }
            .sortedByDescending { it.date }.take(30)
        // Entries are recorded before processing, so cleanUpDevice also sees the entries this pass
        // deletes.
        sync.deviceData.addAll(deviceEntries)
        deviceEntries.forEach { deviceEntry ->
            val date = deviceEntry.date

            Logger.debug("DailyActivitySync", "Got activity from device for date $date")
            if (deviceEntry.id == 0L || date == today) {
                val isToday = date == today
                Logger.debug("DailyActivitySync", "Device activity data for date $date has activity id of ${deviceEntry.id}, is today? $isToday")

                var sampleEntity: ActivitySamplesContainer? = null
                // Each proto is stored under its list index. sampleEntity keeps only the container
                // returned by the last call, and the upsert below runs only if that container is
                // non-null.
                deviceEntry.sampleProtos.forEachIndexed { index, dailyActivity ->
                    sampleEntity = sync.dao.updateOrCreateDailyActivitySamples(
                        date,
                        deviceEntry.id,
                        deviceUuid.deviceId,
                        index,
                        dailyActivity,
                        deviceEntry.modified)
                }

                // The entry for this fixed date is deleted from the device only after its samples
                // have been stored.
                if (date == LocalDate(2018, 1, 1)) {
                    Logger.debug("DailyActivitySync", "Found default date folder; deleting")
                    sync.dev.deleteDailyActivity(date)
                }

                sampleEntity?.let {
                    val item = sync.dao.upsertData(date, null, deviceEntry.modified, deviceUuid)
                    sync.repository.notifyUpdatedDate(item)
                    if (item == null) {
                        Logger.debug("DailyActivitySync", "Cannot upsert data for date $date, sample entity not present")
                    }
                } ?: run {
                    Logger.debug("DailyActivitySync", "Cannot upsert data for date $date, sample entity not present")
                }
            } else {
                Logger.debug("DailyActivitySync", "Deleting the activity from device for date $date")
                sync.dev.deleteDailyActivity(date)
                Logger.debug("DailyActivitySync", "Cannot upsert data for date $date, sample entity not present")
            }
        }

        // Because the list is sorted newest first, last is the oldest date and first is the
        // newest. With no entries, the reported span falls back to the 30 days ending today.
        return if (deviceEntries.isNotEmpty()) {

            val from = deviceEntries.last().date
            val to = deviceEntries.first().date

            Logger.debug("DailyActivitySync", "syncWithDevice(): Synced successfully between $from - $to")

            SyncTaskResult.Success(
                false,
                true,
                setOf(PolarFeatureType.DAILY_ACTIVITY_SAMPLES),
                from,
                to
            )
        } else {
            Logger.debug("DailyActivitySync", "syncWithDevice(): Synced successfully between ${today.minusDays(30)} - $today")
            SyncTaskResult.Success(
                false,
                true,
                setOf(PolarFeatureType.DAILY_ACTIVITY_SAMPLES),
                today.minusDays(30),
                today
            )
        }
    }

    /**
     * Gathers device samples in the window and builds store requests, with requestIndexMap linking
     * each request index to its source sample. It posts the requests and passes the response and
     * the map to cleanLocalSamples. It then applies the stored activity days, and after them the
     * service snapshot days, through handleResponses; the third argument is true for the stored
     * days and false for the snapshot.
     */
    internal suspend fun syncWithRemote(): SyncTaskResult {
        if (!isRemoteAvailable) {
            Logger.debug("DailyActivitySync", "syncWithRemote(): Bailing out early")
            return SyncTaskResult.Skipped
        }

        // The device uuid is read only when a device is available; otherwise null is passed on to
        // handleResponses.
        val deviceUuid = if (deviceAvailable) {
            sync.currentDeviceProvider.get().uuid
        } else {
            null
        }
        val today = LocalDate.now()

        val from = fromDate ?: today.minusDays(30)
        val to = toDate ?: today
        Logger.debug("DailyActivitySync", "Fetching device samples between $from - $to")
        val deviceSamples = sync.getDeviceSamples(from, to)

        val requestIndexMap = mutableMapOf<Int, ActivitySampleData>()
        Logger.debug("DailyActivitySync", "Creating store requests with ${deviceSamples.size} device samples")

        val activityDataStoreReq = sync.createStoreRequests(deviceSamples, requestIndexMap)
        Logger.debug("DailyActivitySync", "Posting store ${activityDataStoreReq.size} requests")

        val activityDataStoreResp = sync.postStoreRequests(activityDataStoreReq)
        sync.cleanLocalSamples(activityDataStoreResp, requestIndexMap)

        sync.handleResponses(activityDataStoreResp.activityDaysList, today, true, deviceAvailable, deviceUuid)

        Logger.debug("DailyActivitySync", "Syncing service snapshot -> local")
        val snapshotResp = sync.syncServiceSnapshot(from, to)
        // A null snapshot response or a null day list skips the second handleResponses call.
        snapshotResp?.activityDaysList?.let {
            sync.handleResponses(it, today, false, deviceAvailable, deviceUuid)
        }

        Logger.debug("DailyActivitySync", "Done!")

        // The reported span repeats the window computed above. The first two flags are the reverse
        // of the ones the device pass reports.
        return SyncTaskResult.Success(
            true,
            false,
            setOf(PolarFeatureType.DAILY_ACTIVITY_SAMPLES),
            fromDate ?: today.minusDays(30),
            toDate ?: today
        )
    }
}
