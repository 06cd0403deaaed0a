/*
 * Converts Room device entities and their DAO relation wrappers into domain models for BLE
 * devices, user devices, device settings and firmware update info. The wrapper-level mappers map
 * each child relation list first with the small leaf mappers, then pass the finished lists to the
 * parent entity's mapper, which joins them with the parent row's columns into one model.
 * asNewDevice sits on top of this chain: it pulls the first firmware info, settings and BLE device
 * row from each relation list and runs each through its own mapper. The functions keep no state of
 * their own, so they can be called in any order.
 */
package fi.velvotro.polarflow.data.device.room

import catalogue.DeviceCatalogue

import fi.velvotro.polarflow.core.database.domains.device.BleDeviceCharacteristicRoomEntity
import fi.velvotro.polarflow.core.database.domains.device.BleDeviceFeatureRoomEntity
import fi.velvotro.polarflow.core.database.domains.device.BleDeviceInfoRoomEntity
import fi.velvotro.polarflow.core.database.domains.device.BleDeviceServiceRoomEntity
import fi.velvotro.polarflow.core.database.domains.device.BleDeviceSubcomponentInfoRoomEntity
import fi.velvotro.polarflow.core.database.domains.device.BleDeviceUserDataRoomEntity
import fi.velvotro.polarflow.core.database.domains.device.DaoBleDeviceData
import fi.velvotro.polarflow.core.database.domains.device.DaoBleServiceData
import fi.velvotro.polarflow.core.database.domains.device.DaoDeviceData
import fi.velvotro.polarflow.core.database.domains.device.DaoFirmwareUpdateInfo
import fi.velvotro.polarflow.core.database.domains.device.DeviceSettingsRoomEntity
import fi.velvotro.polarflow.core.database.domains.device.FirmwareLanguageFileRoomEntity
import fi.velvotro.polarflow.core.database.domains.device.FirmwareSubcomponentInfoRoomEntity
import fi.velvotro.polarflow.core.database.domains.device.FirmwareUpdateInfoRoomEntity
import fi.velvotro.polarflow.core.utils.ProductVersions
import fi.velvotro.polarflow.core.utils.toDateTime
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.BleCharacteristic
import fi.velvotro.polarflow.models.device.BleDevice
import fi.velvotro.polarflow.models.device.BleMac
import fi.velvotro.polarflow.models.device.BleService
import fi.velvotro.polarflow.models.device.BleUser
import fi.velvotro.polarflow.models.device.DeviceFeatureType
import fi.velvotro.polarflow.models.device.DeviceFeatures
import fi.velvotro.polarflow.models.device.FirmwareLanguageFile
import fi.velvotro.polarflow.models.device.FirmwareSubcomponentInfo
import fi.velvotro.polarflow.models.device.FirmwareUpdateInfo
import fi.velvotro.polarflow.models.device.SubComponentInfo
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.polarflow.models.device.settings.DeviceSettings
import fi.velvotro.polarflow.models.device.settings.toModel

/**
 * The entity-level toBleService below takes a finished characteristic list instead of reading a
 * relation, so the characteristic rows are converted here first and handed over, keeping their
 * list order.
 */
fun DaoBleServiceData.toBleService(): BleService {
    val characteristics =
        characteristics.map {
            it.toBleCharacteristic()
        }

    return service.toBleService(characteristics)
}

/**
 * Works without a DAO wrapper, so callers that already hold BleCharacteristic models can build a
 * service from a bare service row.
 */
fun BleDeviceServiceRoomEntity.toBleService(characteristics: List<BleCharacteristic>) =
    BleService(
        serviceUuid = serviceUuid,
        characteristics = characteristics,
    )

/**
 * Leaf mapper with no lookups: the model gets the stored handle and type unchanged.
 */
fun BleDeviceCharacteristicRoomEntity.toBleCharacteristic() =
    BleCharacteristic(
        handle = handle,
        type = type,
    )

/**
 * Each of the four relation lists is mapped one element at a time in stored order. An empty
 * relation gives an empty list in the model, not null, so a device with no stored services still
 * maps.
 */
fun DaoBleDeviceData.asBleDevice(): BleDevice {
    // Inside its own initializer a local is not yet in scope, so the right-hand name still reads
    // the receiver's relation list; the new local only shadows it from the next line on.
    val features = features.map { it.toBleDeviceFeature() }
    val services = services.map { it.toBleService() }
    val profileData = users.map { it.toBleUser() }
    val subcomponents = subcomponents.map { it.toSubcomponentInfo() }

    return bleDevice.toBleDevice(
        availableFeatures = features,
        services = services,
        userData = profileData,
        subcomponentInfos = subcomponents,
    )
}

/**
 * Mostly a one-to-one column copy, with a few renames: paired becomes pairedTime, deletedTimestamp
 * becomes deletedTime, encrKeySize becomes encryptionKeySize and deviceAppearance becomes
 * appearance. The stored key material (LTK, IRK, CSRK, rand, EDIV) is passed through unchanged.
 * The mac is built only when both mac and macType are non-null; for example, a row with a mac but
 * a null macType maps to a null mac.
 */
fun BleDeviceInfoRoomEntity.toBleDevice(
    availableFeatures: List<DeviceFeatureType>,
    services: List<BleService>,
    userData: List<BleUser>,
    subcomponentInfos: List<SubComponentInfo>,
) = BleDevice(
    pairedTime = paired,
    lastModified = lastModified,
    manufacturer = manufacturer,
    deletedTime = deletedTimestamp,
    mac = mac
        ?.let { mac -> macType?.let { macType -> BleMac(mac, macType) } },
    deviceId = deviceId,
    name = name,
    batteryLevel = batteryLevel,
    manufacturerName = manufacturerName,
    modelName = modelName,
    peerLtk = peerLtk,
    peerIrk = peerIrk,
    peerCsrk = peerCsrk,
    availableFeatures = availableFeatures,
    services = services,
    peerRand = peerRand,
    peerEdiv = peerEdiv,
    encryptionKeySize = encrKeySize,
    distributedKeys = distributedKeys,
    authenticated = authenticated,
    sensorLocation = sensorLocation,
    obsoleteDeviceVersion = obsoleteDeviceVersion,
    secondarySoftwareVersion = secondarySoftwareVersion,
    serialNumber = serialNumber,
    localLtk = localLtk,
    localRand = localRand,
    localEdiv = localEdiv,
    userData = userData,
    appearance = deviceAppearance,
    partOfDistributedPowerSystem = partOfDistributedPowerSystem,
    hardwareCode = hardwareCode,
    subComponentInfos = subcomponentInfos,
    deviceVersion = deviceVersion,
    connectionFeatures = connectionFeatures,
    systemId = systemId,
)

/**
 * Returns the stored feature value itself. asBleDevice passes the result on as availableFeatures,
 * so it serves as a DeviceFeatureType.
 */
fun BleDeviceFeatureRoomEntity.toBleDeviceFeature() = feature

fun BleDeviceUserDataRoomEntity.toBleUser() =
    BleUser(
        userIndex = userIndex,
        deviceUserIndex = deviceUserIndex,
        consent = consent,
    )

/**
 * Builds the full UserDevice from the device row and its relation lists. The catalogue is used
 * only to resolve the spec for the stored model name.
 */
fun DaoDeviceData.asNewDevice(catalogue: DeviceCatalogue): UserDevice {
    // The spec is looked up once and used twice, as the device's spec and as input to
    // DeviceFeatures together with the stored firmware version.
    val spec = catalogue.specForModel(device.modelName)

    // The arguments are positional, so their order must match the UserDevice constructor exactly;
    // adding or reordering a constructor parameter silently shifts values between fields of the
    // same type. The sixth argument is always null here.
    return UserDevice(
        DeviceUuid(device.uuid),
        spec,
        DeviceFeatures(spec, device.firmwareVersion),
        device.deviceType,
        device.isPolarDevice,
        null,
        device.batteryStatus,
        device.batteryStatusSource,
        device.color,
        device.languageCode,
        device.firmwareVersion,
        firmwareUpdateInfo.firstOrNull()?.asFirmwareUpdateInfo(),
        device.deviceData.registered.toDateTime(),
        device.favouriteTargetList,
        device.favouriteTargetListLastModified,
        device.languageVersion,
        device.languagesJson,
        device.lastDeviceSyncTime,
        device.lastFirmwareUpdateCheckTime,
        device.modelName,
        device.nextDeviceTelemetrySyncAllowedMillis,
        device.nextErrorLogSyncAllowedMillis,
        device.syncNeeded,
        settings.firstOrNull()?.asNewDeviceSettings(),
        bleDeviceData.firstOrNull()?.asBleDevice(),
        ProductVersions.formatProductVersion(device.deviceData.deviceInfo.platformVersion),
        ProductVersions.formatProductVersion(device.deviceData.deviceInfo.deviceVersion),
        device.salesRegion,
        device.batteryNotificationsEnabled,
        device.exerciseRecordingNotificationsEnabled,
    )
}

/**
 * with makes the wrapped settings object the receiver, so every has-check and field in the block
 * is read from it, not from the Room entity.
 */
fun DeviceSettingsRoomEntity.asNewDeviceSettings(): DeviceSettings =
    with(this.settings) {
        // General settings are always mapped. Every other group is mapped only when its has-check
        // is true, so a group whose check is false becomes null even if its field holds an object;
        // where the check is true but the field is null, the safe call still gives null.
        // daylightSaving is mapped without a safe call once its check passes. lastModified is
        // converted with toDateTime only when present.
        DeviceSettings(
            generalSettings = generalSettings.toModel(),
            alarmSettings = if (hasAlarmSettings()) alarmSettings?.toModel() else null,
            countdownSettings = if (hasCountdownSettings()) countdownSettings?.toModel() else null,
            jumpTestSettings = if (hasJumptestSettings()) jumptestSettings?.toModel() else null,
            intervalTimerSettings = if (hasIntervalTimerSettings()) intervalTimerSettings?.toModel() else null,
            endTimeEstimatorSettings = if (hasEndTimeEstimatorSettings()) endTimeEstimatorSettings?.toModel() else null,
            researchSettings = if (hasResearchSettings()) researchSettings?.toModel() else null,
            safetyLightSettings = if (hasSafetyLightSettings()) safetyLightSettings?.toModel() else null,
            smartWatchNotificationSettings = if (hasSmartWatchNotificationSettings()) smartWatchNotificationSettings?.toModel() else null,
            mapSettings = if (hasMapSettings()) mapSettings?.toModel() else null,
            rinseDryMessageSettings = if (hasRinseDryMessageSettings()) rinseDryMessageSettings?.toModel() else null,
            massStorageSettings = if (hasMassStorageSettings()) massStorageSettings?.toModel() else null,
            doNotDisturbSettings = if (hasDoNotDisturbSettings()) doNotDisturbSettings?.toModel() else null,
            autoSyncSettings = if (hasAutoSyncSettings()) autoSyncSettings?.toModel() else null,
            automaticSampleSettings = if (hasAutomaticSampleSettings()) automaticSampleSettings?.toModel() else null,
            stravaSegmentsSettings = if (hasStravaSegmentsSettings()) stravaSegmentsSettings?.toModel() else null,
            daylightSaving = if (hasDaylightSaving()) daylightSaving.toModel() else null,
            recoveryProSettings = if (hasRecoveryProSettings()) recoveryProSettings?.toModel() else null,
            orthostaticTestSchedule = if (hasOrthostaticTestSchedule()) orthostaticTestSchedule?.toModel() else null,
            doNotDisturbSettingsV2 = if (hasDoNotDisturbSettingsV2()) doNotDisturbSettingsV2?.toModel() else null,
            automaticMeasurementSettings = if (hasAutomaticMeasurementSettings()) automaticMeasurementSettings?.toModel() else null,
            gnssSettings = if (hasGnssSettings()) gnssSettings?.toModel() else null,
            breathingExerciseSettings = if (hasBreathingExerciseSettings()) breathingExerciseSettings?.toModel() else null,
            runningTestSettings = if (hasRunningTestSettings()) runningTestSettings?.toModel() else null,
            mediaControlSettings = if (hasMediaControlSettings()) mediaControlSettings?.toModel() else null,
            telemetrySettings = if (hasTelemetrySettings()) telemetrySettings?.toModel() else null,
            usbConnectionSettings = if (hasUsbConnectionSettings()) usbConnectionSettings?.toModel() else null,
            lastModified = if (hasLastModified()) lastModified?.toDateTime() else null,
        )
    }

/**
 * Unwraps the DAO relation and hands its language file and subcomponent lists to the entity-level
 * mapper.
 */
fun DaoFirmwareUpdateInfo.asFirmwareUpdateInfo(): FirmwareUpdateInfo =
    firmwareUpdateInfo.asFirmwareUpdateInfo(
        languageFiles = languageFiles,
        subcomponents = subcomponentInfos,
    )

/**
 * Copies the row's columns, then maps both child lists in their given order; empty lists give
 * empty lists in the model.
 */
fun FirmwareUpdateInfoRoomEntity.asFirmwareUpdateInfo(
    languageFiles: List<FirmwareLanguageFileRoomEntity>,
    subcomponents: List<FirmwareSubcomponentInfoRoomEntity>,
): FirmwareUpdateInfo =
    FirmwareUpdateInfo(
        uuid = uuid,
        polarDeviceId = DeviceUuid(uuid).deviceId,
        deviceName = deviceName,
        deviceDescription = deviceDescription,
        deviceColor = deviceColor,
        firmwareVersion = firmwareVersion,
        firmwareDownloadUrlLangs = firmwareDownloadUrlLangs,
        firmwareDownloadUrlNoLangs = firmwareDownloadUrlNoLangs,
        firmwareDownloadLangsBaseUrl = firmwareDownloadLangsBaseUrl,
        firmwareLanguageFiles = languageFiles.map { it.toFirmwareLanguageFile() },
        mandatoryFirmware = mandatoryFirmware,
        subcomponents = subcomponents.map { it.toFirmwareSubcomponentInfo() },
        subcomponentConflict = subcomponentConflict,
        subcomponentConflictMessage = subcomponentConflictMessage,
    )

/**
 * The reverse mapping writes only the row's own columns, tied to the owning user through
 * userId. Language files and subcomponent infos are not part of this entity, so they have to
 * be stored separately or they are lost on a round trip.
 */
fun FirmwareUpdateInfo.toEntity(userId: Long): FirmwareUpdateInfoRoomEntity =
    FirmwareUpdateInfoRoomEntity(
        userId = userId,
        uuid = uuid,
        deviceName = deviceName,
        deviceDescription = deviceDescription,
        deviceColor = deviceColor,
        firmwareVersion = firmwareVersion,
        firmwareDownloadUrlLangs = firmwareDownloadUrlLangs,
        firmwareDownloadUrlNoLangs = firmwareDownloadUrlNoLangs,
        firmwareDownloadLangsBaseUrl = firmwareDownloadLangsBaseUrl,
        mandatoryFirmware = mandatoryFirmware,
        subcomponentConflict = subcomponentConflict,
        subcomponentConflictMessage = subcomponentConflictMessage,
    )

/**
 * Leaf mapper with no lookups: the model gets the stored language code and file unchanged.
 */
fun FirmwareLanguageFileRoomEntity.toFirmwareLanguageFile(): FirmwareLanguageFile =
    FirmwareLanguageFile(
        code = code,
        file = file,
    )

/**
 * Leaf mapper with no lookups: the model gets the stored name and version unchanged.
 */
fun FirmwareSubcomponentInfoRoomEntity.toFirmwareSubcomponentInfo(): FirmwareSubcomponentInfo =
    FirmwareSubcomponentInfo(
        name = name,
        version = version,
    )

/**
 * Maps a BLE device subcomponent row, unlike the firmware subcomponent mapper above, and also
 * carries obsoleteRequiredVersion.
 */
fun BleDeviceSubcomponentInfoRoomEntity.toSubcomponentInfo(): SubComponentInfo =
    SubComponentInfo(
        name = name,
        obsoleteRequiredVersion = obsoleteRequiredVersion,
        version = version,
    )
