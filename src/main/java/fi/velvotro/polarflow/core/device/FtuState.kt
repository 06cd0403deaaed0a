package fi.velvotro.polarflow.core.device

sealed class FtuState {
    data class DeviceReadyForFtu(
        val deviceUuid: String?,
        val deviceMacAddress: String?,
    ) : FtuState()

    data class FtuDeviceDisconnected(
        val deviceUuid: String?,
        val deviceMacAddress: String?,
    ) : FtuState()

    /**
     * Only the UUID is carried; the MAC address is not available in this state.
     */
    data class DeviceUnavailable(
        val deviceUuid: String?,
    ) : FtuState()
}
