/*
 * Strips a trailing device ID from an advertised device name, then trims surrounding whitespace.
 */
package fi.velvotro.polarflow.core.sensor

abstract class DeviceNameFormatter {

    companion object {

        fun formatDeviceName(deviceName: String, polarDeviceId: String): String {
            return deviceName.removeSuffix(polarDeviceId).trim()
        }
    }
}
