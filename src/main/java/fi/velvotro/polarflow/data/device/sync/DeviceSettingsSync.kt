/*
 * Holds the user provider, device API, local DAO and device connection that a settings sync needs,
 * and passes itself to each DeviceSettingsSyncTask it creates so the task can reach them. Only the
 * per-device full sync is offered; the date-range remote variant always throws.
 */
package fi.velvotro.polarflow.data.device.sync

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import org.joda.time.LocalDate

class DeviceSettingsSync(
    internal val user: CurrentUserProvider,
    internal val deviceApi: DeviceApi,
    internal val deviceDao: DeviceDao,
    internal val deviceDev: DeviceDev
) {

    fun getDefaultFullSyncTask(deviceUuid: DeviceUuid): SyncTask {
        return createDeviceSettingsSyncTask(deviceUuid)
    }

    @Throws(Exception::class)
    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask {
        throw Exception("Not supported!")
    }

    fun createDeviceSettingsSyncTask(deviceUuid: DeviceUuid): SyncTask {
        return DeviceSettingsSyncTask(this, deviceUuid)
    }
}
