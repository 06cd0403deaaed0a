/*
 * Converts the five research data flags between ResearchSettings and the user device settings
 * protobuf. researchSettingsFrom skips a null model; otherwise it builds the nested message and
 * sets it on the builder. toModel returns null for a null message and maps each flag, using false
 * when the field is absent.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings

internal fun UserDeviceSettings.PbUserDeviceSettings.Builder.researchSettingsFrom(
    pbClazz: ResearchSettings?
) {
    if (pbClazz == null) return
    val rs = UserDeviceSettings.PbUserDeviceResearchSettings.newBuilder().apply {
        setAccelerometerRawDataEnable(pbClazz.accelerometerRawDataEnabled)
        setGyroscopeRawDataEnable(pbClazz.gyroscopeRawDataEnabled)
        setMagnetometerRawDataEnable(pbClazz.magnetometerRawDataEnabled)
        setLinearAccelerationDataEnable(pbClazz.linearAccelerationDataEnabled)
        setGpsDataEnable(pbClazz.gpsDataEnabled)
    }.build()

    setResearchSettings(rs)
}

internal fun UserDeviceSettings.PbUserDeviceResearchSettings?.toModel(): ResearchSettings? {
    this ?: return null
    // Proto fields end in Enable while model properties end in Enabled. For example, an absent
    // gpsDataEnable gives gpsDataEnabled false.
    return ResearchSettings(
        accelerometerRawDataEnabled = if (hasAccelerometerRawDataEnable()) {
            accelerometerRawDataEnable
        } else {
            false
        },
        gyroscopeRawDataEnabled = if (hasGyroscopeRawDataEnable()) {
            gyroscopeRawDataEnable
        } else {
            false
        },
        magnetometerRawDataEnabled = if (hasMagnetometerRawDataEnable()) {
            magnetometerRawDataEnable
        } else {
            false
        },
        linearAccelerationDataEnabled = if (hasLinearAccelerationDataEnable()) {
            linearAccelerationDataEnable
        } else {
            false
        },
        gpsDataEnabled = if (hasGpsDataEnable()) {
            gpsDataEnable
        } else {
            false
        }
    )
}
