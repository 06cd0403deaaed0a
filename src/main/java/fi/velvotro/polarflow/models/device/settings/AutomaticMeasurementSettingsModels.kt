/*
 * Converts user automatic measurement settings between the model and protobuf forms.
 * automaticMeasurementSettingsFrom builds a PbUserAutomaticMeasurementSettings from the model's
 * non-null parts and stores it on a PbUserDeviceSettings builder. toModel goes the other way,
 * turning each absent sub-message into null before passing it to the matching toModel in its own
 * JVM class.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings

internal fun UserDeviceSettings.PbUserDeviceSettings.Builder.automaticMeasurementSettingsFrom(
    settings: UserAutomaticMeasurementSettings?,
) {
    // A null model leaves the builder untouched, so any automatic measurement settings already on
    // it are kept.
    if (settings == null) return

    val protoAutomaticMeasurementSettings =
        UserDeviceSettings.PbUserAutomaticMeasurementSettings.newBuilder().apply {
            settings.automaticOhrMeasurement?.let { setAutomaticOhrMeasurement(it.toProto()) }
            settings.automaticTrainingDetection?.let {
                setAutomaticTrainingDetectionSettings(it.toProto())
            }
        }.build()
    setAutomaticMeasurementSettings(protoAutomaticMeasurementSettings)
}

internal fun UserDeviceSettings.PbUserAutomaticMeasurementSettings?.toModel(): UserAutomaticMeasurementSettings? {
    // The has-checks are needed because protobuf getters return a default instance for unset
    // messages, never null; null here marks a missing sub-setting.
    if (this == null) return null
    val automaticOhrMeasurement =
        if (hasAutomaticOhrMeasurement()) automaticOhrMeasurement else null

    val automaticTrainingDetection = if (hasAutomaticTrainingDetectionSettings()) {
        automaticTrainingDetectionSettings
    } else null
    return UserAutomaticMeasurementSettings(
        automaticOhrMeasurement = AutomaticOhrMeasurementSettingsModelsKt.toModel(automaticOhrMeasurement),
        automaticTrainingDetection = AutomaticTrainingDetectionSettingsModelsKt.toModel(automaticTrainingDetection)
    )
}
