package fi.velvotro.polarflow.models.device.settings

/**
 * Either part may be null when the device does not report it.
 */
data class UserAutomaticMeasurementSettings(
    val automaticOhrMeasurement: AutomaticMeasurementSettings?,
    val automaticTrainingDetection: AutomaticTrainingDetectionSettings?
)
