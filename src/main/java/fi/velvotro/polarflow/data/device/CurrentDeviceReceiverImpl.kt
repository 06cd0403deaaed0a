/*
 * Makes the given device the current one by handing it straight to EntityManager, the same store
 * that CurrentDeviceProviderImpl reads from.
 */
package fi.velvotro.polarflow.data.device

import fi.velvotro.polarflow.data.EntityManager
import fi.velvotro.polarflow.models.device.CurrentDeviceReceiver
import fi.velvotro.polarflow.models.device.UserDevice

class CurrentDeviceReceiverImpl : CurrentDeviceReceiver {
    override fun setCurrentDevice(device: UserDevice) {
        EntityManager.setCurrentDevice(device)
    }
}
