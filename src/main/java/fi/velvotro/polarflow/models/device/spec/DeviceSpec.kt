package fi.velvotro.polarflow.models.device.spec

import android.content.Context
import fi.velvotro.polarflow.core.utils.VersionUtils
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.TrainingLoadProCapability
import fi.velvotro.polarflow.models.device.spec.sportprofilesettings.SportProfileSettings
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.PbDeviceCapabilities
import fi.velvotro.remote.representation.protobuf.Structures.PbVersion
import timeutil.DateTimeUtils.epochSystemDateTime

/**
 * Base description of one device model; subclasses supply names, images, links and capability
 * flags, and the defaults below describe a plain device with every optional feature off.
 */
abstract class DeviceSpec(val model: DeviceModel) {

    /**
     * Internal model name of the device.
     */
    abstract val modelName: String

    /**
     * General marketing name.
     */
    abstract val marketingName: String

    /**
     * Short marketing name.
     */
    abstract val shortMarketingName: String

    /**
     * DeviceSpec should hold the DeviceImage drawable reference as an common state
     * which can be used as such or as a default representation what should be used
     * for display context.
     */
    abstract val deviceImageResource: Int

    /**
     * DeviceSpec should provides a device image rendering capability which allows
     * context specific rendering of the device.
     */
    abstract fun getDeviceImageByColor(color: String): Int

    abstract fun isMatchingDeviceWithModelName(modelName: String): Boolean
    /**
     * Defaults to an empty string, meaning no color is encoded in the model name.
     */
    open fun parseColorFromModelName(modelName: String): String = ""

    /**
     * Defines whether the device supports a User Physical Information (userpif) snapshot.
     */
    abstract val supportsUserPhysicalInformationSnapshot: Boolean

    /**
     * Defines whether the device is published among the general public.
     */
    abstract val isPublishedDevice: Boolean

    /**
     * Defines if device is Sensor which can be used with registration
     */
    open val isRegistrableSensor: Boolean
        get() = false

    /**
     * Defines whether the device is PolarOS device
     */
    abstract val isPolarOsDevice: Boolean

    open val isKonaOsDevice: Boolean get() = false
    open val isOhrSensor: Boolean get() = false

    /**
     * True by default; subclasses for non-Polar devices override it.
     */
    open val isPolarDevice: Boolean
        get() = true

    open val isDoubleBleSupported: Boolean get() = false

    /**
     * Defines whether the device supports FTU.
     */
    abstract val isFtuSupportedDevice: Boolean

    /**
     * Off by default regardless of the version string given.
     */
    open fun isSensorFactoryResetSupported(version: String): Boolean = false
    abstract val isZoneLockAlwaysOn: Boolean

    open val sensorWearType: Int
        get() = 0

    open val externalAppData: ExternalAppData?
        get() = null
    abstract val firmwareUpdateBackupsNeeded: FirmwareUpdateBackupsNeeded?
    abstract val sportProfileSettings: SportProfileSettings

    /**
     * Defines whether the device is PolarBtDev encapsulated enabled device
     */
    open val isBtdevProtoSendAllowed: Boolean get() = false

    /**
     * Int.MIN_VALUE by default, so no RSSI reading is rejected unless a subclass raises the
     * threshold.
     */
    open val minimumRssiForFtu: Int
        get() = Int.MIN_VALUE
    /**
     * Indicates whether Polar sensor supports only one active connection per settings at a
     * time.
     */
    open fun hasOneConnectionLimit(): Boolean = false
    open val sensorFeatureIntroductionData: SensorFeatureIntroductionData?
        get() = null
    abstract fun getHowToConnectText(context: Context, deviceId: String, deviceName: String?): String

    /**
     * Defines whether the device could support auto sync or not.
     */
    open fun supportsAutoSync(): Boolean = false

    /**
     * Device spec should hold information where how to sync text is found from device's resources
     */
    abstract fun getHowToSyncText(context: Context, needCloudSyncConnections: Boolean): String
    abstract val supportLinks: DeviceSupportLinks
    abstract val whatsNewLink: String

    open val trainingLoadProCapabilityForSensor: TrainingLoadProCapability
        get() = TrainingLoadProCapability.NOT_SUPPORTED
    abstract val isHeartRateSensor: Boolean
    open val isBluetoothAdvertiseNeeded: Boolean get() = false
    open val isBluetoothSettingsCapableDevice: Boolean get() = false
    abstract fun isSupportedSport(sportId: Int, modelName: String): Boolean

    /**
     * Returns the default capabilities proto with the given device version (0.0.0 when it
     * cannot be parsed), the model name and the current time as last modified.
     */
    fun getDefaultCapabilities(systemSwVersion: String?): PbDeviceCapabilities? {
        // Null or unparseable versions fall back to 0.0.0, so the builder always receives a
        // version.
        val deviceVersion = VersionUtils.parseVersion(systemSwVersion)
            ?: PbVersion.newBuilder().setMajor(0).setMinor(0).setPatch(0).build()
        // If the subclass returns no builder, the whole result is null; otherwise version, model
        // name and current time overwrite whatever the builder set.
        return getDefaultCapabilitiesBuilder(deviceVersion)?.setDeviceVersion(deviceVersion)
            ?.setModelName(modelName)?.setLastModified(epochSystemDateTime())?.build()
    }

    abstract val isAlleroSupported: Boolean

    /**
     * The legacy training computer type: the model's place in [DeviceModel] after UNKNOWN, so
     * UNKNOWN gives -1 as the legacy unknown type does. Registrable sensors are no training
     * computers and give -1 too.
     */
    fun getDeviceType(): Int = if (isRegistrableSensor) -1 else model.ordinal - 1

    /**
     * Polar OS and Kona OS devices record GPS at a very low rate in their longest power-save
     * setting, as DeviceFeatures labels it.
     */
    fun hasVeryLowGpsRecordingRate(): Boolean = isPolarOsDevice || isKonaOsDevice
    /**
     * Returns null when the device has no default capabilities; the version passed in is already
     * parsed or 0.0.0.
     */
    internal abstract fun getDefaultCapabilitiesBuilder(
        systemSwVersion: PbVersion
    ): PbDeviceCapabilities.Builder?
}
