/*
 * Builds a DeviceData proto for either a connected training computer or a BLE sensor, and records
 * it on the account through addDeviceToAccount, which both register overloads share. The training
 * computer path then runs its steps in a fixed order: user identifier, settings exchange, info,
 * settings and sport syncs, backup, and firmware update info. It emits progress after each step
 * and turns any exception into an unsuccessful result. The sensor path emits no progress and lets
 * its exceptions reach the caller. Both overloads do their remote and device work on the IO
 * dispatcher.
 */
package fi.velvotro.polarflow.data.deviceregistration

import app.repository.DeviceSettingsStore
import com.google.protobuf.Any
import com.google.protobuf.ByteString
import com.google.protobuf.Timestamp
import com.velvotro.services.product.api.ProductServiceModelProto
import com.velvotro.sync.transport_messages.SyncTransportProto
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager
import fi.velvotro.polarflow.core.deviceaccess.DeviceConnection
import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.ProductVersions
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizer
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerUtils
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.device.sync.DeviceApi
import fi.velvotro.polarflow.data.device.sync.DeviceDev
import fi.velvotro.polarflow.data.device.sync.DeviceInfoSync
import fi.velvotro.polarflow.data.device.sync.DeviceSettingsSync
import fi.velvotro.polarflow.data.device.sync.FirmwareUpdateInfoSync
import fi.velvotro.polarflow.data.deviceLanguage.LanguageRepository
import fi.velvotro.polarflow.data.favourites.FavouriteApi
import fi.velvotro.polarflow.data.sportprofile.sync.DefaultSportProfileSync
import fi.velvotro.polarflow.data.sportprofile.sync.SportProfileSync
import fi.velvotro.polarflow.data.sports_data.sync.SportSync
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.CurrentDeviceReceiver
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.polarflow.models.device.utils.DeviceUtils
import fi.velvotro.polarflow.models.sensor_model.SensorRegisterInfo
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogChange
import fi.velvotro.polarflow.models.sync.changelogsync.UserDeviceDomain
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext
import network.NetworkConnectionStatusProvider
import notifications.NotificationServiceManager
import orchestration.SyncOrchestrator
import org.joda.time.DateTime

/**
 * Registers a device to the user's account: a training computer found in the first time use, or a
 * BLE sensor. The device entry is stored as a change of the user device domain and sent to the
 * remote; a training computer then gets the user identifier and settings written and its sports,
 * sport profiles and data synced, reporting progress 0..100 on [progressFlow].
 */
class DeviceRegisterSync(
    private val dao: DeviceDao,
    private val api: DeviceApi,
    private val dev: DeviceDev,
    private val changelogSynchronizer: ChangelogSynchronizer,
    private val changelogSynchronizerDatabaseAccessor: ChangelogSynchronizerDatabaseAccessor,
    private val deviceManager: DeviceConnection,
    private val networkConnectionStatusProvider: NetworkConnectionStatusProvider,
    private val user: CurrentUserProvider,
    private val deviceSettingsSync: DeviceSettingsSync,
    private val syncManager: SyncManager,
    private val deviceBackupSync: DeviceBackupSync,
    private val userData: DeviceSettingsStore,
    private val sportSync: SportSync,
    private val deviceInfoSync: DeviceInfoSync,
    private val defaultSportProfileSync: DefaultSportProfileSync,
    private val sportProfileSync: SportProfileSync,
    private val syncTaskMediator: SyncOrchestrator,
    private val currentDeviceReceiver: CurrentDeviceReceiver,
    private val notificationServiceManager: NotificationServiceManager,
    private val languageRepository: LanguageRepository,
    private val firmwareUpdateInfoSync: FirmwareUpdateInfoSync,
    private val favouriteApi: FavouriteApi,
) {
    /**
     * There is no replay, so a collector sees only values emitted after it subscribes, and with no
     * collector emit drops the value. The one extra slot lets a single value wait for a slow
     * collector before emit suspends.
     */
    private val _progressFlow = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /**
     * Registration progress in percent, 0..100, while [register] of a training computer runs.
     */
    val progressFlow: SharedFlow<Int> = _progressFlow.asSharedFlow()

    /**
     * The clamp keeps the reported value in range whatever the caller computes, so a backup
     * fraction above 1.0 still tops out at 100.
     */
    private suspend fun emitProgress(percent: Int) {
        _progressFlow.emit(percent.coerceIn(0, 100))
    }

    /**
     * Registers the connected training computer [deviceUuid]. Never throws: a missing connection or
     * a failing step gives a result whose success is false; the device is set as the current device
     * only after every step has run.
     */
    suspend fun register(deviceUuid: DeviceUuid): DeviceRegistrationResult = withContext(Dispatchers.IO) {
        // Returned as created when the preconditions fail or a step throws, so the caller sees
        // only the fields set before the failure.
        val result = DeviceRegistrationResult()
        val remoteAvailable = networkConnectionStatusProvider.isConnected()
        val deviceAvailable = deviceManager.isConnectedTo(deviceUuid)
        // Both the network and the device connection are checked before any progress is emitted; a
        // failed check emits nothing.
        if (!remoteAvailable || !deviceAvailable) {
            Logger.warn(TAG, "Cannot register $deviceUuid: remote available $remoteAvailable, device available $deviceAvailable")
            return@withContext result
        }
        try {
            emitProgress(0)
            // The device's own info is the content of the account entry, so a missing reply ends
            // the run here through the catch below.
            val deviceInfo: ProductServiceModelProto.PbDeviceInfo = dev.getDeviceInfo()
                ?: throw IllegalStateException("Device info could not be read from the device")
            Logger.debug(TAG, "Registering ${deviceInfo.modelName} $deviceUuid")
            val deviceData = ProductServiceModelProto.DeviceData.newBuilder()
                .setRegistered(DateTimeUtils.toProtoSystemDateTime(DateTime.now()))
                .setDeviceInfo(deviceInfo)
                .build()
            // Throws when the remote rejects the entry, which skips every later step, including
            // setting the current device.
            addDeviceToAccount(deviceUuid, deviceData)
            emitProgress(10)

            // A failed identifier request throws, so the settings and data syncs run only for a
            // device the remote gave an identifier for.
            writeUserIdentifier(deviceUuid)
            emitProgress(20)

            syncDeviceSettings(deviceUuid)
            emitProgress(30)

            // These tasks run one after another through the sync manager; the firmware update task
            // further down is the only one passed false as its first flag.
            executeSync(syncManager, deviceInfoSync.createSyncTask(deviceUuid), true, true)
            executeSync(syncManager, deviceSettingsSync.createDeviceSettingsSyncTask(deviceUuid), true, true)
            executeSync(syncManager, sportSync.getDefaultFullSyncTask(deviceUuid), true, true)
            emitProgress(40)

            // The backup sync reports 0.1..1.0; it fills the span from 40 to 90.
            deviceBackupSync.execute(deviceUuid, true, true) { backupProgress ->
                emitProgress(40 + (backupProgress * 50).toInt())
            }

            // Firmware update info is fetched for this one device only; progress then moves from
            // the backup's 90 to 95.
            executeSync(syncManager, firmwareUpdateInfoSync.createSyncTask(listOf(deviceUuid), false), false, true)
            emitProgress(95)

            // The device is read back from the local store after the syncs, so its entry must be
            // there by now; a missing one fails the registration.
            val device = dao.getDevice(deviceUuid)
                ?: throw IllegalStateException("Registered device $deviceUuid not found locally")
            result.device = device
            result.settings = dao.getDeviceSettings(deviceUuid)
            // A failed language load leaves the languages null without failing the registration.
            result.deviceLanguages = loadDeviceLanguages(device)
            // The introduction flags follow the features of the stored device; for example, a
            // device without GPS support gets no GPS introduction.
            result.show247Introduction = device.features.supportsActivity()
            result.showSleepIntroduction = device.features.supportsSleepPlusStages()
            result.showGpsIntroduction = device.features.supportsGps()

            // Reached only after every step above has succeeded, so a failed registration leaves
            // the current device unchanged.
            currentDeviceReceiver.setCurrentDevice(device)
            notificationServiceManager.notifyStateChanged()
            result.success = true
            emitProgress(100)
            Logger.debug(TAG, "Registration of $deviceUuid done")
        } catch (e: Exception) {
            // The exception is only logged; success stays unset because setting it is the last
            // step of the try.
            Logger.error(TAG, "Registration of $deviceUuid failed", e)
        }
        result
    }

    /**
     * Registers a BLE sensor to the user's account. Throws when the network is not available or the
     * remote does not accept the new device.
     */
    suspend fun register(sensorInfo: SensorRegisterInfo) = withContext(Dispatchers.IO) {
        // Unlike the training computer overload, a missing network throws here instead of
        // returning a result.
        if (!networkConnectionStatusProvider.isConnected()) {
            throw RemoteErrorInRequestException("Network not available for registering sensor ${sensorInfo.deviceUuid}")
        }
        // One timestamp serves as the paired, last modified and registered time.
        val now = DateTimeUtils.toProtoSystemDateTime(DateTime.now())
        val bleDevice = ProductServiceModelProto.PbBleDevice.newBuilder()
            .setPaired(now)
            .setLastModified(now)
            .setManufacturer(
                if (sensorInfo.manufacturerName.contains("polar", ignoreCase = true)) {
                    ProductServiceModelProto.PbDeviceManufacturerType.MANUFACTURER_POLAR
                } else {
                    ProductServiceModelProto.PbDeviceManufacturerType.MANUFACTURER_OTHER
                }
            )
            .setDeviceId(sensorInfo.deviceUuid.uuid)
            .setName(sensorInfo.deviceName)
            .setManufacturerName(truncateToBytes(sensorInfo.manufacturerName, BLE_DEVICE_MANUFACTURER_NAME_MAX_BYTE_LENGTH))
            .setModelName(sensorInfo.bluetoothDisModelName)
            .setHardwareCode(sensorInfo.hardwareCode)
        // The MAC is set only when one can be derived from the device UUID, and it is stored as
        // the UTF-8 bytes of its text form.
        DeviceUtils.getDeviceMac(sensorInfo.deviceUuid)?.let { mac ->
            bleDevice.setMac(ProductServiceModelProto.PbBleMac.newBuilder().setMac(ByteString.copyFromUtf8(mac)))
        }
        // A firmware version that does not parse leaves the device version unset.
        ProductVersions.parseProductVersion(sensorInfo.firmwareVersion)?.let { version ->
            bleDevice.setDeviceVersion(version)
        }
        val deviceData = ProductServiceModelProto.DeviceData.newBuilder()
            .setRegistered(now)
            .setBleDeviceInfo(bleDevice)
            .build()
        // A failed send throws out of this overload to the caller.
        addDeviceToAccount(sensorInfo.deviceUuid, deviceData)
        Logger.debug(TAG, "Sensor ${sensorInfo.bluetoothDisModelName} ${sensorInfo.deviceUuid} registered")
    }

    /**
     * Stores the device as an added user device and sends it to the remote; throws when the
     * remote does not take it.
     */
    private suspend fun addDeviceToAccount(deviceUuid: DeviceUuid, deviceData: ProductServiceModelProto.DeviceData) {
        // One time stamps both the metadata and the change. The change timestamp keeps whole
        // seconds only; for example, 12345678 ms becomes 12345 s.
        val time = DateTime.now()
        val container = SyncTransportProto.DataContainer.newBuilder()
            .setData(Any.pack(deviceData, "types.example"))
            .setMetadata(ChangelogSynchronizerUtils.createMetadata(UserDeviceDomain, deviceUuid.uuid, time))
            .build()
        val change = ChangelogChange(
            dataContainer = container,
            changeEventType = SyncTransportProto.ChangeEventType.ADD,
            changeEventTimestamp = Timestamp.newBuilder().setSeconds(time.millis / 1000L).build()
        )
        // The change is written locally before the remote call, so a failed send throws after the
        // change is already stored.
        changelogSynchronizerDatabaseAccessor.addOrUpdateData(dataContainers = listOf(change), isEdge = true)
        // The remote reports the domains it could not take; any entry counts as a failure of the
        // whole registration.
        val failedDomains = changelogSynchronizer.addOrUpdateDataToRemote(listOf(container))
        if (failedDomains.isNotEmpty()) {
            throw RemoteErrorInRequestException("Sending device $deviceUuid to remote failed for domains $failedDomains")
        }
    }

    /**
     * Writes the user identifier given by the remote for this device to the device.
     */
    private suspend fun writeUserIdentifier(deviceUuid: DeviceUuid) {
        val response = api.getUserIdProto(user.userId, deviceUuid.uuid)
        val body = response.body()
        // A failed request or an empty body throws, since there is then no identifier to write.
        if (!response.isSuccessful || body == null) {
            throw RemoteErrorInRequestException("Error when getting user identification from remote: $response")
        }
        dev.writeUserIdentifier(body.toByteArray())
    }

    /**
     * Settings the account already holds for the device are written to it; otherwise the device's
     * own settings are sent to the remote. Both ways they are stored locally.
     */
    private suspend fun syncDeviceSettings(deviceUuid: DeviceUuid) {
        val response = api.getDeviceSettings(user.userId, deviceUuid.uuid)
        // A failed request is handled like an account without settings, so the device's own
        // settings are posted instead.
        val remoteSettings = if (response.isSuccessful) response.body() else null
        if (remoteSettings != null) {
            // The account's settings overwrite the device's settings and are then stored locally.
            dev.writeDeviceSettings(remoteSettings.toByteArray())
            dao.setDeviceSettings(deviceUuid, remoteSettings)
            return
        }
        // A device with no readable settings leaves both the remote and the local store untouched.
        val deviceSettings = dev.getDeviceSettings() ?: return
        val postResponse = api.postSettings(user.userId, deviceUuid.uuid, deviceSettings)
        // A failed post is only logged; the device's settings are still stored locally.
        if (!postResponse.isSuccessful) {
            Logger.warn(TAG, "Posting device settings to remote failed: $postResponse")
        }
        dao.setDeviceSettings(deviceUuid, deviceSettings)
    }

    private fun loadDeviceLanguages(device: UserDevice) = try {
        // blockingGet waits on the calling thread, which during register is the IO dispatcher.
        languageRepository.getDeviceLanguages(device).blockingGet()
    } catch (e: Exception) {
        Logger.warn(TAG, "Loading device languages failed", e)
        null
    }

    /**
     * Cuts the text so that its UTF-8 form fits in [maxBytes], never splitting a character.
     */
    private fun truncateToBytes(text: String, maxBytes: Int): String {
        // Text already within the limit is returned as it is, without building a copy.
        if (text.toByteArray(Charsets.UTF_8).size <= maxBytes) return text
        val builder = StringBuilder()
        var bytes = 0
        var index = 0
        while (index < text.length) {
            // Stepping by code point keeps surrogate pairs together, so a character outside the
            // Basic Multilingual Plane is kept or dropped whole.
            val codePoint = text.codePointAt(index)
            val charText = String(Character.toChars(codePoint))
            val size = charText.toByteArray(Charsets.UTF_8).size
            // Stops at the first character that would pass the limit. For example, with a limit of
            // 64, 63 ASCII letters followed by an é (2 bytes) would total 65, so only the 63
            // letters are kept.
            if (bytes + size > maxBytes) break
            builder.append(charText)
            bytes += size
            index += Character.charCount(codePoint)
        }
        return builder.toString()
    }

    companion object {
        /**
         * Upper bound, in bytes, for a manufacturer name read over BLE.
         */
        private const val BLE_DEVICE_MANUFACTURER_NAME_MAX_BYTE_LENGTH = 64
        private const val TAG = "DeviceRegisterSync"
    }
}
