/*
 * Converts safety light settings between protobuf and model: toModel reads the message and maps
 * each enum to its model counterpart, while safetyLightSettingsFrom builds the message on a
 * PbUserDeviceSettings builder the same way SafetyLightSettings.toProto does.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceSettings
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserSafetyLightSettings
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserSafetyLightSettings.PbSafetyLightActivationLevel
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserSafetyLightSettings.PbSafetyLightActivationLevel.ACTIVATION_LEVEL_DARK
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserSafetyLightSettings.PbSafetyLightActivationLevel.ACTIVATION_LEVEL_DUSK
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserSafetyLightSettings.PbSafetyLightActivationLevel.ACTIVATION_LEVEL_LIGHT
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserSafetyLightSettings.PbSafetyLightBlinkRate
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserSafetyLightSettings.PbSafetyLightBlinkRate.BLINK_RATE_FAST
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserSafetyLightSettings.PbSafetyLightBlinkRate.BLINK_RATE_OFF
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserSafetyLightSettings.PbSafetyLightBlinkRate.BLINK_RATE_SLOW
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserSafetyLightSettings.PbSafetyLightBlinkRate.BLINK_RATE_VERY_FAST
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserSafetyLightSettings.PbSafetyLightMode
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserSafetyLightSettings.PbSafetyLightMode.SAFETY_LIGHT_AUTOMATIC
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserSafetyLightSettings.PbSafetyLightMode.SAFETY_LIGHT_MANUAL

/**
 * Returns null for a null message; the optional fields are read only when hasActivationLevel or
 * hasBlinkRate is true, so an unset field stays null instead of taking the getter's default, while
 * the mode is read with no check.
 */
fun PbUserSafetyLightSettings?.toModel() = this?.let {
    SafetyLightSettings(
            mode = mode.toModel(),
            activationLevel = if (hasActivationLevel()) activationLevel.toModel() else null,
            blinkRate = if (hasBlinkRate()) blinkRate.toModel() else null
    )
}

/**
 * Kotlin requires this when, and the two below, to cover every enum constant, so adding a constant
 * to a protobuf enum stops compilation until a branch is added.
 */
fun PbSafetyLightMode.toModel() = when (this) {
    SAFETY_LIGHT_MANUAL -> SafetyLightMode.MANUAL
    SAFETY_LIGHT_AUTOMATIC -> SafetyLightMode.AUTOMATIC
}

/**
 * With a nullable receiver, null maps to null and any non-null level maps to a non-null model
 * value; the blink rate mapping below behaves the same.
 */
fun PbSafetyLightActivationLevel?.toModel() = this?.let {
    when (this) {
        ACTIVATION_LEVEL_DARK -> SafetyLightActivationLevel.DARK
        ACTIVATION_LEVEL_DUSK -> SafetyLightActivationLevel.DUSK
        ACTIVATION_LEVEL_LIGHT -> SafetyLightActivationLevel.LIGHT
    }
}

fun PbSafetyLightBlinkRate?.toModel() = this?.let {
    when (this) {
        BLINK_RATE_OFF -> SafetyLightBlinkRate.OFF
        BLINK_RATE_SLOW -> SafetyLightBlinkRate.SLOW
        BLINK_RATE_FAST -> SafetyLightBlinkRate.FAST
        BLINK_RATE_VERY_FAST -> SafetyLightBlinkRate.VERY_FAST
    }
}

fun PbUserDeviceSettings.Builder.safetyLightSettingsFrom(settings: SafetyLightSettings?) {
    // A null model leaves the builder's safety light field untouched; otherwise the mode is always
    // set, and each optional value only when it is non-null.
    if (settings == null) return
    setSafetyLightSettings(
            PbUserSafetyLightSettings.newBuilder()
                    .setMode(settings.mode.toProto())
                    .apply {
                        settings.activationLevel?.toProto()?.let { setActivationLevel(it) }
                        settings.blinkRate?.toProto()?.let { setBlinkRate(it) }
                    }
                    .build()
    )
}
