/*
 * Declares the sync task factory for favourites, where only the full sync keyed by DeviceUuid has
 * no default.
 */
package fi.velvotro.polarflow.data.favourite

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.models.common.DeviceUuid

import org.joda.time.LocalDate

interface FavouriteFeatureSync {
    /**
     * The default overloads throw UnsupportedOperationException, so callers must use the
     * DeviceUuid overload unless an implementation overrides them.
     */
    fun getDefaultFullSyncTask(deviceId: String): SyncTask {
        throw UnsupportedOperationException("Unsupported SyncTask for Favourite - Use getDefaultFullSyncTask(refreshPartnerData) instead!")
    }
    fun getDefaultFullSyncTask(deviceUuid: DeviceUuid): SyncTask
    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask {
        throw UnsupportedOperationException("Unsupported SyncTask for Favourite - Use getDefaultFullSyncTask(refreshPartnerData) instead!")
    }
}
