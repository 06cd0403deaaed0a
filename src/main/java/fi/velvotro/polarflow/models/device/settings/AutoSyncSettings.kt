/*
 * Wraps the device's auto-sync on/off flag and converts it to and from
 * PbUserDeviceAutoSyncSettings. The builder extension writes it into a PbUserDeviceSettings
 * builder.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceAutoSyncSettings
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceSettings

data class AutoSyncSettings(val enabled: Boolean) {
    fun toProto(): PbUserDeviceAutoSyncSettings =
            PbUserDeviceAutoSyncSettings.newBuilder()
                    .setEnabled(enabled).build()
}

fun PbUserDeviceSettings.Builder.autoSyncSettingsFrom(settings: AutoSyncSettings?) {
    // A null model returns early and leaves any auto-sync block already on the builder as it was.
    settings ?: return
    autoSyncSettings = PbUserDeviceAutoSyncSettings.newBuilder()
            .setEnabled(settings.enabled).build()
}

fun PbUserDeviceAutoSyncSettings?.toModel(): AutoSyncSettings? {
    // A null message gives a null model rather than a disabled one.
    this ?: return null
    return AutoSyncSettings(enabled)
}
