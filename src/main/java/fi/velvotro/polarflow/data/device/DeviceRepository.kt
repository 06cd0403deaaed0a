/*
 * Keeps a device data-access object behind one class and offers each device query and setting
 * update in up to three forms: suspend calls, flows or LiveData for observers, and blocking
 * wrappers built on runBlocking. Fire-and-forget setters launch their writes in a private scope,
 * so they return before the write finishes. The class also holds two pieces of in-memory state:
 * the current device, pushed in by setCurrentUserDevice, and a stream of voice-feedback capability
 * changes. The write in setVoiceFeedbackSupported feeds that stream, which drives
 * getIsVoiceFeedbackSupportedFlow. As a sync listener, it sends device analytics after device data
 * syncs.
 */
package fi.velvotro.polarflow.data.device

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor
import fi.velvotro.polarflow.data.changelogsync.SyncResultListener
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.BatteryStatusSource
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.polarflow.models.device.settings.AlarmMode
import fi.velvotro.polarflow.models.device.settings.AutomaticTrainingDetectionState
import fi.velvotro.polarflow.models.device.settings.DeviceLocation
import fi.velvotro.polarflow.models.device.settings.DoNotDisturbState
import fi.velvotro.polarflow.models.device.settings.MediaControlMode
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import org.joda.time.LocalTime

class DeviceRepository(
    private val dao: DeviceDao,
    private val analytics: Analytics,
    private val dispatcher: CoroutineDispatcher,
    private val currentDeviceProvider: CurrentDeviceProvider,
    internal val changelogSynchronizerDatabaseAccessor: ChangelogSynchronizerDatabaseAccessor
) : SyncResultListener {

    /**
     * SupervisorJob means one launched write or analytics job that fails does not cancel this
     * scope or the other jobs running in it.
     */
    private val coroutineScope = CoroutineScope(dispatcher + SupervisorJob())
    /**
     * Starts as UserDevice.unknownDevice and changes only through setCurrentUserDevice. Being a
     * StateFlow, it skips a new value that equals the current one.
     */
    private val currentDevice = MutableStateFlow(UserDevice.unknownDevice)
    /**
     * No replay and no buffer, so an event emitted while nobody collects is lost. This is why the
     * voice-feedback flow reads the stored value in onStart instead of waiting for an event.
     */
    private val onVoiceFeedbackCapabilityUpdated = MutableSharedFlow<DeviceUuid>()

    fun getAvailableDeviceFeaturesFlow() = dao.getAvailableDeviceFeaturesFlow()

    /**
     * The DAO read runs on the injected dispatcher, whatever context the caller is in.
     */
    suspend fun getBatteryNotificationsEnabled(deviceUuid: DeviceUuid) =
        withContext(dispatcher) { dao.getBatteryNotificationsEnabled(deviceUuid) }

    /**
     * Exposes the state flow as a read-only Flow. A new collector gets the latest value at once,
     * which is unknownDevice until a device has been set.
     */
    fun getCurrentDeviceFlow(): Flow<UserDevice> = currentDevice

    suspend fun getDevice(uuid: DeviceUuid) = dao.getDevice(uuid)

    /**
     * Blocks the calling thread until the DAO read finishes on the dispatcher. The other Blocking
     * methods below work the same way.
     */
    @Deprecated("")
    fun getDeviceBlocking(deviceUuid: DeviceUuid) = runBlocking(dispatcher) { dao.getDevice(deviceUuid) }

    fun getDeviceFlow(uuid: DeviceUuid) = dao.getDeviceFlow(uuid)

    @Deprecated("")
    fun getDeviceSettingsBlocking(deviceUuid: DeviceUuid) =
        runBlocking(dispatcher) { dao.getDeviceSettings(deviceUuid) }

    suspend fun getDevices(): List<UserDevice> = dao.getDevices()

    @Deprecated("")
    fun getDevicesBlocking(): List<UserDevice> = runBlocking(dispatcher) { dao.getDevices() }

    fun getDevicesFlow() = dao.getDevicesFlow()

    /**
     * Drops consecutive equal values, so observers are notified only when the flag actually
     * changes.
     */
    fun getExerciseRecordingNotificationsEnabled(deviceUuid: DeviceUuid) =
        dao.getExerciseRecordingNotificationsEnabled(deviceUuid).distinctUntilChanged()

    suspend fun getFirmwareVersion(uuid: DeviceUuid) = dao.getFirmwareVersion(uuid)

    fun getHasUserWristUnitFlow() = dao.getHasUserWristUnit()

    // Emits the current support state first, then re-queries whenever this device's capability is updated
    fun getIsVoiceFeedbackSupportedFlow(deviceUuid: DeviceUuid) =
        onVoiceFeedbackCapabilityUpdated
            .filter { deviceUuid == it }
            .transform { emit(isVoiceFeedbackSupported(it)) }
            .onStart { emit(isVoiceFeedbackSupported(deviceUuid)) }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)

    fun getMediaControlSettingsChanged() = dao.getMediaControlSettingsChanged()

    @Deprecated("")
    fun getPolarDevicesBlocking(): List<UserDevice> =
        runBlocking(dispatcher) { dao.getPolarDevices() }

    fun getSmartNotificationSettingsChanged() = dao.getSmartNotificationSettingsChanged()

    /**
     * With advertising supported, every training computer device is returned. Otherwise UNKNOWN
     * and V650 models are dropped, so a list of V650, UNKNOWN and one other model returns only the
     * other model.
     */
    suspend fun getSupportedTrainingComputerDevices(advertisingSupported: Boolean): List<UserDevice> {
        return if (advertisingSupported) {
            getTrainingComputerDevices()
        } else {
            getTrainingComputerDevices().filter {
                it.deviceModel != DeviceModel.UNKNOWN &&
                    it.deviceModel != DeviceModel.V650
            }
        }
    }

    @Deprecated("")
    fun getSupportedTrainingComputerDevicesBlocking(advertisingSupported: Boolean): List<UserDevice> =
        runBlocking(
            dispatcher
        ) { getSupportedTrainingComputerDevices(advertisingSupported) }

    /**
     * asLiveData collects the DAO flow only while the LiveData has active observers.
     */
    fun getSupportsAutomaticTrainingDetection(deviceUuid: DeviceUuid) =
        dao.getSupportsAutomaticTrainingDetectionFlow(deviceUuid).asLiveData()

    fun getSupportsExerciseRecording(deviceUuid: DeviceUuid) =
        dao.getSupportsExerciseRecording(deviceUuid).distinctUntilChanged().asLiveData()

    fun getSupportsFindMyDevice(deviceUuid: DeviceUuid) =
        dao.getSupportsFindMyDevice(deviceUuid)

    fun getSupportsFindMyPhone(deviceUuid: DeviceUuid) =
        dao.getSupportsFindMyPhone(deviceUuid)

    fun getSupportsInactivityAlert(deviceUuid: DeviceUuid) =
        dao.getSupportsInactivityAlert(deviceUuid)

    fun getSupportsMultipleAlarms(deviceUuid: DeviceUuid): LiveData<Boolean> =
        dao.getSupportsMultipleAlarmsFlow(deviceUuid).asLiveData()

    suspend fun getTrainingComputerDevices(): List<UserDevice> = dao.getTrainingComputerDevices()

    @Deprecated("")
    fun getTrainingComputerDevicesBlocking(): List<UserDevice> =
        runBlocking(dispatcher) { dao.getTrainingComputerDevices() }

    fun getTrainingLoadCapabilityFlow() = dao.getTrainingLoadCapabilityFlow()

    suspend fun isVoiceFeedbackSupported(deviceUuid: DeviceUuid): Boolean =
        withContext(Dispatchers.IO) { dao.isVoiceFeedbackSupported(deviceUuid) }

    /**
     * Reacts only to a ResultMap whose synced features include USER_DEVICE_DATA. Every other
     * result, including a map without that key, is ignored.
     */
    override fun onSyncResult(result: SyncTaskResult) {
        if (result is SyncTaskResult.ResultMap &&
            result.syncedFeatures.containsKey(PolarFeatureType.USER_DEVICE_DATA)
        ) {
            Logger.i(TAG, "Devices synced; sending analytics...")
            // The analytics work runs in the repository scope, so the sync callback returns
            // without waiting for the database read.
            coroutineScope.launch {
                val devices = dao.getDevices()
                val device = currentDeviceProvider.get()
                // A current device whose model is UNKNOWN is reported as null. This way the
                // placeholder device is never sent as the user's training computer.
                analytics.updateTrainingComputerProperty(devices, if (device.deviceModel == DeviceModel.UNKNOWN) null else device)
            }
        }
    }

    /**
     * Returns at once. The removal runs later in the repository scope and passes this repository
     * to removeDeviceLocally.
     */
    fun removeDevice(deviceUuid: DeviceUuid) {
        coroutineScope.launch { removeDeviceLocally(this@DeviceRepository, deviceUuid) }
    }

    fun setAlarmClock(deviceUuid: DeviceUuid, mode: AlarmMode, time: LocalTime) {
        coroutineScope.launch { dao.setAlarmClock(deviceUuid, mode, time) }
    }

    /**
     * The call blocks the caller until the DAO write finishes. Here runBlocking is given no
     * dispatcher, so the write starts on the calling thread instead of the injected dispatcher.
     */
    fun setAutomaticTrainingDetectionSettings(
        uuid: DeviceUuid,
        automaticTrainingDetectionState: AutomaticTrainingDetectionState,
        sensitivity: Int,
        minimumTrainingDurationSeconds: Int
    ) =
        runBlocking {
            dao.setAutomaticTrainingDetectionSettings(
                uuid,
                automaticTrainingDetectionState,
                sensitivity,
                minimumTrainingDurationSeconds
            )
        }

    /**
     * Fire-and-forget: a read made right after this call may still see the old value.
     */
    fun setBatteryNotificationsEnabled(deviceUuid: DeviceUuid, enabled: Boolean) {
        coroutineScope.launch { dao.setBatteryNotificationsEnabled(deviceUuid, enabled) }
    }

    /**
     * Stores the level together with the source that reported it, and runs in the caller's
     * coroutine context.
     */
    suspend fun setBatteryStatus(
        uuid: DeviceUuid,
        batteryLevel: Int,
        source: BatteryStatusSource
    ) = dao.setBatteryStatus(uuid, batteryLevel, source)

    /**
     * The device is kept in memory only. Collectors of getCurrentDeviceFlow receive it unless it
     * equals the current value.
     */
    fun setCurrentUserDevice(userDevice: UserDevice) {
        currentDevice.value = userDevice
    }

    suspend fun setDeviceLocation(uuid: DeviceUuid, location: DeviceLocation) =
        dao.setDeviceLocation(uuid, location)

    @Deprecated("")
    fun setDeviceLocationBlocking(deviceUuid: DeviceUuid, location: DeviceLocation) =
        runBlocking(dispatcher) { dao.setDeviceLocation(deviceUuid, location) }

    fun setExerciseRecordingNotificationsEnabled(deviceUuid: DeviceUuid, enabled: Boolean) {
        coroutineScope.launch {
            dao.updateExerciseRecordingNotificationsEnabled(deviceUuid, enabled)
        }
    }

    suspend fun setFindMyDeviceSupported(uuid: DeviceUuid, supported: Boolean) {
        dao.setSupportsFindMyDevice(uuid, supported)
    }

    suspend fun setFindMyPhoneSupported(uuid: DeviceUuid, supported: Boolean) {
        dao.setSupportsFindMyPhone(uuid, supported)
    }

    @Deprecated("")
    fun setGeneralDndSettingsBlocking(
        deviceUuid: DeviceUuid,
        state: DoNotDisturbState,
        startTime: LocalTime?,
        endTime: LocalTime?
    ) {
        runBlocking(dispatcher) {
            dao.setGeneralDndSettings(deviceUuid, state, startTime, endTime)
        }
    }

    @Deprecated("")
    fun setLanguagesBlocking(deviceUuid: DeviceUuid, languagesJson: String) {
        runBlocking(dispatcher) { dao.setLanguagesJson(deviceUuid, languagesJson) }
    }

    @Deprecated("")
    fun setLastFirmwareUpdateCheckTimeStampBlocking(
        deviceUuid: DeviceUuid,
        millis: Long
    ) {
        runBlocking(dispatcher) { dao.setLastFirmwareUpdateCheckTimeStamp(deviceUuid, millis) }
    }

    @Deprecated("")
    fun setMediaControlSettingsBlocking(
        deviceUuid: DeviceUuid,
        mode: MediaControlMode
    ) {
        runBlocking(dispatcher) { dao.setMediaControlSettings(deviceUuid, mode) }
    }

    suspend fun setRightHanded(uuid: DeviceUuid, rightHanded: Boolean) =
        dao.setRightHanded(uuid, rightHanded)

    @Deprecated("")
    fun setRightHandedBlocking(deviceUuid: DeviceUuid, rightHanded: Boolean) {
        runBlocking(dispatcher) { dao.setRightHanded(deviceUuid, rightHanded) }
    }

    @Deprecated("")
    fun setSmartNotificationsSettingsBlocking(
        deviceUuid: DeviceUuid,
        smartNotificationsSettingsEnabled: Boolean,
        smartNotificationsSettingsPreviewEnabled: Boolean,
        smartNotificationsSettingsDoNotDisturb: Boolean,
        smartNotificationsSettingsStartTime: LocalTime?,
        smartNotificationsSettingsEndTime: LocalTime?,
        smartNotificationsOnDuringTraining: Boolean,
        smartNotificationsOnOutsideTraining: Boolean
    ) {
        runBlocking(dispatcher) {
            dao.setSmartNotificationsSettings(
                deviceUuid,
                smartNotificationsSettingsEnabled,
                smartNotificationsSettingsPreviewEnabled,
                smartNotificationsSettingsDoNotDisturb,
                smartNotificationsSettingsStartTime,
                smartNotificationsSettingsEndTime,
                smartNotificationsOnDuringTraining,
                smartNotificationsOnOutsideTraining
            )
        }
    }

    @Deprecated("")
    fun setStravaSegmentNotificationEnabledBlocking(deviceUuid: DeviceUuid, enabled: Boolean) {
        runBlocking(dispatcher) { dao.setStravaSegmentNotificationEnabled(deviceUuid, enabled) }
    }

    @Deprecated("")
    fun setSyncNeededBlocking(deviceUuid: DeviceUuid, isSyncNeeded: Boolean) {
        runBlocking(dispatcher) { dao.setSyncNeeded(deviceUuid, isSyncNeeded) }
    }

    /**
     * The write comes before the emit, so a collector that re-reads on the event sees the new
     * value. The emit suspends until every active collector has taken the event, and it fires even
     * when the value did not change.
     */
    suspend fun setVoiceFeedbackSupported(deviceUuid: DeviceUuid, supported: Boolean) =
        withContext(Dispatchers.IO) {
            dao.setVoiceFeedbackSupported(deviceUuid, supported)
            onVoiceFeedbackCapabilityUpdated.emit(deviceUuid)
        }

    companion object {
        /**
         * Log tag used when a device sync triggers analytics.
         */
        private const val TAG = "DeviceRepository"
    }
}
