/*
 * Converts running test settings between model and protobuf, keeping an unset initial speed as
 * null on both sides.
 */
@file:JvmName("RunningTestSettingsKt")

package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbRunningTestSettings
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceSettings

fun PbUserDeviceSettings.Builder.runningTestSettingsFrom(settings: RunningTestSettings?) {
    if (settings == null) return
    setRunningTestSettings(
            PbRunningTestSettings.newBuilder()
                    .apply { settings.initialSpeed?.let { setInitialSpeed(it) } }
                    .build()
    )
}

/**
 * Null in gives null out; without the hasInitialSpeed check an unset speed would read as the
 * getter's default instead of null.
 */
fun PbRunningTestSettings?.toModel() = this?.let {
    RunningTestSettings(
            initialSpeed = if (this.hasInitialSpeed()) this.initialSpeed else null
    )
}
