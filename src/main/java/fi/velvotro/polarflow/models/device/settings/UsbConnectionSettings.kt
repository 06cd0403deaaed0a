/*
 * Holds a USB connection mode and converts it into its protobuf settings message.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings

data class UsbConnectionSettings(
    val usbConnectionMode: UsbConnectionMode
) {
    /**
     * The mode-to-protobuf mapping is left to UsbConnectionMode.toProto.
     */
    fun toProto(): UserDeviceSettings.PbUsbConnectionSettings =
        UserDeviceSettings.PbUsbConnectionSettings.newBuilder()
            .setMode(usbConnectionMode.toProto())
            .build()
}
