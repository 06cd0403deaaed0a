/*
 * Holds the on/off state of a phone alert and a device alert in memory, each published as a
 * StateFlow and switched off automatically after a timeout. It also forwards support flags and
 * enabled settings to the device repository and the two settings DAOs. Each status setter first
 * cancels its own pending timeout coroutine. For an active alert, it then launches a new timeout
 * on the main-dispatcher scope that clears the flag when alertMaximumDurationInSeconds elapses.
 * Both timeouts read that one shared duration, and a phone alert can overwrite it.
 */
package fi.velvotro.polarflow.data.findmyphone

import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.models.common.DeviceUuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

private const val TAG = "FindMyPhoneRepository"

class FindMyPhoneRepository(
    dispatcherProvider: DispatcherSet,
    private val deviceRepository: DeviceRepository,
    private val findMyPhoneSettingsDao: FindMyPhoneSettingsDao,
    private val findMyDeviceSettingsDao: FindMyDeviceSettingsDao
) {
    /**
     * False until setDeviceAlertStatus(true) is called. It is cleared by
     * setDeviceAlertStatus(false) or by the timeout coroutine.
     */
    private val _isDeviceAlertActive = MutableStateFlow(false)
    /**
     * Latest launched device timeout. It is cancelled at the start of every setDeviceAlertStatus
     * call, so at most one device timer is live.
     */
    private var deviceAlertTimeoutJob: Job? = null

    private val _isPhoneAlertActive = MutableStateFlow(false)
    private var phoneAlertTimeoutJob: Job? = null
    /**
     * Set true only by setPhoneAlertStoppedFromPhone and reset to false only when a phone alert is
     * activated. Deactivating the alert leaves it unchanged.
     */
    private val _isPhoneAlertStoppedFromPhone = MutableStateFlow(false)

    // The alert is cancelled after this duration. The phone alert duration may be overridden
    // using setPhoneAlertStatus()'s alertMaximumDurationSeconds parameter.
    var alertMaximumDurationInSeconds: Int = 30
        private set

    /**
     * Main dispatcher, and a shared Job for the phone and device alert timeouts.
     */
    private val scope = CoroutineScope(Job() + dispatcherProvider.main)

    /**
     * Typed as read-only Flow so that only this class writes the state. As StateFlows, they give
     * new collectors the current value and skip emitting a value equal to the current one.
     */
    val isPhoneAlertActive: Flow<Boolean>
        get() = _isPhoneAlertActive

    val isPhoneAlertStoppedFromPhone: Flow<Boolean>
        get() = _isPhoneAlertStoppedFromPhone

    val isDeviceAlertActive: Flow<Boolean>
        get() = _isDeviceAlertActive

    val findMyPhoneEnabled
        get() = findMyPhoneSettingsDao.findMyPhoneEnabled

    fun getDeviceSupportsFindMyDevice(deviceUuid: DeviceUuid) =
        deviceRepository.getSupportsFindMyDevice(deviceUuid)

    fun getDeviceSupportsFindMyPhone(deviceUuid: DeviceUuid) =
        deviceRepository.getSupportsFindMyPhone(deviceUuid)

    fun getFindMyDeviceEnabled(deviceUuid: DeviceUuid) =
        findMyDeviceSettingsDao.getFindMyDeviceEnabled(deviceUuid)

    fun setDeviceAlertStatus(active: Boolean) {
        Logger.verbose(TAG, "setDeviceAlertStatus: $active")
        // Cancelling first means a repeated activation restarts the timer. With the 30 s default,
        // activating at t=0 and again at t=20 s clears the flag at t=50 s. A cancelled job exits
        // its delay and never clears the flag.
        deviceAlertTimeoutJob?.cancel()
        if (active) {
            deviceAlertTimeoutJob = scope.launch {
                // The duration is read when the coroutine runs, so it reflects any override a
                // phone alert has stored. For example, 30 becomes 30000 ms.
                delay((alertMaximumDurationInSeconds.toLong()) * 1000)
                Logger.verbose(TAG, "Device alert timed out")
                if (_isDeviceAlertActive.value) {
                    _isDeviceAlertActive.value = false
                }
            }
        } else {
            // Only the device alert timeout is cancelled; a running phone alert timeout is kept.
            deviceAlertTimeoutJob = null
        }
        _isDeviceAlertActive.value = active
    }

    suspend fun setDeviceSupportsFindMyDevice(uuid: DeviceUuid, supported: Boolean) {
        deviceRepository.setFindMyDeviceSupported(uuid, supported)
    }

    suspend fun setDeviceSupportsFindMyPhone(uuid: DeviceUuid, supported: Boolean) {
        deviceRepository.setFindMyPhoneSupported(uuid, supported)
    }

    suspend fun setFindMyDeviceEnabled(uuid: DeviceUuid, enabled: Boolean) {
        findMyDeviceSettingsDao.setFindMyDeviceEnabled(uuid, enabled)
    }

    suspend fun setFindMyPhoneEnabled(enabled: Boolean) {
        findMyPhoneSettingsDao.setFindMyPhoneEnabled(enabled)
    }

    /**
     * alertMaximumDurationSeconds is only used when active is true; otherwise it is ignored.
     */
    fun setPhoneAlertStatus(active: Boolean, alertMaximumDurationSeconds: Int? = null) {
        Logger.verbose(TAG, "setPhoneAlertStatus: $active")
        phoneAlertTimeoutJob?.cancel()
        if (active) {
            _isPhoneAlertStoppedFromPhone.value = false
            phoneAlertTimeoutJob =
                scope.launch {
                    // If an alert duration is given, it replaces the stored maximum duration
                    // and the alert times out after it.
                    alertMaximumDurationSeconds?.let {
                        // The override persists. After setPhoneAlertStatus(true, 10), later phone
                        // and device alerts without an override also time out after 10 s (10000
                        // ms).
                        alertMaximumDurationInSeconds = alertMaximumDurationSeconds
                    }
                    delay((alertMaximumDurationInSeconds.toLong()) * 1000)
                    Logger.verbose(TAG, "Phone alert timed out")
                    if (_isPhoneAlertActive.value) {
                        _isPhoneAlertActive.value = false
                    }
                }
        } else {
            // Only the phone alert timeout is cancelled; a running device alert timeout is kept.
            phoneAlertTimeoutJob = null
        }
        // Passing false clears the flag at once. Because the job was cancelled above, no later
        // timeout touches it.
        _isPhoneAlertActive.value = active
    }

    fun setPhoneAlertStoppedFromPhone() {
        _isPhoneAlertStoppedFromPhone.value = true
    }
}
