/*
 * Turns battery level and charge state notifications from a BLE battery client into one state flow
 * of battery status for a single device. startMonitoring stores the device UUID and then combines
 * the two notification streams. Each new value from either stream becomes a Valid status with the
 * current timestamp. An error sets the status to Invalid. Completion, or an explicit call to
 * destroy, disposes the subscription and sets the status to Disconnected, keeping the last device
 * UUID.
 */
package fi.velvotro.polarflow.core.devicebattery

import com.velvotro.alromex.api.ble.model.gatt.client.BleBattClient
import io.reactivex.rxjava3.core.Observable
import com.velvotro.alromex.api.ble.model.gatt.client.ChargeState
import io.reactivex.rxjava3.functions.BiFunction
import fi.velvotro.polarflow.core.utils.Clock
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.DeviceCommons
import fi.velvotro.polarflow.models.devicebattery.BatteryStatus
import fi.velvotro.polarflow.models.devicebattery.DeviceBatteryStatus
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

private const val TAG = "DeviceBatteryMonitor"

class DeviceBatteryMonitor : BatteryStatusProvider {

    /**
     * Starts as Connecting with no device UUID, so collectors get a value before any device is
     * monitored; a StateFlow does not re-emit a value equal to the current one.
     */
    private val batteryStatus: MutableStateFlow<DeviceBatteryStatus> =
        MutableStateFlow(
            DeviceBatteryStatus(
                deviceUuid = DeviceCommons.NO_DEVICE_UUID,
                batteryStatus = BatteryStatus.Connecting,
            ),
        )
    override fun getBatteryStatusFlow(): Flow<DeviceBatteryStatus> = batteryStatus

    private var statusDisposable: Disposable? = null

    fun startMonitoring(client: BleBattClient, deviceUuid: DeviceUuid) {
        // The UUID is stored before the subscription starts, so collectors already see the new
        // device while the status is still the earlier one, for example Connecting.
        batteryStatus.value = batteryStatus.value.copy(deviceUuid = deviceUuid)

        // combineLatest emits nothing until both streams have produced a value, then emits on
        // every later value from either stream, paired with the latest value of the other.
        statusDisposable =
            Observable.combineLatest(
                client.monitorBatteryLevel(true),
                client.monitorChargeState(true).doOnNext {
                    it.apply {
                        Logger.verbose(TAG, "BATTERY CHARGE STATE for $deviceUuid, value: $this")
                    }
                },
                BiFunction { level: Int, chargeState: ChargeState -> Pair(level, chargeState) },
            )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .subscribe(
                    { (percentage, chargingState) ->
                        Logger.verbose(TAG, "BATTERY STATUS for $deviceUuid, percentage: $percentage, chargeState: $chargingState")
                        // Runs on the single scheduler, so writes to the flow come from one thread
                        // in arrival order.
                        batteryStatus.value =
                            DeviceBatteryStatus(
                                deviceUuid = deviceUuid,
                                batteryStatus =
                                    BatteryStatus.Valid(
                                        percentage = percentage,
                                        timeStamp = Clock.currentMillis,
                                        chargingStatus = chargingState.toChargingStatus(),
                                    ),
                            )
                    },
                    { error ->
                        Logger.info(TAG, "error in BATTERY STATUS for: $deviceUuid error: $error")
                        // An error ends the Rx subscription, so the status stays Invalid until
                        // startMonitoring is called again.
                        batteryStatus.value =
                            DeviceBatteryStatus(
                                deviceUuid = deviceUuid,
                                batteryStatus = BatteryStatus.Invalid,
                            )
                    },
                    { destroy() },
                )
    }

    /**
     * Also passed as the completion handler, so it runs when the combined stream completes as well
     * as when a caller stops monitoring.
     */
    fun destroy() {
        Logger.verbose(TAG, "destroy called")
        if (statusDisposable != null && !statusDisposable!!.isDisposed) {
            statusDisposable?.dispose()
        }
        statusDisposable = null
        // Only the status changes; the last device UUID is kept.
        batteryStatus.value = batteryStatus.value.copy(batteryStatus = BatteryStatus.Disconnected)
    }
}
