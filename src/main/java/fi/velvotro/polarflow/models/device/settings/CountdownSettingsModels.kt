/*
 * Moves CountdownSettings onto a PbUserDeviceSettings builder and back. A null model skips the
 * write, and a null message reads as null.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings

internal fun UserDeviceSettings.PbUserDeviceSettings.Builder.countdownSettingsFrom(
    settings: CountdownSettings?,
) {
    if (settings == null) return
    setCountdownSettings(
        UserDeviceSettings.PbUserDeviceCountdownSettings.newBuilder()
            .setCountdownTime(DateTimeUtils.toPbDuration(settings.countdownTime))
            .build()
    )
}

internal fun UserDeviceSettings.PbUserDeviceCountdownSettings?.toModel(): CountdownSettings? {
    if (this == null) return null
    // There is no has-check, so a message without a countdown time still passes its default
    // countdown message to DateTimeUtils.toDuration instead of yielding null.
    return CountdownSettings(DateTimeUtils.toDuration(getCountdownTime()))
}
