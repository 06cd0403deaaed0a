/*
 * Converts BreathingExerciseSettings to and from PbBreathingExerciseSettings. Writing builds the
 * message from the non-null fields and stores it on the device settings builder; a null model
 * writes nothing. Reading checks each has-flag so that fields missing from the message become null
 * instead of protobuf defaults, which keeps a round trip from turning absent values into zeros.
 */
@file:JvmName("BreathingExerciseSettingsKt")

package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings

internal fun UserDeviceSettings.PbUserDeviceSettings.Builder.breathingExerciseSettingsFrom(
    settings: BreathingExerciseSettings?
) {
    if (settings == null) return

    // Builds the same message as BreathingExerciseSettings.toProto.
    val proto = UserDeviceSettings.PbBreathingExerciseSettings.newBuilder().apply {
        settings.duration?.let {
            setDuration(DateTimeUtils.toPbDuration(it))
        }
        settings.targetInhaleDuration?.let {
            setTargetInhaleDuration(it)
        }
        settings.targetExhaleDuration?.let {
            setTargetExhaleDuration(it)
        }
    }.build()
    setBreathingExerciseSettings(proto)
}

internal fun UserDeviceSettings.PbBreathingExerciseSettings?.toModel(): BreathingExerciseSettings? {
    if (this == null) return null
    return BreathingExerciseSettings(
        duration = when (hasDuration()) {
            true -> when (duration) {
                null -> null
                else -> DateTimeUtils.toDuration(duration!!)
            }
            else -> null
        },
        targetInhaleDuration = when (hasTargetInhaleDuration()) {
            // An explicit 0 survives as 0, while an unset field becomes null.
            true -> targetInhaleDuration
            else -> null
        },
        targetExhaleDuration = when (hasTargetExhaleDuration()) {
            true -> targetExhaleDuration
            else -> null
        }
    )
}
