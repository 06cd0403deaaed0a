/*
 * Builds the device information card for the My Day view and a variant of it for the exercise
 * view. getData watches the current device and, when the requested range contains today, combines
 * four sources for that device: battery status, the staleness flag from the SyncStalenessMonitor,
 * a sync prompt flag that re-checks once a minute, and exercise recording status. These become one
 * DeviceInformation inside a MyDayData entry. Because the sources are combined, a change in any
 * one of them rebuilds the card.
 */
package fi.velvotro.polarflow.core.device

import com.velvotro.alromex.api.ble.model.BleDeviceSession
import fi.velvotro.polarflow.core.deviceaccess.ExerciseStatusProvider
import fi.velvotro.polarflow.core.devicebattery.DeviceBatteryStatusService
import fi.velvotro.polarflow.core.utils.Clock
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.myday_data.MyDayDataProviderSingleTypeImplementation
import fi.velvotro.polarflow.models.device.DeviceCommons
import fi.velvotro.polarflow.models.device.DeviceInformation
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.polarflow.models.devicebattery.BatteryStatus
import fi.velvotro.polarflow.models.myday.MyDayData
import fi.velvotro.polarflow.models.myday.MyDayDataType
import fi.velvotro.polarflow.models.remoteexercise_models.RemoteExerciseStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import org.joda.time.LocalDate

class DeviceInformationMyDayProvider(
    private val deviceBatteryStatusService: DeviceBatteryStatusService,
    private val deviceInformationMyDayRepository: SyncStalenessMonitor,
    private val deviceRepository: DeviceRepository,
    private val exerciseRecordingStatusRequester: ExerciseStatusProvider
) : MyDayDataProviderSingleTypeImplementation(MyDayDataType.DEVICE_INFORMATION) {

    override fun getData(fromDate: LocalDate, toDate: LocalDate): Flow<List<MyDayData>> {
        val today = Clock.today

        // Device information is only shown for a range that contains today
        if (fromDate.isAfter(today) || toDate.isBefore(today)) {
            // For example, with toDate set to yesterday the caller gets one empty list, and no
            // device flow is subscribed.
            return flowOf(emptyList())
        }

        // transformLatest cancels the combined flow of the previous device, including its
        // once-a-minute loop, each time a new current device is emitted.
        return deviceRepository.getCurrentDeviceFlow().transformLatest { userDevice ->

            if (userDevice.uuid != DeviceCommons.NO_DEVICE_UUID &&
                !(fromDate.isAfter(today) || toDate.isBefore(today))
            ) {
                emitAll(getDeviceInformationMyDayData(userDevice, today))
            } else {
                // The no-device placeholder gives an empty list, so the card is hidden rather than
                // left showing the last device.
                emit(emptyList())
            }
        }
    }

    /**
     * combine emits nothing until each of the four sources has emitted at least once, and after
     * that it emits again whenever any of them changes.
     */
    private fun getDeviceInformationMyDayData(device: UserDevice, today: LocalDate): Flow<List<MyDayData>> = combine(
        deviceBatteryStatusService.getBatteryStatus(device.uuid),
        deviceInformationMyDayRepository.outdatedStateFlow,
        promptSyncOrFirmwareUpdateFlow(device),
        exerciseRecordingStatusRequester.getExerciseStatusForDeviceId(null)
    ) { batteryStatus: BatteryStatus, deviceDataOutdated: Boolean, promptSync: Boolean, exerciseRecordingStatus: RemoteExerciseStatus ->
        if (batteryStatus !is BatteryStatus.Valid) return@combine emptyList()

        // This is null when the status has no start time, and then
        // previousSynchronization-independent deviceState receives a null start.
        val exerciseStartTime = exerciseRecordingStatus.startTime?.toDateTime()

        val deviceInformation = DeviceInformation(
            deviceName = device.deviceSpec.marketingName,
            deviceImageResourceId = device.deviceSpec.getDeviceImageByColor(device.color),
            showHowToSyncInformation = deviceDataOutdated,
            previousSynchronizationMillis = device.lastDeviceSyncTime?.millis,
            batteryPercentage = batteryStatus.percentage,
            batteryState = batteryStatus.chargingStatus.toBatteryState(
                batteryLevel = batteryStatus.percentage,
                lowThreshold = device.features.batteryLowLimitInPercent
            ),
            deviceState = toDeviceState(
                device,
                exerciseRecordingStatus.sportIdentifier,
                exerciseStartTime?.millis,
                promptSync
            )
        )

        // The entry is dated today and stamped with the current clock millis.
        listOf(MyDayData(today, null, MyDayDataType.DEVICE_INFORMATION, deviceInformation, Clock.currentMillis))
    }

    // Emits true when the device has never synced or its last sync is at least an hour old,
    // re-checking once a minute
    private fun promptSyncOrFirmwareUpdateFlow(device: UserDevice) = flow {
        // The timestamp is read once from this device snapshot, so the loop keeps comparing
        // against it until transformLatest replaces the flow with a newer device.
        val lastSyncTimestamp = device.lastDeviceSyncTime?.millis

        if (lastSyncTimestamp == null) {
            emit(true)
            return@flow
        }

        while (true) {
            val now = Clock.currentMillis

            // For example, if the last sync was at 10:00, the check emits false at 10:59 and true
            // at 11:00, and distinctUntilChanged passes on only that change.
            emit(now - lastSyncTimestamp >= 3_600_000L)

            // delay suspends the loop, so cancelling the collector ends the otherwise endless
            // loop.
            delay(60_000L)
        }
    }.distinctUntilChanged()

    /**
     * Emits a card only for Valid battery statuses. Other statuses emit nothing, so collectors
     * keep the last card. The state is always Recording and the how-to-sync hint is always off.
     */
    fun getDeviceInformationFlowForExerciseView(
        device: UserDevice,
        deviceSession: BleDeviceSession?
    ): Flow<DeviceInformation> {
        return deviceBatteryStatusService.getBatteryStatus(device.uuid)
            .transformLatest { batteryStatus ->
                if (batteryStatus is BatteryStatus.Valid) {
                    // When the exercise status lacks a value, the sport id falls back to 1 and the
                    // start time falls back to the current system time.
                    val exerciseState = DeviceInformation.DeviceState.Recording(
                        sportId = exerciseRecordingStatusRequester.getExerciseStatusForDeviceId(
                            deviceSession?.polarDeviceId
                        ).first().sportIdentifier ?: 1,
                        startTimeMillis = exerciseRecordingStatusRequester.getExerciseStatusForDeviceId(
                            deviceSession?.polarDeviceId
                        ).first().startTime?.millis ?: System.currentTimeMillis()
                    )

                    emit(
                        DeviceInformation(
                            deviceName = device.deviceSpec.marketingName,
                            deviceImageResourceId = device.deviceSpec.getDeviceImageByColor(device.color),
                            showHowToSyncInformation = false,
                            batteryPercentage = batteryStatus.percentage,
                            batteryState = batteryStatus.chargingStatus.toBatteryState(
                                batteryLevel = batteryStatus.percentage,
                                lowThreshold = device.features.batteryLowLimitInPercent
                            ),
                            deviceState = exerciseState,
                            deviceSession = deviceSession
                        )
                    )
                }
            }
    }
}
