/*
 * Maps rinse and dry message settings between model and protobuf in both directions: it either
 * fills a PbUserDeviceSettings builder or reads the nested message back.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceRinseDryMessageSettings
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceSettings

fun PbUserDeviceSettings.Builder.rinseDryMessageSettingsFrom(settings: RinseDryMessageSettings?) {
    // A null model leaves the builder's field untouched.
    if (settings == null) return
    setRinseDryMessageSettings(
            PbUserDeviceRinseDryMessageSettings.newBuilder()
                    .setMessageCount(settings.messageCount)
                    .setLastModified(DateTimeUtils.toSystemDateTime(settings.lastModified))
                    .build()
    )
}

/**
 * A null message gives null, so the result is nullable.
 */
fun PbUserDeviceRinseDryMessageSettings?.toModel() = this?.let {
    RinseDryMessageSettings(
            messageCount = messageCount,
            lastModified = DateTimeUtils.fromSystemDateTime(lastModified)
    )
}
