/*
 * Factory functions that build the device backup sync and the firmware update info sync, passing
 * each argument straight to the constructor in the same order.
 */
package fi.velvotro.polarflow.data.deviceregistration

import orchestration.SyncOrchestrator
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.device.FirmwareUpdateInfoBroadcaster
import fi.velvotro.polarflow.data.device.sync.DeviceApi
import fi.velvotro.polarflow.data.device.sync.FirmwareUpdateInfoSync
import fi.velvotro.polarflow.data.sportprofile.sync.DefaultSportProfileSync
import fi.velvotro.polarflow.data.sportprofile.sync.SportProfileSync
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider

object DeviceRegistrationModule {
    /**
     * Returns a new DeviceBackupSync on every call; the orchestrator argument becomes the source
     * of the eleven backup tasks that run after the sport profiles.
     */
    fun provideDeviceBackupSync(
        syncManager: SyncManager,
        defaultSportProfileSync: DefaultSportProfileSync,
        sportProfileSync: SportProfileSync,
        syncTaskMediator: SyncOrchestrator,
    ): DeviceBackupSync =
        DeviceBackupSync(
            syncManager,
            defaultSportProfileSync,
            sportProfileSync,
            syncTaskMediator,
        )

    /**
     * Also returns a fresh instance per call; nothing is cached here.
     */
    fun provideFirmwareUpdateInfoSync(
        api: DeviceApi,
        dao: DeviceDao,
        user: CurrentUserProvider,
        infoBroadcaster: FirmwareUpdateInfoBroadcaster,
    ): FirmwareUpdateInfoSync = FirmwareUpdateInfoSync(api, dao, user, infoBroadcaster)
}
