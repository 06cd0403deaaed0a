/*
 * Base class for per-model builders that describe a device's capabilities as a protobuf builder.
 * It holds the firmware version and a TrainingDisplayItemResolver for subclasses and leaves
 * getPbDeviceCapabilitiesBuilder to them. It also offers helpers that copy resolver arrays into
 * the builder's repeated display-item fields, plus a baseline builder with common settings.
 */
package fi.velvotro.polarflow.data.devicecapabilities

import fi.velvotro.polarflow.core.utils.VersionUtils
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays
import fi.velvotro.remote.representation.protobuf.Structures

abstract class DeviceCapabilitiesBuilder(
    protected val deviceVersion: Structures.PbVersion, protected val trainingDisplayItemResolver: TrainingDisplayItemResolver
) {
    abstract fun getPbDeviceCapabilitiesBuilder(): DeviceCapabilities.PbDeviceCapabilities.Builder

    /**
     * Compares the stored version through VersionUtils. Parts left out default to 0, so
     * isVersionAtLeast(3) asks the same as isVersionAtLeast(3, 0, 0).
     */
    fun isVersionAtLeast(major: Int, minor: Int = 0, patch: Int = 0): Boolean {
        return VersionUtils.isVersionAtLeast(deviceVersion, major, minor, patch)
    }

    /**
     * Appends each item in array order without checking for duplicates. An empty array adds
     * nothing, and calling this twice on one builder doubles the entries.
     */
    protected fun addSupportedDisplayItems(
        builder: DeviceCapabilities.PbDeviceCapabilities.Builder,
        supportedDisplayItems: Array<SportprofileDisplays.PbTrainingDisplayItem>
    ) {
        for (supportedDisplayItem in supportedDisplayItems) {
            builder.addTrainingDisplayItems(supportedDisplayItem)
        }
    }

    /**
     * Follows the same append rule, but writes into the lap display field.
     */
    protected fun addSupportedLapDisplayItems(builder: DeviceCapabilities.PbDeviceCapabilities.Builder, supportedLapDisplayItems: Array<SportprofileDisplays.PbTrainingDisplayItem>) {
        for (supportedDisplayItem in supportedLapDisplayItems) {
            builder.addLapDisplayItems(supportedDisplayItem)
        }
    }

    /**
     * Returns a fresh builder on each call, preset with settings shared across models. A subclass
     * can start from it and set model-specific fields; later setters override these values.
     */
    protected fun getDefaultPolarOsBuilder(): DeviceCapabilities.PbDeviceCapabilities.Builder {
        val builder = DeviceCapabilities.PbDeviceCapabilities.newBuilder()
        builder
            .setIsActivityTracker(true)
            .setDeviceLocationCapabilityBits(6)
            .setMaxNumberOfTrainingDisplays(8)
            .setMaxNumberOfItemsPerDisplay(4)
            .setSupports247OpticalHr(true)
            .setSupportsAlarm(true)
            .setSupportsDoNotDisturb(true)
            .setSupportsGenericPeriodData(true)
            .setSupportsBatteryStatusRead(true)
            .setSupportsErrorLogging(true)
            .setSupportsFtuLanguageSelection(true)
            .setSupportsHeartRateZones(true)
            .setSupportsMobileFirmwareUpdate(true)
            .setSupportsMobileFirstTimeUse(true)
            .setSupportsMobileInitiatedConnection(true)
            .setSupportsMobileLanguageUpdate(true)
            .setSupportsOrientalFontUpdate(true)
            .setSupportsSecureDeviceIdentification(true)
            .setSupportsSportProtoWrite(true)
            .setSupportsSleepWrite(true)
            .setSupportsUsbFirmwareUpdate(true)
            .setSupportsUsbLanguageUpdate(true)
            .setSupportsUserDeviceSettingsProto(true)
            .setSupportsVibrationFeedback(true)
        return builder
    }
}
