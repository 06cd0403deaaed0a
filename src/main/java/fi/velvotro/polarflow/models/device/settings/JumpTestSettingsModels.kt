/*
 * Converts jump test settings between protobuf and model form, passing null through in both
 * directions.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceJumpTestSettings
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceSettings

fun PbUserDeviceSettings.Builder.jumpTestSettingsFrom(settings: JumpTestSettings?) {
    settings?.let { setJumptestSettings(it.toProto()) }
}

fun PbUserDeviceJumpTestSettings?.toModel(): JumpTestSettings? {
    if (this == null) return null
    // This field is read without a has-check, so an unset field converts its default message.
    return JumpTestSettings(
            DateTimeUtils.toDuration(contJumpDuration)
    )
}
