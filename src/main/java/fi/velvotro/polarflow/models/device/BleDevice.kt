package fi.velvotro.polarflow.models.device

import org.joda.time.DateTime

/**
 * Record of one paired BLE device. Only the two timestamps, the manufacturer and the three lists
 * are required, so a device can be built before pairing keys, battery level or versions are known.
 * A non-null deletedTime marks the device as deleted while keeping its data.
 */
data class BleDevice(
    val pairedTime: DateTime,
    val lastModified: DateTime,
    val manufacturer: DeviceManufacturer,
    val deletedTime: DateTime?,
    val mac: BleMac?,
    val deviceId: String?,
    val name: String?,
    val batteryLevel: Int?,
    val manufacturerName: String?,
    val modelName: String?,
    val peerLtk: String?,
    val peerIrk: String?,
    val peerCsrk: String?,
    val availableFeatures: List<DeviceFeatureType>,
    val services: List<BleService>,
    val peerRand: String?,
    val peerEdiv: Int?,
    val encryptionKeySize: Int?,
    val distributedKeys: Int?,
    val authenticated: Boolean?,
    val sensorLocation: SensorLocation?,
    val obsoleteDeviceVersion: String?,
    val secondarySoftwareVersion: String?,
    val serialNumber: String?,
    val localLtk: String?,
    val localRand: String?,
    val localEdiv: Int?,
    val userData: List<BleUser>,
    val appearance: DeviceAppearance?,
    val partOfDistributedPowerSystem: Boolean?,
    val hardwareCode: String?,
    val subComponentInfos: List<SubComponentInfo>,
    val deviceVersion: String?,
    val connectionFeatures: String?,
    val systemId: String?
)
