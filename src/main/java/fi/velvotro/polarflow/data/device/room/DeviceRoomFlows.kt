package fi.velvotro.polarflow.data.device.room

import fi.velvotro.polarflow.core.database.domains.device.DaoDeviceData
import fi.velvotro.polarflow.models.device.TrainingLoadCapability
import fi.velvotro.polarflow.models.device.TrainingLoadProCapability
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.polarflow.models.sensor_model.BluetoothSensorInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/*
 * The mapping steps of DeviceRoomAccessor's flows: each wraps the stored rows' flow in the flow or
 * collector class that maps the rows to what the accessor hands out. The collector classes keep
 * one type parameter for what they take and give, so the element types are cast back here.
 */

internal fun Flow<DaoDeviceData?>.mapDeviceFlow(accessor: DeviceRoomAccessor): Flow<UserDevice?> =
    DeviceMapFlow(this, accessor)

internal fun Flow<List<DaoDeviceData>>.mapDevicesFlow(accessor: DeviceRoomAccessor): Flow<List<UserDevice>> =
    DevicesMapFlow(this, accessor)

internal fun Flow<List<DaoDeviceData>>.mapHasUserWristUnit(accessor: DeviceRoomAccessor): Flow<Boolean> =
    WristUnitMapFlow(this, accessor)

@Suppress("UNCHECKED_CAST")
internal fun Flow<List<DaoDeviceData>>.mapRegisteredSensors(accessor: DeviceRoomAccessor): Flow<List<BluetoothSensorInfo>> =
    RegisteredSensorsFlowCollector<Any?>(this, accessor) as Flow<List<BluetoothSensorInfo>>

@Suppress("UNCHECKED_CAST")
internal fun Flow<List<DaoDeviceData>>.mapUserModelNames(accessor: DeviceRoomAccessor): Flow<List<String>> =
    flow<Any?> { this@mapUserModelNames.collect(UserModelNamesEmitter(this, accessor)) } as Flow<List<String>>

/**
 * Leaves out the devices whose cardio load is handled on their own.
 */
internal fun Flow<List<DaoDeviceData>>.trainingLoadCapabilityMap1(): Flow<List<DaoDeviceData>> =
    TrainingLoadFilterCollector(this)

/**
 * The best Training Load Pro capability among the remaining devices.
 */
@Suppress("UNCHECKED_CAST")
internal fun Flow<List<DaoDeviceData>>.trainingLoadCapabilityMap2(accessor: DeviceRoomAccessor): Flow<TrainingLoadProCapability> =
    TrainingLoadProCollector<Any?>(this, accessor) as Flow<TrainingLoadProCapability>

/**
 * The capability as the training load level the app shows.
 */
@Suppress("UNCHECKED_CAST")
internal fun Flow<TrainingLoadProCapability>.trainingLoadCapabilityMap3(accessor: DeviceRoomAccessor): Flow<TrainingLoadCapability> =
    TrainingLoadLevelCollector<Any?>(this, accessor) as Flow<TrainingLoadCapability>
