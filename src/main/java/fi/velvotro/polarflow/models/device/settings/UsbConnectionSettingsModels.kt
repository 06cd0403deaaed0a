/*
 * Converts USB connection settings between the protobuf message and the model, in both directions.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings

/**
 * A null message gives null; otherwise each protobuf mode maps to the model mode of the same name.
 */
fun UserDeviceSettings.PbUsbConnectionSettings?.toModel(): UsbConnectionSettings? = this?.let {
    val mode = when (it.mode) {
        UserDeviceSettings.PbUsbConnectionSettings.PbUsbConnectionMode.UNKNOWN -> UsbConnectionMode.UNKNOWN
        UserDeviceSettings.PbUsbConnectionSettings.PbUsbConnectionMode.OFF -> UsbConnectionMode.OFF
        UserDeviceSettings.PbUsbConnectionSettings.PbUsbConnectionMode.ON -> UsbConnectionMode.ON
    }
    UsbConnectionSettings(mode)
}

fun UserDeviceSettings.PbUserDeviceSettings.Builder.usbConnectionSettingsFrom(settings: UsbConnectionSettings?) {
    // Null settings return early, so the builder is left as it was and any USB settings already on
    // it stay.
    settings ?: return
    usbConnectionSettings { setMode(settings.usbConnectionMode.toProto()) }
}
