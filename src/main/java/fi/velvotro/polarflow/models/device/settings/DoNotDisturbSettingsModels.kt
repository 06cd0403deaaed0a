/*
 * Translates do-not-disturb settings between models and two protobuf shapes, one with an on flag
 * and a setting source and the _v2 one with a state and a timed window. Every toModel takes a
 * nullable receiver and returns null for null, and reads optional fields only when the matching
 * has check reports them set, so an unset field becomes null rather than the getter's default. The
 * builder extensions do nothing for a null model and write only non-null fields, so a written
 * message reads back into an equal model.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbTimedDoNotDisturbSettings
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceDoNotDisturbSettings
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceDoNotDisturbSettings.PbDoNotDisturbSettingSource
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceDoNotDisturbSettings_v2
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceDoNotDisturbSettings_v2.PbDoNotDisturbState
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceSettings

fun PbUserDeviceDoNotDisturbSettings?.toModel(): UserDoNotDisturbSettings? {
    if (this == null) return null
    return UserDoNotDisturbSettings(
        doNotDisturbOn,
        if (hasSettingSource()) {
            settingSource?.toModel()
        } else {
            null
        }
    )
}

/**
 * Both protobuf constants are matched one-to-one; a null source stays null.
 */
fun PbDoNotDisturbSettingSource?.toModel(): DoNotDisturbSettingSource? =
    this?.let {
        when (it) {
            PbDoNotDisturbSettingSource.SOURCE_USER -> DoNotDisturbSettingSource.USER
            PbDoNotDisturbSettingSource.SOURCE_TIMED -> DoNotDisturbSettingSource.TIMED
        }
    }

/**
 * State and timed window are read independently, so a message may give a state with no window or
 * the reverse.
 */
fun PbUserDeviceDoNotDisturbSettings_v2?.toModel(): UserDoNotDisturbSettingsV2? {
    if (this == null) return null
    return UserDoNotDisturbSettingsV2(
        if (hasState() && state != null) {
            state.toModel()
        } else {
            null
        },
        if (hasTimedSettings() && timedSettings != null) {
            timedSettings.toModel()
        } else {
            null
        }
    )
}

fun PbDoNotDisturbState?.toModel(): DoNotDisturbState? =
    this?.let {
        when (it) {
            PbDoNotDisturbState.OFF -> DoNotDisturbState.OFF
            PbDoNotDisturbState.ON -> DoNotDisturbState.ON
            PbDoNotDisturbState.TIMED -> DoNotDisturbState.TIMED
        }
    }

/**
 * A missing start or end gives null for that side only, so the result may hold just one bound.
 */
fun PbTimedDoNotDisturbSettings?.toModel(): TimedDoNotDisturbSettings? {
    if (this == null) return null

    return TimedDoNotDisturbSettings(
        if (hasStart() && start != null) {
            DateTimeUtils.toLocalTime(start)
        } else {
            null
        },
        if (hasEnd() && end != null) {
            DateTimeUtils.toLocalTime(end)
        } else {
            null
        }
    )
}

/**
 * A null model leaves the builder untouched; a null source is omitted, so toModel reads it back as
 * null.
 */
fun PbUserDeviceSettings.Builder.doNotDisturbSettingsFrom(doNotDisturbSettings: UserDoNotDisturbSettings?) {
    if (doNotDisturbSettings == null) return

    setDoNotDisturbSettings(
        PbUserDeviceDoNotDisturbSettings.newBuilder()
            .setDoNotDisturbOn(doNotDisturbSettings.doNotDisturbOn)
            .apply { doNotDisturbSettings.settingSource?.let { setSettingSource(it.toProto()) } }
            .build()
    )
}

/**
 * Null state or timed settings leave those fields unset in the _v2 message, matching how the
 * reading side turns unset fields into null.
 */
fun PbUserDeviceSettings.Builder.doNotDisturbSettingsV2From(doNotDisturbSettingsV2: UserDoNotDisturbSettingsV2?) {
    if (doNotDisturbSettingsV2 == null) return

    setDoNotDisturbSettingsV2(
        PbUserDeviceDoNotDisturbSettings_v2.newBuilder()
            .apply {
                doNotDisturbSettingsV2.state?.let { setState(it.toProto()) }
                doNotDisturbSettingsV2.timedDoNotDisturbSettings?.let { setTimedSettings(it.toProto()) }
            }
            .build()
    )
}
