/*
 * Runs the target sync while blocking the calling thread. The service first narrows the requested
 * dates. Device writes are allowed only when a device id is present, deviceAvailable is set and
 * the service reports write support. Targets then sync over the narrowed range, and a calendar
 * merge task is launched.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget

import fi.velvotro.polarflow.service.calendarmerge.CalendarMergeSyncTask
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate
import fi.velvotro.polarflow.models.sync.SyncTaskResult

/**
 * Syncs training targets for the decided date range and then launches the calendar merge task.
 */
internal class TrainingSessionTargetSyncTask(
        private val service: TrainingSessionTargetService,
        private val from: LocalDate,
        private val to: LocalDate,
        private val deviceId: String?) : SyncTask() {
    /**
     * Both flags start false and must be set before call runs to take effect.
     */
    var deviceAvailable = false
    var isRemoteAvailable = false

    override fun call(): SyncTaskResult {
        return try {
            runBlocking {
                val (dateFrom, dateTo) = service.decideSyncDatesRange(from, to)
                val isDeviceWrite = if (!deviceId.isNullOrEmpty() && deviceAvailable) service.isTargetWriteSupportedByDevice(deviceId) else false
                service.syncTargets(deviceId, isDeviceWrite, isRemoteAvailable, dateFrom, dateTo)
                val task = CalendarMergeSyncTask(service.dao)
                launchSyncTask(task, false, false)
            }
            SyncTaskResult.Success(false, false)
        } catch (e: Exception) {
            // Errors are logged and reported as Failed rather than rethrown.
            Logger.error(name, "$name failed", e)
            SyncTaskResult.Failed
        }
    }

    override fun getName(): String {
        return "TrainingSessionTargetSyncTask"
    }
}
