/*
 * Implements UserDevicesProvider by returning the list DeviceDao.getPolarDevices() yields,
 * suspending while that call runs.
 */
package fi.velvotro.polarflow.data.device

import fi.velvotro.polarflow.core.deviceaccess.UserDevicesProvider
import fi.velvotro.polarflow.models.device.UserDevice

class UserDevicesProviderImpl(
    private val dao: DeviceDao
) : UserDevicesProvider {
    override suspend fun getPolarDevices(): List<UserDevice> {
        return dao.getPolarDevices()
    }
}
