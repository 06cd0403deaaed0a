package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings

/**
 * Data model for Device level research settings
 *
 * @param accelerometerRawDataEnabled Enable raw accelerometer data
 * @param gyroscopeRawDataEnabled Enable raw gyroscope data
 * @param magnetometerRawDataEnabled Enable raw magnetometer data
 * @param linearAccelerationDataEnabled Enable linear acceleration data
 * @param gpsDataEnabled Enable gps data
 */
data class ResearchSettings(
    val accelerometerRawDataEnabled: Boolean = false,
    val gyroscopeRawDataEnabled: Boolean = false,
    val magnetometerRawDataEnabled: Boolean = false,
    val linearAccelerationDataEnabled: Boolean = false,
    val gpsDataEnabled: Boolean = false
) {

    /**
     * Every flag is always written, including false ones, so the receiver sees an explicit value
     * for each sensor stream. The proto setters end in "Enable", while the model fields end in
     * "Enabled".
     */
    fun toProto(): UserDeviceSettings.PbUserDeviceResearchSettings {
        return UserDeviceSettings.PbUserDeviceResearchSettings.newBuilder()
            .setAccelerometerRawDataEnable(accelerometerRawDataEnabled)
            .setGyroscopeRawDataEnable(gyroscopeRawDataEnabled)
            .setMagnetometerRawDataEnable(magnetometerRawDataEnabled)
            .setLinearAccelerationDataEnable(linearAccelerationDataEnabled)
            .setGpsDataEnable(gpsDataEnabled)
            .build()
    }
}
