/*
 * Picks firmware update notices out of a device list and republishes them as RxJava Observables
 * delivered on the main thread. onUpdateAvailable selects the infos synchronously, then emits them
 * from a coroutine on the injected dispatcher into two MutableSharedFlows that the getters
 * convert. These flows have no replay or buffer, so an emission made while nobody subscribes is
 * lost.
 */
package fi.velvotro.polarflow.data.device

import app.dispatch.DispatcherSet
import kotlinx.coroutines.rx3.asObservable
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.common.DeviceType
import fi.velvotro.polarflow.models.device.FirmwareUpdateInfo
import fi.velvotro.polarflow.models.device.UserDevice
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class FirmwareUpdateInfoBroadcaster(
    dispatcherProvider: DispatcherSet
) {
    private val scope = CoroutineScope(dispatcherProvider.dispatcher)

    private val _trainingComputerUpdateAvailableFlow = MutableSharedFlow<FirmwareUpdateInfo>()
    private val _sensorUpdatesAvailableFlow = MutableSharedFlow<List<FirmwareUpdateInfo>>()

    /**
     * Call this to check if update is available and broadcast it via Flow.
     */
    fun onUpdateAvailable(devices: List<UserDevice>) {
        val sensorDeviceUpdateInfo = devices
            .filter { it.deviceType == DeviceType.SENSOR }
            .mapNotNull { it.firmwareUpdateInfo }
        // Only the first training computer that has update info counts; later ones are ignored.
        val tcDeviceUpdateInfo = devices
            .filter { it.deviceType == DeviceType.TRAINING_COMPUTER }
            .firstNotNullOfOrNull { it.firmwareUpdateInfo }
        // Example: a sensor with an update, a sensor without one and a training computer with one
        // give a one-item sensor list, emitted before the training-computer info.
        scope.launch {
            Logger.debug(LOGTAG, "Update available for ${devices.map { it.uuid }}")
            if (sensorDeviceUpdateInfo.isNotEmpty()) {
                _sensorUpdatesAvailableFlow.emit(sensorDeviceUpdateInfo)
            }
            if (tcDeviceUpdateInfo != null) {
                _trainingComputerUpdateAvailableFlow.emit(tcDeviceUpdateInfo)
            }
        }
    }

    fun getTrainingComputerUpdateAvailableFlowable() = _trainingComputerUpdateAvailableFlow
        .asObservable()
        .distinctUntilChanged()
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())

    fun getSensorUpdatesAvailableFlowable() = _sensorUpdatesAvailableFlow
        .asObservable()
        .distinctUntilChanged()
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())

    companion object {
        private const val LOGTAG = "FirmwareUpdateInfoBroadcaster"
    }
}
