/*
 * Gives per-device access to the inactivity alert setting by unwrapping each DeviceUuid to its raw
 * string for the settings DAO, and answers whether a device supports the alert through
 * DeviceRepository.
 */
package fi.velvotro.polarflow.data.inactivityalert

import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.models.common.DeviceUuid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class InactivityAlertSettingsRepository(
    private val inactivityAlertSettingsDao: InactivityAlertSettingsDao,
    private val deviceRepository: DeviceRepository
) {
    fun getInactivityAlertEnabled(uuid: DeviceUuid): Flow<Boolean> = inactivityAlertSettingsDao.getInactivityAlertEnabled(uuid.uuid)

    suspend fun setInactivityAlertEnabled(uuid: DeviceUuid, value: Boolean) =
        inactivityAlertSettingsDao.setInactivityAlertEnabled(uuid.uuid, value)

    /**
     * Takes only the first value of the support flow, so the call suspends until one is emitted
     * and returns that single snapshot rather than following later changes.
     */
    suspend fun isSupportedDevice(uuid: DeviceUuid) = deviceRepository.getSupportsInactivityAlert(uuid).first()
}
