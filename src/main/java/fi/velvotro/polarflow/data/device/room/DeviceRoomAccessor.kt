/*
 * Stores and reads the current user's devices and their settings in a Room database through
 * DeviceRoomDao, and maps the stored rows to UserDevice, DeviceSettings and related models.
 * Incoming sync containers enter through addOrUpdate, which unpacks DeviceData and hands it to
 * createOrUpdateDevice. That method upserts the device row, creates default settings for a new
 * device, and then writes child rows for any BLE info. Settings writers funnel through
 * editSettings, a read-modify-write of the stored protobuf. Media-control and smart-notification
 * changes are also pushed to two shared flows for listeners.
 */
package fi.velvotro.polarflow.data.device.room

import catalogue.DeviceCatalogue

import com.google.protobuf.Any
import com.velvotro.services.product.api.ProductServiceModelProto.DeviceData
import com.velvotro.services.product.api.ProductServiceModelProto.PbSubcomponentInfo
import com.velvotro.services.product.api.ProductServiceModelProto.PbVersion
import com.velvotro.sync.transport_messages.SyncTransportProto.DataContainer
import com.velvotro.sync.transport_messages.SyncTransportProto.DataMetadata

import fi.velvotro.polarflow.core.database.domains.device.BleDeviceCharacteristicRoomEntity
import fi.velvotro.polarflow.core.database.domains.device.BleDeviceFeatureRoomEntity
import fi.velvotro.polarflow.core.database.domains.device.BleDeviceInfoRoomEntity
import fi.velvotro.polarflow.core.database.domains.device.BleDeviceServiceRoomEntity
import fi.velvotro.polarflow.core.database.domains.device.BleDeviceSubcomponentInfoRoomEntity
import fi.velvotro.polarflow.core.database.domains.device.BleDeviceUserDataRoomEntity
import fi.velvotro.polarflow.core.database.domains.device.DaoDeviceData
import fi.velvotro.polarflow.core.database.domains.device.DeviceRoomDao
import fi.velvotro.polarflow.core.database.domains.device.DeviceRoomEntity
import fi.velvotro.polarflow.core.database.domains.device.DeviceSettingsRoomEntity
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.VersionUtils
import fi.velvotro.polarflow.core.utils.formatProductVersion
import fi.velvotro.polarflow.core.utils.fromProtoSystemDateTime
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.common.DeviceType
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.AvailableUserDeviceFeatures
import fi.velvotro.polarflow.models.device.BatteryStatusSource
import fi.velvotro.polarflow.models.device.DeviceFeatureType
import fi.velvotro.polarflow.models.device.DeviceFeatures
import fi.velvotro.polarflow.models.device.FirmwareUpdateInfo
import fi.velvotro.polarflow.models.device.TrainingLoadCapability
import fi.velvotro.polarflow.models.device.TrainingLoadProCapability
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.polarflow.models.device.toModel
import fi.velvotro.polarflow.models.device.settings.AlarmMode
import fi.velvotro.polarflow.models.device.settings.AutomaticTrainingDetectionState
import fi.velvotro.polarflow.models.device.settings.DayLightSaving
import fi.velvotro.polarflow.models.device.settings.DeviceLocation
import fi.velvotro.polarflow.models.device.settings.DeviceSettings
import fi.velvotro.polarflow.models.device.settings.DoNotDisturbState
import fi.velvotro.polarflow.models.device.settings.MediaControlMode
import fi.velvotro.polarflow.models.device.settings.MediaControlSettings
import fi.velvotro.polarflow.models.device.settings.UpdatedMediaControlSettings
import fi.velvotro.polarflow.models.device.settings.UpdatedSmartWatchNotificationSettings
import fi.velvotro.polarflow.models.device.settings.alarmSettings
import fi.velvotro.polarflow.models.device.settings.automaticMeasurementSettings
import fi.velvotro.polarflow.models.device.settings.automaticTrainingDetectionSettings
import fi.velvotro.polarflow.models.device.settings.dayLightSavingFrom
import fi.velvotro.polarflow.models.device.settings.doNotDisturb
import fi.velvotro.polarflow.models.device.settings.doNotDisturbSettings
import fi.velvotro.polarflow.models.device.settings.edit
import fi.velvotro.polarflow.models.device.settings.generalSettings
import fi.velvotro.polarflow.models.device.settings.isSameAs
import fi.velvotro.polarflow.models.device.settings.mediaControlSettings
import fi.velvotro.polarflow.models.device.settings.newSettings
import fi.velvotro.polarflow.models.device.settings.set
import fi.velvotro.polarflow.models.device.settings.setAlarm
import fi.velvotro.polarflow.models.device.settings.setLocation
import fi.velvotro.polarflow.models.device.settings.mediaControlMode
import fi.velvotro.polarflow.models.device.settings.rightHanded
import fi.velvotro.polarflow.models.device.settings.setTime
import fi.velvotro.polarflow.models.device.settings.smartNotificationsSettings
import fi.velvotro.polarflow.models.device.settings.stravaSegmentsSettings
import fi.velvotro.polarflow.models.device.settings.telemetrySettings
import fi.velvotro.polarflow.models.device.settings.toModel
import fi.velvotro.polarflow.models.sensor_model.BluetoothSensorInfo
import fi.velvotro.polarflow.models.sync.changelogsync.Domain
import fi.velvotro.polarflow.models.sync.changelogsync.UserDeviceDomain
import fi.velvotro.remote.representation.protobuf.Structures
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.runBlocking

import org.joda.time.DateTime
import org.joda.time.LocalTime

/**
 * Every DAO call below passes user.userId, read at call time, so each query and write is scoped to
 * whichever user is current at that moment. deviceCatalogue turns model names into device specs.
 * It is used when mapping rows to UserDevice and when deriving colour and capabilities.
 */
internal class DeviceRoomAccessor(
    internal val deviceCatalogue: DeviceCatalogue,
    internal val dao: DeviceRoomDao,
    internal val user: CurrentUserProvider
) : DeviceDao {

    /**
     * Holds no replay and no buffer, because it is built with the default MutableSharedFlow() in
     * init. emit suspends until every current collector has received the value. An event emitted
     * while nobody collects is simply lost.
     */
    private val mediaControlSettingsChanged: MutableSharedFlow<UpdatedMediaControlSettings>
    /**
     * Same delivery rules as mediaControlSettingsChanged: no replay, and events emitted with no
     * collector are dropped. It is fed by setSmartNotificationsSettings and
     * emitSettingChangedIfNeeded.
     */
    private val smartWatchNotificationSettingsChanged: MutableSharedFlow<UpdatedSmartWatchNotificationSettings>

    override suspend fun getDevices(devices: List<DeviceUuid>): List<UserDevice> {
        Logger.verbose(NAME, "getDevices: ${devices.joinToString(", ")}")
        // UUIDs are lowercased before the query. Stored device UUIDs must therefore be in
        // lowercase for this lookup to match them.
        return dao.getUserDevices(user.userId, devices.map { it.uuid.lowercase() })
            .map { it.asNewDevice(deviceCatalogue) }
    }

    override suspend fun getDevices(): List<UserDevice> {
        Logger.verbose(NAME, "getDevices")
        return dao.getDevices(user.userId).map { it.asNewDevice(deviceCatalogue) }
    }

    override fun getDeviceBlocking(uuid: DeviceUuid): UserDevice? {
        Logger.verbose(NAME, "getDeviceBlocking: $uuid")
        // runBlocking parks the calling thread until the suspend query finishes, so this is meant
        // for callers that are not coroutines.
        return runBlocking { getDevice(uuid) }
    }

    override suspend fun getDevice(uuid: DeviceUuid): UserDevice? {
        Logger.verbose(NAME, "getDevice: $uuid")
        // Returns null when no row exists for this user and lowercased UUID. Otherwise the row is
        // mapped through the catalogue.
        return dao.getUserDevice(user.userId, uuid.uuid.lowercase())?.asNewDevice(deviceCatalogue)
    }

    override suspend fun getDeviceDataContainer(
        uuid: DeviceUuid,
        dataMetadata: DataMetadata
    ): DataContainer? {
        Logger.verbose(NAME, "getDeviceDataContainer")
        // Wraps the stored DeviceData protobuf in a DataContainer, ready to send back to sync.
        // Returns null when the device row is missing.
        return dao.getDeviceEntity(user.userId, uuid.uuid)
            ?.let { deviceEntity ->
                DataContainer.newBuilder()
                    .setData(
                        Any.pack(
                            deviceEntity.deviceData,
                            "types.velvotro.com"
                        )
                    )
                    .setMetadata(dataMetadata)
                    .build()
            }
    }

    override fun getDeviceDataContainerBlocking(
        uuid: DeviceUuid,
        dataMetadata: DataMetadata
    ): DataContainer? =
        runBlocking {
            getDeviceDataContainer(uuid, dataMetadata)
        }

    override fun getDeviceFlow(uuid: DeviceUuid): Flow<UserDevice?> {
        Logger.verbose(NAME, "getDeviceFlow: $uuid")
        // distinctUntilChanged runs on the raw DAO rows, before mapping. Re-emissions of identical
        // rows are therefore dropped before any UserDevice is built.
        return dao.getUserDeviceFlow(user.userId, uuid.uuid).distinctUntilChanged()
            .mapDeviceFlow(this)
    }

    override suspend fun getDeviceSettings(uuid: DeviceUuid): DeviceSettings? {
        Logger.verbose(NAME, "getDeviceSettings: $uuid")
        // Null when the device has no settings row. Rows are created together with the device in
        // createOrUpdateDevice.
        return dao.getDeviceSettings(user.userId, uuid.uuid)?.asNewDeviceSettings()
    }

    override fun getDevicesFlow(): Flow<List<UserDevice>> {
        Logger.verbose(NAME, "getDevicesFlow")
        return dao.getUserDevicesFlow(user.userId).distinctUntilChanged()
            .mapDevicesFlow(this)
    }

    override fun getExerciseRecordingNotificationsEnabled(uuid: DeviceUuid): Flow<Boolean> =
        dao.getExerciseRecordingNotificationsEnabledFlow(user.userId, uuid.uuid)

    override suspend fun getFirmwareVersion(uuid: DeviceUuid): String {
        Logger.verbose(NAME, "getFirmwareVersion: $uuid")
        // An empty string stands for "no such device". Callers cannot tell that apart from a
        // stored empty version.
        return dao.getDeviceEntity(user.userId, uuid.uuid)?.firmwareVersion ?: ""
    }

    override fun getHasUserWristUnit(): Flow<Boolean> {
        Logger.verbose(NAME, "getHasUserWristUnit")
        return dao.getUserDevicesFlow(user.userId).distinctUntilChanged()
            .mapHasUserWristUnit(this)
    }

    override suspend fun getLatestVersionForModel(modelName: String): String? {
        Logger.verbose(NAME, "getLatestVersionForModel: $modelName")
        // Only devices whose deviceInfo.modelName equals modelName exactly, case-sensitively, take
        // part. The takeIf turns an empty match list into a null result, so no version string is
        // produced at all.
        return dao.getPolarDeviceEntities(user.userId)
            .filter { it.deviceData.deviceInfo?.modelName == modelName }
            .takeIf { it.isNotEmpty() }
            ?.fold(
                initial = Structures.PbVersion.newBuilder()
                    .setMajor(0)
                    .setMinor(0)
                    .setPatch(0)
                    .build()
            ) { maxVersion, deviceEntity ->
                val deviceVersion = VersionUtils.parseVersion(deviceEntity.firmwareVersion)
                // A device replaces the current maximum only when it compares strictly greater. On
                // a tie the earlier one is kept.
                if (VersionUtils.compareVersions(maxVersion, deviceVersion) < 0) deviceVersion
                else maxVersion
            }
            ?.let {
                // Turns the winning PbVersion back into the string form used by callers.
                VersionUtils.toVersionString(it)
            }
    }

    /**
     * Exposes the shared flow as a read-only Flow, so collectors cannot emit into it.
     */
    override fun getMediaControlSettingsChanged(): Flow<UpdatedMediaControlSettings> =
        mediaControlSettingsChanged

    override suspend fun getPolarDevices(): List<UserDevice> {
        Logger.verbose(NAME, "getPolarDevices")
        return dao.getPolarDevices(user.userId)
            .map { it.asNewDevice(deviceCatalogue) }
    }

    override fun getPolarDevicesBlocking(): List<UserDevice> {
        Logger.verbose(NAME, "getDevicesBlocking")
        return runBlocking { getPolarDevices() }
    }

    override suspend fun getRegisteredSensors(): List<BluetoothSensorInfo> {
        Logger.verbose(NAME, "getRegisteredSensors")
        // Only rows of type SENSOR are read. Each is mapped to a UserDevice first, because
        // bleDevice and getDeviceMac come from the model.
        return dao.getAllDevicesByType(user.userId, DeviceType.SENSOR)
            .map { it.asNewDevice(deviceCatalogue) }
            .filter { it.bleDevice != null }
            .map {
                // The preceding filter keeps only devices with bleDevice set, so the !! that
                // follows always has a value. A missing MAC becomes an empty address rather than
                // dropping the sensor.
                BluetoothSensorInfo(
                    name = it.bleDevice!!.modelName,
                    address = it.getDeviceMac() ?: "",
                    deviceUuid = it.uuid
                )
            }
    }

    override fun getRegisteredSensorsFlow(): Flow<List<BluetoothSensorInfo>> {
        Logger.verbose(NAME, "getRegisteredSensorsFlow")
        // Here distinctUntilChanged runs after mapping. An unchanged sensor list is suppressed
        // even when unrelated device columns changed.
        return dao.getUserDevicesFlow(user.userId).mapRegisteredSensors(this)
            .distinctUntilChanged()
    }

    override fun getSmartNotificationSettingsChanged(): Flow<UpdatedSmartWatchNotificationSettings> =
        smartWatchNotificationSettingsChanged

    override fun getSupportsAutomaticTrainingDetectionFlow(uuid: DeviceUuid): Flow<Boolean> {
        Logger.verbose(NAME, "getSupportsAutomaticTrainingDetection: $uuid")
        return dao.getSupportsAutomaticTrainingDetectionFlow(user.userId, uuid.uuid)
    }

    override fun getSupportsExerciseRecording(uuid: DeviceUuid): Flow<Boolean> {
        Logger.verbose(NAME, "getSupportsExerciseRecording: $uuid")
        return dao.getSupportsExerciseRecordingFlow(user.userId, uuid.uuid)
    }

    override fun getSupportsFindMyDevice(uuid: DeviceUuid): Flow<Boolean> {
        Logger.verbose(NAME, "getSupportsFindMyDevice: $uuid")
        return dao.getSupportsFindMyDeviceFlow(user.userId, uuid.uuid)
    }

    override fun getSupportsFindMyPhone(uuid: DeviceUuid): Flow<Boolean> {
        Logger.verbose(NAME, "getSupportsFindMyPhone: $uuid")
        return dao.getSupportsFindMyPhoneFlow(user.userId, uuid.uuid)
    }

    override fun getSupportsInactivityAlert(uuid: DeviceUuid): Flow<Boolean> {
        Logger.verbose(NAME, "getSupportsInactivityAlert: $uuid")
        // Unlike the other support flags, this one is deduplicated, so repeated equal values from
        // the DAO reach collectors only once.
        return dao.getSupportsInactivityAlertFlow(user.userId, uuid.uuid).distinctUntilChanged()
    }

    override fun getSupportsMultipleAlarmsFlow(uuid: DeviceUuid): Flow<Boolean?> {
        Logger.verbose(NAME, "getSupportsMultipleAlarmsFlow: $uuid")
        return dao.getSupportsMultipleAlarmsFlow(user.userId, uuid.uuid)
    }

    override suspend fun getTrainingComputerDevices(): List<UserDevice> {
        Logger.verbose(NAME, "getTrainingComputerDevices")
        return dao.getPolarDevicesByType(user.userId, DeviceType.TRAINING_COMPUTER)
            .map { it.asNewDevice(deviceCatalogue) }
    }

    override fun getTrainingLoadCapabilityFlow(): Flow<TrainingLoadCapability> {
        Logger.verbose(NAME, "getTrainingLoadCapabilityFlow")
        // The user's device rows pass through three extension stages, in this order, before a
        // TrainingLoadCapability comes out. Two of those stages receive this accessor.
        return dao.getUserDevicesFlow(user.userId)
            .trainingLoadCapabilityMap1()
            .trainingLoadCapabilityMap2(this)
            .trainingLoadCapabilityMap3(this)
    }

    override suspend fun getTrainingLoadProCapability(): TrainingLoadProCapability {
        Logger.verbose(NAME, "getTrainingLoadProCapability")
        // Reads a one-off snapshot of all of the user's devices. See
        // checkAnyDeviceSupportsTrainingLoadPro for how the result is chosen.
        return checkAnyDeviceSupportsTrainingLoadPro(dao.getDevices(user.userId))
    }

    override fun getUserModelNames(): Flow<List<String>> {
        Logger.verbose(NAME, "getUserModelNames")
        return dao.getUserDevicesFlow(user.userId)
            .mapUserModelNames(this)
            .distinctUntilChanged()
    }

    override suspend fun isVoiceFeedbackSupported(uuid: DeviceUuid): Boolean {
        Logger.verbose(NAME, "isVoiceFeedbackSupported: $uuid")
        // A missing device reads as not supported.
        return dao.getDeviceEntity(user.userId, uuid.uuid)?.supportsVoiceFeedback ?: false
    }

    override suspend fun userHasDevice(modelName: String): Boolean {
        Logger.verbose(NAME, "userHasDevice: $modelName")
        // Unlike getLatestVersionForModel, this match ignores case. A device without deviceInfo
        // yields a null comparison, which is not equal to 0, so it never matches.
        return dao.getPolarDeviceEntities(user.userId).any { entity ->
            entity.deviceData.deviceInfo?.modelName?.compareTo(modelName, ignoreCase = true) == 0
        }
    }

    override suspend fun setAlarmClock(uuid: DeviceUuid, alarmMode: AlarmMode, alarmTime: LocalTime) {
        Logger.verbose(NAME, "setAlarmClock: $uuid --> $alarmMode, $alarmTime")
        // syncNeeded = true is passed to edit along with the change. Compare setDayLightSaving and
        // setTelemetryEnabled, which pass false.
        editSettings(uuid, syncNeeded = true) {
            alarmSettings {
                setAlarm(alarmMode, alarmTime)
            }
        }
    }

    override suspend fun setAutomaticTrainingDetectionSettings(
        uuid: DeviceUuid,
        state: AutomaticTrainingDetectionState,
        sensitivity: Int,
        minimumTrainingDurationSeconds: Int
    ) {
        Logger.verbose(NAME, "setAutomaticTrainingDetectionSettings: $uuid --> $state")
        editSettings(uuid, syncNeeded = true) {
            automaticMeasurementSettings {
                automaticTrainingDetectionSettings {
                    // The model enum is converted to its protobuf form before being written into
                    // the settings builder.
                    setState(state.toProto())
                    setSensitivity(sensitivity)
                    setMinimumTrainingDurationSeconds(minimumTrainingDurationSeconds)
                }
            }
        }
    }

    override suspend fun setBatteryNotificationsEnabled(uuid: DeviceUuid, enabled: Boolean) {
        Logger.debug(NAME, "setBatteryNotificationsEnabled: $uuid --> $enabled")
        // A plain column update; the settings protobuf is not touched.
        dao.updateBatteryNotificationsEnabled(user.userId, uuid.uuid, enabled)
    }

    override suspend fun setBatteryStatus(uuid: DeviceUuid, batteryLevel: Int, source: BatteryStatusSource) {
        Logger.verbose(NAME, "setBatteryStatus: $uuid -> $batteryLevel from $source")
        dao.updateBatteryStatus(user.userId, uuid.uuid, batteryLevel, source)
    }

    override suspend fun setCurrentLanguage(uuid: DeviceUuid, languageCode: String) {
        Logger.verbose(NAME, "setCurrentLanguage: $uuid --> $languageCode")
        dao.updateLanguageCode(user.userId, uuid.uuid, languageCode)
    }

    override suspend fun setDayLightSaving(uuid: DeviceUuid, dayLightSaving: DayLightSaving) {
        Logger.verbose(NAME, "setDayLightSaving: $uuid --> $dayLightSaving")
        // One of the two settings writers in this class that passes syncNeeded = false;
        // setTelemetryEnabled is the other.
        editSettings(uuid, syncNeeded = false) {
            dayLightSavingFrom(dayLightSaving)
        }
    }

    override suspend fun setDeviceLocation(uuid: DeviceUuid, location: DeviceLocation) {
        Logger.verbose(NAME, "setDeviceLocation: $uuid --> $location")
        editSettings(uuid, syncNeeded = true) {
            generalSettings {
                setLocation(location)
                // Only the two wrist locations also set the handedness flag. Any other location
                // leaves rightHanded as it was.
                when (location) {
                    DeviceLocation.WRIST_RIGHT -> rightHanded = true
                    DeviceLocation.WRIST_LEFT -> rightHanded = false
                    else -> {}
                }
            }
        }
    }

    override suspend fun setDeviceSettings(uuid: DeviceUuid, settings: UserDeviceSettings.PbUserDeviceSettings) {
        Logger.verbose(NAME, "setDeviceSettings: $uuid")
        // The old settings are read before the write, so that emitSettingChangedIfNeeded can
        // compare old with new. Reading them after the write would always report "same".
        val oldSettings = dao.getDeviceSettings(user.userId, uuid.uuid)?.settings
        // Replaces the whole settings protobuf with the one given, rather than merging it field by
        // field.
        dao.updateDeviceSettings(
            DeviceSettingsRoomEntity(
                userId = user.userId,
                uuid = uuid.uuid,
                settings = settings
            )
        )
        // Listeners are told only about media-control or smart-notification sections that are new
        // or differ. For example, writing the same media mode again emits nothing.
        emitSettingChangedIfNeeded(uuid, oldSettings, settings)
    }

    override fun setFirmwareBlocking(
        uuid: DeviceUuid,
        firmwareVersion: PbVersion,
        subComponentInfos: List<PbSubcomponentInfo>
    ) {
        Logger.verbose(NAME, "setFirmwareBlocking: $uuid, $firmwareVersion")
        // Blocks the caller until the read and the write finish. Nothing is written if the device
        // row does not exist.
        runBlocking {
            dao.getDeviceEntity(user.userId, uuid.uuid)?.let { entity ->
                val deviceData =
                    if (entity.deviceData.hasDeviceInfo()) {
                        // The subcomponent list is cleared before the new ones are added. Without
                        // the clear, each firmware update would append duplicates to the old list.
                        entity.deviceData.toBuilder().setDeviceInfo(
                            entity.deviceData.deviceInfo.toBuilder()
                                .setDeviceVersion(firmwareVersion)
                                .clearSubComponentInfo()
                                .addAllSubComponentInfo(subComponentInfos)
                        )
                    } else {
                        entity.deviceData.toBuilder().setBleDeviceInfo(
                            entity.deviceData.bleDeviceInfo.toBuilder()
                                .setDeviceVersion(firmwareVersion)
                                .clearSubComponentInfo()
                                .addAllSubComponentInfo(subComponentInfos)
                        )
                    }

                // Stores both a formatted version string for quick reads and the full
                // re-serialized DeviceData bytes. The two should therefore stay consistent.
                dao.updateFirmwareVersion(
                    user.userId,
                    uuid.uuid,
                    firmwareVersion.formatProductVersion(),
                    deviceData.build().toByteArray()
                )
            }
        }
    }

    override suspend fun setGeneralDndSettings(
        uuid: DeviceUuid,
        state: DoNotDisturbState,
        startTime: LocalTime,
        endTime: LocalTime
    ) {
        Logger.verbose(NAME, "setGeneralDndSettings: $uuid --> $state, $startTime, $endTime")
        editSettings(uuid, syncNeeded = true) {
            doNotDisturbSettings {
                set(state, startTime, endTime)
            }
        }
    }

    override suspend fun setLanguagesJson(uuid: DeviceUuid, languagesJson: String) {
        Logger.verbose(NAME, "setLanguagesJson: $uuid --> $languagesJson")
        dao.getDeviceEntity(user.userId, uuid.uuid)?.let { entity ->
            if (entity.languagesJson != languagesJson) {
                dao.updateLanguagesJson(user.userId, uuid.uuid, languagesJson)
            }
        }
    }

    override suspend fun setLastFirmwareUpdateCheckTimeStamp(uuid: DeviceUuid, timestamp: Long) {
        Logger.verbose(NAME, "setLastFirmwareUpdateCheckTimeStamp: $uuid --> $timestamp")
        // The timestamp is taken as epoch milliseconds by the DateTime(long) constructor.
        dao.updateLastFirmwareUpdateCheckTime(user.userId, uuid.uuid, DateTime(timestamp))
    }

    override suspend fun setLastSyncTime(uuid: DeviceUuid, timestamp: Long) {
        Logger.verbose(NAME, "setLastSyncTime: $uuid --> $timestamp")
        dao.updateLastDeviceSyncTime(user.userId, uuid.uuid, DateTime(timestamp))
    }

    override suspend fun setMediaControlSettings(
        uuid: DeviceUuid,
        mediaControlMode: MediaControlMode
    ) {
        Logger.verbose(NAME, "setMediaControlSettings: $uuid --> $mediaControlMode")
        // The edit happens only if a settings row exists. The change event below is still emitted
        // when none does.
        editSettings(uuid, syncNeeded = true) {
            mediaControlSettings {
                this.mediaControlMode = mediaControlMode
            }
        }

        // Emits the mode that was requested rather than re-reading the stored settings. It
        // suspends until current collectors have taken it.
        UpdatedMediaControlSettings(
            uuid = uuid,
            mediaControlSettings = MediaControlSettings(mediaControlMode)
        ).let { updatedMediaControlSettings ->
            mediaControlSettingsChanged.emit(updatedMediaControlSettings)
        }
    }

    override suspend fun setNextDeviceTelemetrySyncAllowed(uuid: DeviceUuid, time: Long) {
        Logger.verbose(NAME, "setNextDeviceTelemetrySyncAllowed: $uuid --> $time")
        dao.updateNextDeviceTelemetrySyncAllowedMillis(user.userId, uuid.uuid, time)
    }

    override fun setNextErrorLogSyncAllowedBlocking(uuid: DeviceUuid, time: Long) =
        runBlocking { setNextDeviceTelemetrySyncAllowed(uuid, time) }

    override suspend fun setRightHanded(uuid: DeviceUuid, enabled: Boolean) {
        Logger.verbose(NAME, "setRightHanded: $uuid --> $enabled")
        editSettings(uuid, syncNeeded = true) {
            generalSettings {
                rightHanded = enabled
                // Keeps location consistent with handedness: true maps to the right wrist and
                // false to the left, the inverse of setDeviceLocation.
                setLocation(if (enabled) DeviceLocation.WRIST_RIGHT else DeviceLocation.WRIST_LEFT)
            }
        }
    }

    override suspend fun setSalesRegion(uuid: DeviceUuid, salesRegion: String) {
        Logger.verbose(NAME, "setSalesRegion: $uuid --> $salesRegion")
        dao.getDeviceEntity(user.userId, uuid.uuid)?.let { entity ->
            if (entity.salesRegion == null) {
                dao.updateSalesRegion(user.userId, uuid.uuid, salesRegion)
            }
        }
    }

    override suspend fun setSmartNotificationsSettings(
        uuid: DeviceUuid,
        smartNotificationsEnabled: Boolean,
        previewEnabled: Boolean,
        dndEnabled: Boolean,
        dndStartTime: LocalTime,
        dndEndTime: LocalTime,
        onDuringTraining: Boolean,
        onWhenNotTraining: Boolean
    ) {
        Logger.verbose(
            NAME,
            "setSmartNotificationsSettings: $uuid --> $smartNotificationsEnabled, $previewEnabled, $dndEnabled, $dndStartTime, $dndEndTime, $onDuringTraining, $onWhenNotTraining"
        )
        // All seven values are written in one edit, so the stored section never holds a
        // half-applied mix of old and new fields.
        editSettings(uuid, syncNeeded = true) {
            smartNotificationsSettings {
                setEnabled(smartNotificationsEnabled)
                setPreviewEnabled(previewEnabled)
                setOnDuringTraining(onDuringTraining)
                setOnWhenNotTraining(onWhenNotTraining)
                doNotDisturb {
                    setEnabled(dndEnabled)
                    setTime(dndStartTime, dndEndTime)
                }
            }
        }

        // Re-reads what was actually stored and emits that model. If no settings row exists, or
        // the section is absent, no event is sent.
        dao.getDeviceSettings(user.userId, uuid.uuid)
            ?.settings
            ?.smartWatchNotificationSettings
            ?.toModel()
            ?.let { smartWatchNotificationSettings ->
                smartWatchNotificationSettingsChanged.emit(
                    UpdatedSmartWatchNotificationSettings(
                        uuid = uuid,
                        smartWatchNotificationSettings = smartWatchNotificationSettings
                    )
                )
            }
    }

    override suspend fun setStravaSegmentNotificationEnabled(uuid: DeviceUuid, enabled: Boolean) {
        Logger.verbose(NAME, "setStravaSegmentNotificationEnabled: $uuid --> $enabled")
        editSettings(uuid, syncNeeded = true) {
            stravaSegmentsSettings {
                // The receiver inside stravaSegmentsSettings is that section's builder, so
                // setEnabled affects only this section.
                setEnabled(enabled)
            }
        }
    }

    override suspend fun setSupportsAutomaticTrainingDetection(uuid: DeviceUuid, value: Boolean) {
        Logger.verbose(NAME, "setSupportsAutomaticTrainingDetection: $uuid --> $value")
        // Capability flags like this one are plain DAO column writes; they do not go through
        // editSettings and do not mark the settings for sync.
        dao.setSupportsAutomaticTrainingDetection(user.userId, uuid.uuid, value)
    }

    override suspend fun setSupportsExerciseRecording(uuid: DeviceUuid, value: Boolean) {
        Logger.verbose(NAME, "setSupportsExerciseRecording: $uuid --> $value")
        dao.setSupportsExerciseRecording(user.userId, uuid.uuid, value)
    }

    override suspend fun setSupportsFindMyDevice(uuid: DeviceUuid, value: Boolean) {
        Logger.verbose(NAME, "setSupportsFindMyDevice: $uuid --> $value")
        dao.setSupportsFindMyDevice(user.userId, uuid.uuid, value)
    }

    override suspend fun setSupportsFindMyPhone(uuid: DeviceUuid, value: Boolean) {
        Logger.verbose(NAME, "setSupportsFindMyPhone: $uuid --> $value")
        dao.setSupportsFindMyPhone(user.userId, uuid.uuid, value)
    }

    override suspend fun setSupportsInactivityAlert(uuid: DeviceUuid, value: Boolean) {
        Logger.verbose(NAME, "setSupportsInactivityAlert: $uuid --> $value")
        dao.setSupportsInactivityAlert(user.userId, uuid.uuid, value)
    }

    override suspend fun setSupportsMultipleAlarms(uuid: DeviceUuid, value: Boolean) {
        Logger.verbose(NAME, "setSupportsMultipleAlarms: $uuid --> $value")
        dao.setSupportsMultipleAlarms(user.userId, uuid.uuid, value)
    }

    override suspend fun setSyncNeeded(uuid: DeviceUuid, syncNeeded: Boolean) {
        Logger.verbose(NAME, "setSyncNeeded: $uuid --> $syncNeeded")
        dao.updateSyncNeeded(user.userId, uuid.uuid, syncNeeded)
    }

    override fun setSyncNeededBlocking(uuid: DeviceUuid, syncNeeded: Boolean) {
        Logger.verbose(NAME, "setSyncNeededBlocking: $uuid --> $syncNeeded")
        runBlocking {
            // Delegates to the suspend version while blocking the calling thread.
            setSyncNeeded(uuid, syncNeeded)
        }
    }

    override suspend fun setTelemetryEnabled(uuid: DeviceUuid, enabled: Boolean) {
        Logger.debug(NAME, "setTelemetryEnabled: $uuid --> $enabled")
        // syncNeeded = false, as with setDayLightSaving; the other settings writers in this class
        // pass true.
        editSettings(uuid, syncNeeded = false) {
            telemetrySettings {
                setTelemetryEnabled(enabled)
            }
        }
    }

    override suspend fun setVoiceFeedbackSupported(uuid: DeviceUuid, supported: Boolean) {
        Logger.verbose(NAME, "setVoiceFeedbackSupported: $uuid --> $supported")
        dao.updateSupportsVoiceFeedback(user.userId, uuid.uuid, supported)
    }

    override suspend fun updateExerciseRecordingNotificationsEnabled(
        uuid: DeviceUuid,
        value: Boolean
    ) {
        Logger.verbose(NAME, "updateExerciseRecordingNotificationsEnabled: $uuid --> $value")
        dao.updateExerciseRecordingNotificationsEnabled(user.userId, uuid.uuid, value)
    }

    override suspend fun updateFavouriteTargets(
        uuid: DeviceUuid,
        favouriteTargets: String?,
        favouriteTargetsModified: DateTime?
    ) {
        Logger.verbose(
            NAME,
            "updateFavouriteTargets: $uuid -> ${favouriteTargetsModified} : $favouriteTargets"
        )
        dao.updateFavouriteTargetList(
            user.userId,
            uuid.uuid,
            favouriteTargets,
            favouriteTargetsModified ?: DateTime.now()
        )
    }

    override suspend fun updateFirmwareUpdateInfos(updates: List<FirmwareUpdateInfo>) {
        Logger.verbose(NAME, "updateFirmwareUpdateInfos")
        // Each update is inserted and then stamps that device's last-check time with now. N
        // updates mean 2N DAO calls, with no transaction visible here.
        updates.forEach { update ->
            dao.createFirmwareUpdateInfo(update.toEntity(user.userId))
            dao.updateLastFirmwareUpdateCheckTime(user.userId, update.uuid, DateTime.now())
        }
    }

    override suspend fun deleteFirmwareUpdateInfos(uuids: List<DeviceUuid>) {
        Logger.verbose(NAME, "deleteFirmwareUpdateInfos: ${uuids.joinToString(", ")}")
        // Maps the device UUIDs to their raw strings for the DAO.
        dao.deleteFirmwareUpdateInfos(user.userId, uuids.map { it.uuid })
    }

    override fun getAvailableDeviceFeaturesFlow(): Flow<AvailableUserDeviceFeatures> {
        Logger.verbose(NAME, "getAvailableDeviceFeaturesFlow")
        // getDevicesFlow already drops repeated rows; this second distinctUntilChanged drops
        // repeated mapped device lists before feature calculation.
        return AvailableDeviceFeaturesMapFlow(getDevicesFlow()
            .distinctUntilChanged())
    }

    override suspend fun getBatteryNotificationsEnabled(uuid: DeviceUuid): Boolean {
        Logger.verbose(NAME, "getBatteryNotificationsEnabled")
        // A logged-out user always reads false, without touching the database.
        if (user.isUserLoggedIn.not()) {
            return false
        }
        // A device with no row defaults to notifications enabled (true). The logged-out case above
        // returns false.
        return dao.getDeviceEntity(user.userId, uuid.uuid)?.batteryNotificationsEnabled ?: true
    }

    override suspend fun addOrUpdate(container: DataContainer) {
        Logger.debug(NAME, "addOrUpdate")
        // Only UserDeviceDomain is accepted. Any other domain skips the let and reaches the throw
        // below.
        val domain = Domain.fromId(container.metadata.domainId)
        (domain as? UserDeviceDomain)
            ?.let { _ ->
                container.data.unpack(DeviceData::class.java)
                    .let { deviceData ->
                        Logger.debug(NAME, "Got device data")
                        if (deviceData.hasBleDeviceInfo()) {
                            Logger.debug(NAME, "BLE device info found:")
                            Logger.debug(NAME, " - ${deviceData.bleDeviceInfo}")
                        }
                        if (deviceData.hasDeviceInfo()) {
                            Logger.debug(NAME, "Device info found:")
                            Logger.debug(NAME, " - ${deviceData.deviceInfo}")
                        }
                        // Failures while writing the device are logged and swallowed, so one bad
                        // container does not abort the caller's sync loop.
                        try {
                            createOrUpdateDevice(
                                uuid = DeviceUuid(uuid = container.metadata.id),
                                deviceData = deviceData
                            )
                        } catch (exception: Exception) {
                            Logger.error(NAME, "Failed to create device entry", exception)
                        }
                    }
            } ?: throw RuntimeException("DeviceDao does not support domain $domain")
    }

    private suspend fun createOrUpdateDevice(
        uuid: DeviceUuid,
        deviceData: DeviceData
    ) {
        // Protobuf getters never return null, so the has-checks are what turn an absent
        // sub-message into null here.
        val deviceInfo = if (deviceData.hasDeviceInfo()) deviceData.deviceInfo else null
        val bleDeviceInfo = if (deviceData.hasBleDeviceInfo()) deviceData.bleDeviceInfo.toModel() else null
        val creationTime = deviceData.registered
        Logger.debug(
            NAME,
            "createDevice(): ${creationTime.fromProtoSystemDateTime()} <-> $uuid"
        )

        // deviceInfo takes priority. Data that carries both deviceInfo and BLE info is classed as
        // a training computer, and neither gives UNKNOWN.
        val deviceType = when {
            deviceData.hasDeviceInfo() -> {
                Logger.debug(NAME, "--> Training computer")
                DeviceType.TRAINING_COMPUTER
            }
            deviceData.hasBleDeviceInfo() -> {
                Logger.debug(NAME, "--> Sensor")
                DeviceType.SENSOR
            }
            else -> {
                Logger.debug(NAME, "--> Unknown")
                DeviceType.UNKNOWN
            }
        }
        // The model name comes from deviceInfo, then from BLE info, and falls back to an empty
        // string. Any of these is looked up in the catalogue.
        val modelName = deviceInfo?.modelName ?: bleDeviceInfo?.modelName ?: ""
        val spec = deviceCatalogue.specFor(modelName)
        // An explicit product colour from deviceInfo wins. Otherwise the spec derives a colour
        // from the model name.
        val color : String = deviceInfo?.productColor ?: spec.parseColorFromModelName(modelName)
        Logger.info(
            NAME,
            "Mapped modelName $modelName to device model: ${spec.model}"
        )
        // A training computer's version is formatted from its PbVersion. A sensor's version comes
        // from its BLE model unchanged.
        val version =
            deviceInfo?.deviceVersion
                ?.formatProductVersion()
                ?: bleDeviceInfo?.deviceVersion

        // An existing row is updated in place and its settings are left alone. Only a brand-new
        // device gets default settings below.
        if (dao.getDeviceEntity(user.userId, uuid.uuid) != null) {
            Logger.debug(NAME, "Existing device found -> updating device")
            dao.updateDeviceInformation(
                user.userId,
                uuid.uuid,
                modelName,
                color,
                deviceType,
                deviceData.toByteArray(),
                uuid.isPolarDevice,
                version
            )
        } else {
            Logger.debug(NAME, "No existing device -> creating new")
            // Constructor arguments are positional, so their order must match DeviceRoomEntity's
            // declaration. The registration time comes from deviceData.registered.
            DeviceRoomEntity(
                uuid.uuid,
                user.userId,
                modelName,
                color,
                deviceType,
                uuid.isPolarDevice,
                deviceData,
                -1,
                null,
                version,
                creationTime.fromProtoSystemDateTime(),
                null,
                null,
                null,
                null,
                null,
                DateTime(0L),
                0L,
                0L,
                true,
                false,
                if (deviceInfo?.hasSalesRegion() == true) deviceInfo.salesRegion else null,
                spec.model == DeviceModel.HONDA || spec.model == DeviceModel.TRIUMPH,
                false,
                false,
                false,
                false,
                null,
                false,
                false,
                false
            )
                .let { entity ->
                    dao.createDevice(entity)
                }

            // New devices start with left-wrist, not-right-handed general settings, which matches
            // what setRightHanded(false) would store.
            DeviceSettingsRoomEntity(
                userId = user.userId,
                uuid = uuid.uuid,
                settings =
                    newSettings {
                        generalSettings {
                            rightHanded = false
                            setLocation(DeviceLocation.WRIST_LEFT)
                        }
                    }
            ).let { entity ->
                dao.createSettings(entity)
            }
        }

        // Devices without BLE info, such as training computers, stop here. Everything below writes
        // BLE child rows, and it runs on updates as well as on creation.
        if (bleDeviceInfo == null) {
            return
        }
        Logger.debug(NAME, "Device has BLE info, creating room entry...")
        bleDeviceInfo
            .let {
                // Copies every field of the BLE model into its Room row. MAC and MAC type become
                // null together when the model has no MAC.
                BleDeviceInfoRoomEntity(
                    userId = user.userId,
                    uuid = uuid.uuid,
                    paired = it.pairedTime,
                    lastModified = it.lastModified,
                    manufacturer = it.manufacturer,
                    deletedTimestamp = it.deletedTime,
                    mac = it.mac?.mac,
                    macType = it.mac?.macType,
                    deviceId = it.deviceId,
                    name = it.name,
                    batteryLevel = it.batteryLevel,
                    manufacturerName = it.manufacturerName,
                    modelName = it.modelName,
                    peerLtk = it.peerLtk,
                    peerIrk = it.peerIrk,
                    peerCsrk = it.peerCsrk,
                    peerRand = it.peerRand,
                    peerEdiv = it.peerEdiv,
                    encrKeySize = it.encryptionKeySize,
                    distributedKeys = it.distributedKeys,
                    authenticated = it.authenticated,
                    sensorLocation = it.sensorLocation,
                    obsoleteDeviceVersion = it.obsoleteDeviceVersion,
                    secondarySoftwareVersion = it.secondarySoftwareVersion,
                    serialNumber = it.serialNumber,
                    localLtk = it.localLtk,
                    localRand = it.localRand,
                    localEdiv = it.localEdiv,
                    deviceAppearance = it.appearance,
                    partOfDistributedPowerSystem = it.partOfDistributedPowerSystem,
                    hardwareCode = it.hardwareCode,
                    deviceVersion = it.deviceVersion,
                    connectionFeatures = it.connectionFeatures,
                    systemId = it.systemId
                )
            }
            .let { bleDeviceEntity ->
                dao.createBleDeviceInfo(bleDeviceEntity)
            }

        Logger.debug(NAME, "Creating BLE feature entries...")
        // Writes one row per feature in availableFeatures; an empty list writes nothing.
        bleDeviceInfo.availableFeatures.forEach { deviceFeatureType ->
            BleDeviceFeatureRoomEntity(
                userId = user.userId,
                uuid = uuid.uuid,
                feature = deviceFeatureType
            )
                .let {
                    dao.createBleDeviceFeature(it)
                }
        }

        Logger.debug(NAME, "Creating BLE service entries...")
        // Each service row must be inserted before its characteristics, because the value returned
        // by createBleDeviceService is stored as their serviceId.
        bleDeviceInfo.services.forEach { service ->
            BleDeviceServiceRoomEntity(
                serviceUuid = service.serviceUuid,
                userId = user.userId,
                deviceUuid = uuid.uuid
            )
                .let {
                    dao.createBleDeviceService(it)
                }
                .let { serviceId ->
                    service.characteristics.forEach { characteristic ->
                        BleDeviceCharacteristicRoomEntity(
                            handle = characteristic.handle,
                            type = characteristic.type,
                            serviceId = serviceId
                        )
                            .let {
                                // Each characteristic records its handle and type under the
                                // service's returned id.
                                dao.createBleDeviceCharacteristic(it)
                            }
                    }
                }
        }

        Logger.debug(NAME, "Creating BLE user data entries...")
        // Writes one row per BLE user entry, keeping both the user index and the device-side user
        // index plus consent.
        bleDeviceInfo.userData.forEach { bleUser ->
            BleDeviceUserDataRoomEntity(
                userId = user.userId,
                userIndex = bleUser.userIndex,
                deviceUserIndex = bleUser.deviceUserIndex,
                consent = bleUser.consent,
                uuid = uuid.uuid
            )
                .let {
                    dao.createBleDeviceUserData(it)
                }
        }

        Logger.debug(NAME, "Creating BLE subcomponent entries...")
        // Writes one row per subcomponent, with its name, version and required version.
        bleDeviceInfo.subComponentInfos.forEach { subcomponent ->
            BleDeviceSubcomponentInfoRoomEntity(
                name = subcomponent.name,
                obsoleteRequiredVersion = subcomponent.obsoleteRequiredVersion,
                version = subcomponent.version,
                userId = user.userId,
                uuid = uuid.uuid
            )
                .let {
                    dao.createBleDeviceSubcomponentInfo(it)
                }
        }
        Logger.debug(NAME, "BLE info handling done.")
    }

    /**
     * Reads the stored settings, applies block to a builder via edit together with the sync flag,
     * and writes back a copy of the same row. Without a settings row the block never runs. Two
     * edits running concurrently can overwrite each other, since read and write are separate
     * calls.
     */
    private suspend fun editSettings(
        uuid: DeviceUuid,
        syncNeeded: Boolean,
        block: UserDeviceSettings.PbUserDeviceSettings.Builder.() -> Unit
    ) {
        dao.getDeviceSettings(user.userId, uuid.uuid)?.let { entity ->
            val settings = entity.settings.edit(syncNeeded, block)
            dao.updateDeviceSettings(entity.copy(settings = settings))
        }
    }

    // Emits change events only for settings that are new or differ from the stored ones.
    private suspend fun emitSettingChangedIfNeeded(
        uuid: DeviceUuid,
        oldSettings: UserDeviceSettings.PbUserDeviceSettings?,
        newSettings: UserDeviceSettings.PbUserDeviceSettings?
    ) {
        // Each section becomes a model only when present in the protobuf. Otherwise it is null,
        // and "absent" is then treated as different from any present value.
        val oldMediaControlSettings =
            if (oldSettings?.hasMediaControlSettings() == true) oldSettings.mediaControlSettings.toModel() else null
        val oldSmartWatchNotificationSettings =
            if (oldSettings?.hasSmartWatchNotificationSettings() == true) oldSettings.smartWatchNotificationSettings.toModel() else null
        val newMediaControlSettings =
            if (newSettings?.hasMediaControlSettings() == true) newSettings.mediaControlSettings.toModel() else null
        val newSmartWatchNotificationSettings =
            if (newSettings?.hasSmartWatchNotificationSettings() == true) newSettings.smartWatchNotificationSettings.toModel() else null

        // For example, old settings with no media section and new settings with one produce an
        // event. If both are present and isSameAs is true, nothing is emitted. If the new settings
        // lack the section, nothing is emitted even when the old ones had it.
        if (newMediaControlSettings != null &&
            (oldMediaControlSettings == null || !oldMediaControlSettings.isSameAs(newMediaControlSettings))
        ) {
            mediaControlSettingsChanged.emit(UpdatedMediaControlSettings(uuid, newMediaControlSettings))
        }

        if (newSmartWatchNotificationSettings != null &&
            (oldSmartWatchNotificationSettings == null ||
                !oldSmartWatchNotificationSettings.isSameAs(newSmartWatchNotificationSettings))
        ) {
            smartWatchNotificationSettingsChanged.emit(
                UpdatedSmartWatchNotificationSettings(uuid, newSmartWatchNotificationSettings)
            )
        }
    }

    /**
     * Picks the strongest capability across all devices. For [NOT_SUPPORTED, CARDIO_LOAD_LITE,
     * NOT_SUPPORTED] the result is CARDIO_LOAD_LITE, and an empty list gives NOT_SUPPORTED.
     */
    internal fun checkAnyDeviceSupportsTrainingLoadPro(devices: List<DaoDeviceData>): TrainingLoadProCapability =
        if (devices.isEmpty()) {
            TrainingLoadProCapability.NOT_SUPPORTED
        } else {
                // Each device's capability comes from its catalogue spec combined with its
                // firmware version, so a firmware update can change the result.
                devices.fold(TrainingLoadProCapability.NOT_SUPPORTED) { trainingLoad, device ->
                val load = DeviceFeatures(
                    deviceCatalogue.specFor(device.device.modelName),
                    device.device.firmwareVersion
                )
                    .supportedTrainingLoadCapability
                when (load) {
                    // This return leaves the whole function at once, not just the fold lambda. The
                    // first device with TRAINING_LOAD_PRO ends the scan, and later devices are
                    // never evaluated.
                    TrainingLoadProCapability.TRAINING_LOAD_PRO -> return TrainingLoadProCapability.TRAINING_LOAD_PRO
                    TrainingLoadProCapability.CARDIO_LOAD_LITE -> TrainingLoadProCapability.CARDIO_LOAD_LITE
                    // NOT_SUPPORTED keeps the running value, so an earlier CARDIO_LOAD_LITE is not
                    // downgraded by later devices.
                    TrainingLoadProCapability.NOT_SUPPORTED -> trainingLoad
                }
            }
        }

    companion object {
        /**
         * Tag passed to every Logger call in this class.
         */
        private const val NAME = "DeviceRoomAccessor"
    }

    /**
     * The flows are created once per accessor instance. Collectors must subscribe to this same
     * instance to receive its events.
     */
    init {
        mediaControlSettingsChanged = MutableSharedFlow<UpdatedMediaControlSettings>()
        smartWatchNotificationSettingsChanged = MutableSharedFlow<UpdatedSmartWatchNotificationSettings>()
    }
}
