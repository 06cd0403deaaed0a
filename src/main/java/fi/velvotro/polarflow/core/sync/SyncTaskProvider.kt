package fi.velvotro.polarflow.core.sync

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.models.common.DeviceUuid
import org.joda.time.LocalDate

/**
 * A feature sync that hands out legacy sync tasks: a full (device and remote) sync for one device,
 * and a remote-only sync over a date range.
 */
interface SyncTaskProvider {
    fun getDefaultFullSyncTask(deviceUuid: DeviceUuid): SyncTask

    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask
}
