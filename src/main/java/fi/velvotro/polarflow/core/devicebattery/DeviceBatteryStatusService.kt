/*
 * Collects battery statuses from the registered providers on the service's dispatcher and keeps
 * the latest status for each device in a state flow that readers observe. Each collected value
 * first has its percentage written to the device repository if it is valid. Then the value updates
 * the shared list and the notifications. A device missing from the list reads as Disconnected.
 * Per-device reads are offered as a Flow and as RxJava Observables.
 */
package fi.velvotro.polarflow.core.devicebattery

import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.BatteryStatusSource
import fi.velvotro.polarflow.models.device.DeviceCommons
import fi.velvotro.polarflow.models.devicebattery.BatteryChargingStatus
import fi.velvotro.polarflow.models.devicebattery.BatteryStatus
import fi.velvotro.polarflow.models.devicebattery.DeviceBatteryStatus
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asObservable

public class DeviceBatteryStatusService(
    private val dispatcherProvider: DispatcherSet,
    private val batteryStatusNotificationManager: BatteryStatusNotificationManager,
    private val deviceRepository: DeviceRepository
) {
    private val coroutineScope = CoroutineScope(dispatcherProvider.dispatcher())
    /**
     * Holds at most one entry per device UUID, because only the upsert adds to it and it adds only
     * when that UUID is absent.
     */
    private val batteryStatusFlow = MutableStateFlow(listOf<DeviceBatteryStatus>())

    public fun addDeviceBatteryMonitor(deviceBatteryMonitor: BatteryStatusProvider) {
        Logger.verbose(TAG, "Adding device battery monitor $deviceBatteryMonitor")
        // Each call starts its own collector in the service scope and does not keep the returned
        // job, so the collector ends only when its stop condition is met.
        coroutineScope.launch {
            deviceBatteryMonitor.getBatteryStatusFlow()
                .transformWhile {
                    // The value is emitted before the stop check, so the final disconnected or
                    // unassigned value still reaches collect and clears that device's entry and
                    // notifications.
                    emit(it)
                    // keep collecting until the device is disconnected or unassigned
                    !(it.deviceUuid == DeviceCommons.NO_DEVICE_UUID || it.batteryStatus is BatteryStatus.Disconnected)
                }
                .collect {
                    Logger.verbose(TAG, "Collected: $it")
                    // Persisting runs before the in-memory update, so the repository is written
                    // before observers of the state flow see the new value.
                    persistBatteryStatus(it)
                    updateDeviceBatteryStatus(it)
                }
        }
    }

    public fun getBatteryStatus(deviceUuid: DeviceUuid): Flow<BatteryStatus> {
        return batteryStatusFlow
            .map { statusList ->
                statusList.find { it.deviceUuid == deviceUuid }?.batteryStatus ?: BatteryStatus.Disconnected
            }
    }

    public fun getBatteryStatusSingle(deviceUuid: DeviceUuid): Observable<BatteryStatus> {
        return getBatteryStatus(deviceUuid).asObservable()
    }

    public fun getBatteryStatusPercentAndChargingStatus(deviceUuid: DeviceUuid): Observable<Pair<Int, BatteryChargingStatus>> {
        return getBatteryStatus(deviceUuid)
            .map {
                // -1 stands for an unknown percentage
                if (it is BatteryStatus.Valid) {
                    it.percentage to it.chargingStatus
                } else {
                    -1 to BatteryChargingStatus.NotSupported
                }
            }
            .asObservable(dispatcherProvider.dispatcher())
    }

    private fun removeDeviceBatteryStatus(status: DeviceBatteryStatus) {
        batteryStatusFlow.update {
            it.toMutableList()
                .apply {
                    // For an unassigned status this removes entries without a device, and
                    // otherwise it removes the matching device's entry.
                    removeAll { deviceStatus ->
                        deviceStatus.matchesDeviceOrUnassigned(status)
                    }
                }
        }
    }

    private fun DeviceBatteryStatus.matchesDeviceOrUnassigned(other: DeviceBatteryStatus): Boolean {
        return deviceUuid == other.deviceUuid || deviceUuid == DeviceCommons.NO_DEVICE_UUID
    }

    private suspend fun persistBatteryStatus(status: DeviceBatteryStatus) {
        (status.batteryStatus as? BatteryStatus.Valid)?.let {
            deviceRepository.setBatteryStatus(status.deviceUuid, it.percentage, BatteryStatusSource.BATTERY_STATUS_SERVICE)
        }
    }

    private suspend fun updateDeviceBatteryStatus(status: DeviceBatteryStatus) {
        // Any status that is not Valid, or that has no device, removes the entry, so readers then
        // see Disconnected.
        if (status.batteryStatus !is BatteryStatus.Valid || status.deviceUuid == DeviceCommons.NO_DEVICE_UUID) {
            removeDeviceBatteryStatus(status)
            batteryStatusNotificationManager.cancelAllNotifications(status.deviceUuid)
        } else {
            upsertDeviceBatteryStatus(status)
            // The list is updated whether or not notifications are enabled, and only the
            // notification depends on the repository setting.
            if (deviceRepository.getBatteryNotificationsEnabled(status.deviceUuid)) {
                batteryStatusNotificationManager.deviceBatteryStatusChanged(status)
            }
        }
    }

    private fun upsertDeviceBatteryStatus(status: DeviceBatteryStatus) {
        batteryStatusFlow.update { statuses ->
            statuses.toMutableList()
                .apply {
                    // For example, [A:40, B:70] with A:35 becomes [A:35, B:70] in the same order,
                    // while C:10 is appended to the end.
                    if (statuses.any { it.deviceUuid == status.deviceUuid }) {
                        replaceAll { it.replaceIfSameDevice(status) }
                    } else {
                        add(status)
                    }
                }
        }
    }

    private fun DeviceBatteryStatus.replaceIfSameDevice(newStatus: DeviceBatteryStatus): DeviceBatteryStatus {
        return if (deviceUuid == newStatus.deviceUuid) newStatus else this
    }

    private companion object {
        const val TAG = "DeviceBatteryStatusService"
    }
}
