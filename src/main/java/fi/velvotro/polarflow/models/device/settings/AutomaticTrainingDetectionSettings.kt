/*
 * Automatic training detection settings in which every field may be null; toProto copies only the
 * non-null ones, so a null leaves that protobuf field unset instead of writing a default such as
 * 0.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings

data class AutomaticTrainingDetectionSettings(
    val state: AutomaticTrainingDetectionState?,
    val sensitivity: Int?,
    val minimumTrainingDurationSeconds: Int?
) {
    fun toProto(): UserDeviceSettings.PbAutomaticTrainingDetectionSettings =
        UserDeviceSettings.PbAutomaticTrainingDetectionSettings.newBuilder().apply {
            // The this@ qualifier is required: inside apply the builder is the receiver and has
            // its own state, sensitivity and duration getters.
            this@AutomaticTrainingDetectionSettings.state?.let { setState(it.toProto()) }
            this@AutomaticTrainingDetectionSettings.sensitivity?.let { setSensitivity(it) }
            this@AutomaticTrainingDetectionSettings.minimumTrainingDurationSeconds?.let { setMinimumTrainingDurationSeconds(it) }
        }.build()
}
