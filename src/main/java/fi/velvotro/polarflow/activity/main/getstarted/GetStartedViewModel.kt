/*
 * Backs the get-started screen by listening to the app-wide Event bus as a Handler.Callback: it
 * registers in init and unregisters in onCleared. When a device-available event arrives under the
 * right conditions, it switches finishRequestedFlow to true. pageStateFlow turns the repository's
 * device list into a boolean gated by a flag read from saved state. loadCurrentDevice must run
 * before applyCurrentDevice, because it stores the device that applyCurrentDevice later hands to
 * the receiver.
 */
package fi.velvotro.polarflow.activity.main.getstarted

import android.os.Handler
import android.os.Message
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.dispatch.DispatcherSet
import events.Event
import app.notification.listener.InAppNotificationListener
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.core.device.DeviceManager
import fi.velvotro.polarflow.core.utils.BaseEvents
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.device.runtime.DeviceFtuRepository
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.device.CurrentDeviceReceiver
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.polarflow.sync.LegacySyncManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetStartedViewModel(
    savedState: SavedStateHandle,
    deviceRepository: DeviceRepository,
    private val wearService: InAppNotificationListener,
    private val currentDeviceProvider: CurrentDeviceProvider,
    private val currentDeviceReceiver: CurrentDeviceReceiver,
    private val deviceManager: DeviceManager,
    private val legacySyncManager: LegacySyncManager,
    private val deviceFtuRepository: DeviceFtuRepository,
    dispatcherProvider: DispatcherSet,
) : ViewModel(), Handler.Callback {
    /**
     * Read once from saved state in init and never changed; a missing key gives false.
     */
    private val triedToOpenSettings: Boolean
    private var currentDevice: UserDevice? = null
    private val handler: Handler

    private val finishRequest = MutableStateFlow(false)
    val finishRequestedFlow: StateFlow<Boolean> = finishRequest.asStateFlow()
    /**
     * Emits true only when the saved flag is set and the repository holds at least one device. For
     * example, with the flag set, an empty list gives false and one device gives true; with the
     * flag unset it is always false. flowOn moves the upstream work onto the IO dispatcher.
     */
    val pageStateFlow: Flow<Boolean> =
        deviceRepository
            .getDevicesFlow()
            .map {
                triedToOpenSettings && it.isNotEmpty()
            }.flowOn(dispatcherProvider.io())

    init {
        // The handler returned here is kept so that onCleared removes the same registration.
        handler = Event.getInstance().addCallback(this)
        triedToOpenSettings =
            savedState[
                "fi.velvotro.polarflow.activity.main.getstarted.EXTRA_TRIED_TO_OPEN_SETTINGS",
            ] ?: false
    }

    override fun handleMessage(msg: Message): Boolean {
        // msg.what is used as an ordinal index into BaseEvents, so a value outside the enum's
        // range throws.
        val event = BaseEvents.values()[msg.what]
        val parameters = msg.data
        if (event == BaseEvents.DEVICE_AVAILABLE &&
            parameters.isEmpty.not() &&
            BaseApplication.isInForeground() &&
            deviceFtuRepository.isFtuNeeded().not() &&
            deviceManager.isPaired().not()
        ) {
            Logger.info("GetStartedViewModel", "DEVICE_AVAILABLE, finishing activity")
            // Nothing resets this value, so once it is true it stays true for the life of the
            // ViewModel.
            finishRequest.value = true
        }
        // Returning false tells the Handler that the message was not consumed, so the Handler's
        // own handleMessage still runs afterwards.
        return false
    }

    override fun onCleared() {
        Event.getInstance().removeCallback(handler)
        super.onCleared()
    }

    fun applyCurrentDevice() {
        // Does nothing when no device was loaded or the stored device does not need advertising.
        currentDevice?.takeIf { it.isAdvertisingNeeded() }?.let { currentDeviceReceiver.setCurrentDevice(it) }
    }

    fun loadCurrentDevice() {
        wearService.onDismiss()
        currentDevice =
            currentDeviceProvider.get()?.also { device ->
                deviceManager.setUserDevice(device)
                // While a device needs advertising and no legacy sync is running, the receiver is
                // given the unknown-device placeholder. The real device stays stored for
                // applyCurrentDevice.
                if (device.isAdvertisingNeeded() && !legacySyncManager.isSyncRunning()) {
                    currentDeviceReceiver.setCurrentDevice(UserDevice.unknownDevice)
                }
            }
    }
}
