/*
 * Exposes a DeviceDao through the UserDeviceRepository interface by passing every call straight to
 * the DAO. It adds no caching, mapping or dispatcher switching of its own. The two flows are the
 * DAO's own, so collectors see exactly what the DAO emits.
 */
package fi.velvotro.polarflow.data.device

import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.UserDevice
import kotlinx.coroutines.flow.Flow
import app.repository.UserDeviceRepository

class DeviceMediator(private val dao: DeviceDao) : UserDeviceRepository {

    override fun getUserModelNames(): Flow<List<String>?> {
        return dao.userModelNames
    }

    override fun getAvailableDeviceFeatures() = dao.availableDeviceFeaturesFlow

    override suspend fun userHasDevice(id: String): Boolean {
        return dao.userHasDevice(id)
    }

    override suspend fun getDevice(uuid: DeviceUuid?): UserDevice? {
        return dao.getDevice(uuid)
    }

    /**
     * Unlike the suspending methods, this one runs on whatever thread calls it.
     */
    override fun setSyncNeededBlocking(deviceUuid: DeviceUuid, syncNeeded: Boolean) {
        dao.setSyncNeededBlocking(deviceUuid, syncNeeded)
    }

}
