/*
 * Breathing exercise duration and inhale and exhale targets, all optional; toProto writes only
 * present values, converting the Joda Duration through DateTimeUtils.toPbDuration.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings

import org.joda.time.Duration

data class BreathingExerciseSettings(
    val duration: Duration?,
    val targetInhaleDuration: Int?,
    val targetExhaleDuration: Int?
) {
    fun toProto(): UserDeviceSettings.PbBreathingExerciseSettings =
        UserDeviceSettings.PbBreathingExerciseSettings.newBuilder().apply {
            // Qualified with this@ because the builder receiver has a duration property of its own
            // that would otherwise be picked.
            this@BreathingExerciseSettings.duration?.let { setDuration(DateTimeUtils.toPbDuration(it)) }
            this@BreathingExerciseSettings.targetInhaleDuration?.let { setTargetInhaleDuration(it) }
            this@BreathingExerciseSettings.targetExhaleDuration?.let { setTargetExhaleDuration(it) }
        }.build()
}
