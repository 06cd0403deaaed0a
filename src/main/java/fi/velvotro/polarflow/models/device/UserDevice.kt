/*
 * Holds a snapshot of one user's paired device and derives behaviour from it: which version
 * strings to report, whether to show the battery level, whether firmware is outdated or
 * problematic, and whether telemetry and error-log syncs may run now. Most answers branch on the
 * model taken from deviceSpec, and version checks parse strings with ProductVersions and compare
 * them with VersionUtils against fixed versions. Companion factories build placeholder instances
 * with empty strings, battery -1 and epoch timestamps for when no real device record is at hand.
 * All properties are read-only vals.
 */
package fi.velvotro.polarflow.models.device

import com.velvotro.services.product.api.ProductServiceModelProto

import fi.velvotro.polarflow.core.utils.ProductVersions
import fi.velvotro.polarflow.core.utils.VersionUtils
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.common.DeviceType
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.settings.DeviceSettings
import fi.velvotro.polarflow.models.device.spec.DeviceSpec
import fi.velvotro.polarflow.models.device.spec.PolarDeviceM600Spec
import fi.velvotro.polarflow.models.device.spec.UnknownDeviceSpec
import fi.velvotro.polarflow.models.device.utils.DeviceUtils

import org.joda.time.DateTime

/**
 * platformVersion and deviceVersion are private, so callers read them through getDeviceVersion and
 * getPlatformVersion, which apply the WEAR rules below.
 */
data class UserDevice(
    val uuid: DeviceUuid,
    val deviceSpec: DeviceSpec,
    val features: DeviceFeatures,
    val deviceType: DeviceType,
    val isPolarDevice: Boolean,
    val macAddress: String?,
    val batteryStatus: Int,
    val batteryStatusSource: BatteryStatusSource?,
    val color: String,
    val languageCode: String?,
    val firmwareVersion: String?,
    val firmwareUpdateInfo: FirmwareUpdateInfo?,
    val registrationTime: DateTime?,
    val favouriteTargetList: String?,
    val favouriteTargetListLastModified: DateTime?,
    val languageVersion: String?,
    val languagesJson: String?,
    val lastDeviceSyncTime: DateTime?,
    val lastFirmwareUpdateCheckTime: DateTime?,
    val modelName: String,
    val nextDeviceTelemetrySyncAllowedMillis: Long,
    val nextErrorLogSyncAllowedMillis: Long,
    val syncNeeded: Boolean,
    val settings: DeviceSettings?,
    val bleDevice: BleDevice?,
    private val platformVersion: String?,
    private val deviceVersion: String?,
    val salesRegion: String?,
    val batteryNotificationsEnabled: Boolean,
    val exerciseRecordingNotificationsEnabled: Boolean
) {

    companion object {
        /**
         * Lowest LOOP firmware for which showBatteryStatus returns true; an equal version counts,
         * because the comparison there is >= 0.
         */
        private val LOOP_FIRMWAREVERSION_FOR_BATTERY_STATUS = ProductServiceModelProto.PbVersion.newBuilder()
            .setMajor(1)
            .setMinor(2)
            .setPatch(0)
            .build()

        /**
        Vantage firmware versions below 1.2.0 are problematic
        */
        private val VANTAGE_NONPROBLEMATIC_FIRMWAREVERSION =
            ProductServiceModelProto.PbVersion.newBuilder().setMajor(1).setMinor(2).setPatch(0).build()

        /**
         * The getter builds a new instance on every access, so two reads give distinct objects
         * that are still equal under data class equality.
         */
        @JvmStatic
        val unknownDevice: UserDevice get() = UserDevice(
            uuid = DeviceCommons.NO_DEVICE_UUID,
            isPolarDevice = false,
            deviceType = DeviceType.UNKNOWN,
            deviceSpec = UnknownDeviceSpec,
            features = DeviceFeatures(UnknownDeviceSpec, null),
            macAddress = null,
            batteryStatus = -1,
            batteryStatusSource = null,
            color = "",
            languageCode = "en",
            firmwareVersion = "",
            firmwareUpdateInfo = null,
            registrationTime = DateTime(0L),
            favouriteTargetList = null,
            favouriteTargetListLastModified = null,
            languageVersion = "",
            languagesJson = "",
            lastDeviceSyncTime = DateTime(0L),
            lastFirmwareUpdateCheckTime = DateTime(0L),
            modelName = "",
            nextDeviceTelemetrySyncAllowedMillis = 0L,
            nextErrorLogSyncAllowedMillis = 0L,
            syncNeeded = false,
            settings = null,
            bleDevice = null,
            platformVersion = null,
            deviceVersion = null,
            salesRegion = null,
            batteryNotificationsEnabled = false,
            exerciseRecordingNotificationsEnabled = false
        )

        /**
         * Uses the same defaults as unknownDevice but keeps the given uuid, model name and spec; a
         * null spec falls back to UnknownDeviceSpec.
         */
        @JvmStatic
        fun getTemporaryDevice(deviceUuid: DeviceUuid, modelName: String, deviceSpec: DeviceSpec?): UserDevice {
            return UserDevice(
                uuid = deviceUuid,
                isPolarDevice = false,
                deviceType = DeviceType.UNKNOWN,
                deviceSpec = deviceSpec ?: UnknownDeviceSpec,
                features = DeviceFeatures(UnknownDeviceSpec, null),
                macAddress = null,
                batteryStatus = -1,
                batteryStatusSource = null,
                color = "",
                languageCode = "en",
                firmwareVersion = "",
                firmwareUpdateInfo = null,
                registrationTime = DateTime(0L),
                favouriteTargetList = null,
                favouriteTargetListLastModified = null,
                languageVersion = "",
                languagesJson = "",
                lastDeviceSyncTime = DateTime(0L),
                lastFirmwareUpdateCheckTime = DateTime(0L),
                modelName = modelName,
                nextDeviceTelemetrySyncAllowedMillis = 0L,
                nextErrorLogSyncAllowedMillis = 0L,
                syncNeeded = false,
                settings = null,
                bleDevice = null,
                platformVersion = null,
                deviceVersion = null,
                salesRegion = null,
                batteryNotificationsEnabled = false,
                exerciseRecordingNotificationsEnabled = false
            )
        }
    }

    fun supportsAutoSync(): Boolean = deviceSpec.supportsAutoSync()

    /**
     * Only devices whose spec is PolarDeviceM600Spec are not connected automatically when found.
     */
    fun connectWhenFound(): Boolean = deviceSpec !is PolarDeviceM600Spec

    /**
     * Zero and negative readings collapse to -1, so callers see a single unknown marker: 0 gives
     * -1, 85 gives 85.
     */
    fun getBatteryStatusPercent(): Int = batteryStatus.takeIf { it > 0 } ?: -1

    fun getDeviceMac(): String? {
        // A stored MAC wins; otherwise one is derived from the uuid and uppercased, and the result
        // is null if neither source yields one.
        return macAddress ?: DeviceUtils.getDeviceMac(uuid)?.uppercase()
    }

    val deviceModel: DeviceModel
        get() = deviceSpec.model

    /**
     * A WEAR device reports deviceVersion only when platformVersion is also set; every other model
     * reports it whenever it is present.
     */
    fun getDeviceVersion() : String? {
        return when {
            deviceModel == DeviceModel.WEAR && platformVersion != null && deviceVersion != null -> {
                deviceVersion
            }
            deviceModel != DeviceModel.WEAR && deviceVersion != null -> {
                deviceVersion
            }
            else -> {
                null
            }
        }
    }

    /**
     * Prefers platformVersion; for WEAR with no platform version, deviceVersion stands in. For a
     * WEAR device with only deviceVersion set, this returns deviceVersion while getDeviceVersion
     * returns null.
     */
    fun getPlatformVersion() : String? {
        return when {
            platformVersion != null -> platformVersion
            deviceModel == DeviceModel.WEAR && deviceVersion != null -> deviceVersion
            else -> null
        }
    }

    /**
     * Only LOOP is gated. Its raw deviceVersion, not getDeviceVersion, must parse to at least
     * 1.2.0: 1.1.9 gives false, 1.2.0 gives true, and a null version gives false. Every other
     * model always shows the battery.
     */
    fun showBatteryStatus(): Boolean {
        return when {
            deviceModel == DeviceModel.LOOP -> {
                deviceVersion?.let { version ->
                    VersionUtils.compareProductVersions(
                        ProductVersions.parseProductVersion(version),
                        LOOP_FIRMWAREVERSION_FOR_BATTERY_STATUS
                    ) >= 0
                } ?: false
            }
            else -> true
        }
    }

    fun isTelemetrySyncAllowed(): Boolean {
        // Compares the current wall-clock millis against the stored threshold, so a value of 0, as
        // set by the placeholders, allows a sync immediately.
        return DateTime.now().millis >= nextDeviceTelemetrySyncAllowedMillis
    }

    fun isErrorLogSyncAllowed() : Boolean {
        return DateTime.now().millis >= nextErrorLogSyncAllowedMillis
    }

    /**
     * Exactly three models count as hybrid; any other model, including UNKNOWN, does not.
     */
    fun isHybridDevice() : Boolean {
        return when (deviceModel) {
            DeviceModel.WOLFI,
            DeviceModel.HONDA,
            DeviceModel.OH1 -> true
            else -> false
        }
    }

    /**
     * V650 is the one model that skips scanning; isAdvertisingNeeded is its exact inverse.
     */
    fun isScanningNeeded() : Boolean {
        return when (deviceModel) {
            DeviceModel.V650 -> false
            else -> true
        }
    }

    fun isAdvertisingNeeded() : Boolean {
        return when (deviceModel) {
            DeviceModel.V650 -> true
            else -> false
        }
    }

    /**
     * True only when the offered version compares strictly greater than the installed one. With no
     * update info, the offered version passed to parsing is null.
     */
    fun isDeviceFirmwareUpdateAvailable(): Boolean {
        return VersionUtils.compareProductVersions(
            ProductVersions.parseProductVersion(firmwareUpdateInfo?.firmwareVersion),
            ProductVersions.parseProductVersion(firmwareVersion)) > 0
    }

    /**
     * MACAN and BUGATTI firmware strictly below 1.2.0 counts as problematic, while 1.2.0 itself
     * does not; every other model returns false.
     */
    fun hasProblematicFirmware(): Boolean {
        return when (deviceModel) {
            DeviceModel.MACAN, DeviceModel.BUGATTI -> {
                VersionUtils.compareProductVersions(
                    ProductVersions.parseProductVersion(firmwareVersion),
                    VANTAGE_NONPROBLEMATIC_FIRMWAREVERSION) < 0
            }
            else -> {
                false
            }
        }
    }
}
