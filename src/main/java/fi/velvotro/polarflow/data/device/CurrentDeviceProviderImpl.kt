/*
 * Supplies the current user device by reading it from the shared EntityManager on every call, with
 * no caching here.
 */
package fi.velvotro.polarflow.data.device

import fi.velvotro.polarflow.data.EntityManager
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.device.UserDevice

class CurrentDeviceProviderImpl : CurrentDeviceProvider {
    override fun get(): UserDevice {
        return EntityManager.getCurrentDevice()
    }
}
