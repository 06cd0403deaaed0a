/*
 * Marks the current device as needing sync, then starts a user sync on the IO dispatcher. If the
 * deprecated SyncManager accepts an auto-sync request, nothing else is launched. Otherwise a
 * single legacy sync runs a UserSyncSequence that shares this class's device provider.
 */
package fi.velvotro.polarflow.data.user

import fi.velvotro.polarflow.core.deprecatedsync.SyncManager
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.sync.LegacySyncManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserSync(
    private val deviceDao: DeviceDao,
    private val currentDeviceProvider: CurrentDeviceProvider
) {

    suspend fun syncCurrentUser() {
        withContext(Dispatchers.IO) {
            val deviceId = currentDeviceProvider.get().uuid
            // The flag is set before either sync path is chosen, so it is recorded even when only
            // an auto sync is requested.
            deviceDao.setSyncNeeded(deviceId, true)

            if (SyncManager.requestAutoSync(false)) {
                Logger.debug(TAG, "Auto sync requested")
            } else {
                Logger.debug(TAG, "Launch sync task")
                LegacySyncManager.launchSyncSingle(UserSyncSequence(currentDeviceProvider), false, true)
            }
        }
    }

    companion object {
        private const val TAG = "UserSync"
    }
}
