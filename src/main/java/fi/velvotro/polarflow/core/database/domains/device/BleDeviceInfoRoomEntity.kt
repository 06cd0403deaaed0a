package fi.velvotro.polarflow.core.database.domains.device

import fi.velvotro.polarflow.models.device.DeviceAppearance
import fi.velvotro.polarflow.models.device.DeviceManufacturer
import fi.velvotro.polarflow.models.device.MacType
import fi.velvotro.polarflow.models.device.SensorLocation
import org.joda.time.DateTime

/**
 * Stored information about a paired BLE device of a user.
 */
data class BleDeviceInfoRoomEntity(
    val userId: Long,
    val uuid: String,
    val paired: DateTime,
    val lastModified: DateTime,
    val manufacturer: DeviceManufacturer,
    val deletedTimestamp: DateTime?,
    val mac: String?,
    val macType: MacType?,
    val deviceId: String?,
    val name: String?,
    val batteryLevel: Int?,
    val manufacturerName: String?,
    val modelName: String?,
    val peerLtk: String?,
    val peerIrk: String?,
    val peerCsrk: String?,
    val peerRand: String?,
    val peerEdiv: Int?,
    val encrKeySize: Int?,
    val distributedKeys: Int?,
    val authenticated: Boolean?,
    val sensorLocation: SensorLocation?,
    val obsoleteDeviceVersion: String?,
    val secondarySoftwareVersion: String?,
    val serialNumber: String?,
    val localLtk: String?,
    val localRand: String?,
    val localEdiv: Int?,
    val deviceAppearance: DeviceAppearance?,
    val partOfDistributedPowerSystem: Boolean?,
    val hardwareCode: String?,
    val deviceVersion: String?,
    val connectionFeatures: String?,
    val systemId: String?
)
