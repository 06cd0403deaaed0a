/*
 * Converts mass storage settings between protobuf and model form; a null message gives a null
 * model and a null model leaves the device settings builder unchanged.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceMassStorageSettings
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceSettings

fun PbUserDeviceSettings.Builder.massStorageSettingsFrom(settings: MassStorageSettings?) {
    settings?.let { setMassStorageSettings(it.toProto()) }
}

fun PbUserDeviceMassStorageSettings?.toModel(): MassStorageSettings? {
    if (this == null) return null
    return MassStorageSettings(enabled)
}
