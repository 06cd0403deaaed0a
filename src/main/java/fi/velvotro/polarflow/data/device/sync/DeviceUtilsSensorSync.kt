/*
 * Removes the Android Bluetooth bond for a device, using the MAC address derived from its uuid.
 * The hidden removeBond method is called through reflection, and its return value is ignored. Any
 * failure, including a missing adapter or method, is logged under the caller's tag and never
 * rethrown.
 */
package fi.velvotro.polarflow.data.device.sync

import android.bluetooth.BluetoothAdapter

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.utils.DeviceUtils

object DeviceUtilsSensorSync {
    fun unpairDevice(deviceUuid: DeviceUuid, logTag: String) {
        try {
            val deviceMacAddress = DeviceUtils.getDeviceMac(deviceUuid)
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            val device = bluetoothAdapter.getRemoteDevice(deviceMacAddress)
            val method = device.javaClass.getMethod("removeBond")
            method.invoke(device)
            Logger.info(
                logTag,
                "unpairDevice $deviceUuid $deviceMacAddress completed"
            )
        } catch (t: Exception) {
            Logger.error(logTag, "Exception while removing bond from device: $deviceUuid $t")
        }
    }
}
