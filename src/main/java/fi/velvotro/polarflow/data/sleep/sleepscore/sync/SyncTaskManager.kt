package fi.velvotro.polarflow.data.sleep.sleepscore.sync

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.models.common.DeviceUuid
import org.joda.time.LocalDate

/**
 * Hands out the sync tasks of one data feature: the full sync with a device and the sync of a date
 * range with the remote only.
 */
interface SyncTaskManager {

    fun getDefaultFullSyncTask(deviceUuid: DeviceUuid): SyncTask

    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask
}
