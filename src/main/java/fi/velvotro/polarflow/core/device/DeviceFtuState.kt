/*
 * Sealed set of three FTU states for a device. Each carries a nullable device UUID.
 */
package fi.velvotro.polarflow.core.device

sealed class DeviceFtuState {
    data class DeviceReadyForFtu(
        val deviceUuid: String?,
        val deviceMacAddress: String?,
    ) : DeviceFtuState()

    data class FtuDeviceDisconnected(
        val deviceUuid: String?,
        val deviceMacAddress: String?,
    ) : DeviceFtuState()

    /**
     * Unlike the other two states, this one carries no MAC address.
     */
    data class DeviceUnavailable(
        val deviceUuid: String?,
    ) : DeviceFtuState()
}
