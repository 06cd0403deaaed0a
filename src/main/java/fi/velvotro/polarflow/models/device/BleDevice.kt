/*
 * Converts product-service protobuf messages describing a paired Bluetooth LE device into the
 * app's immutable model types, with one toModel extension per message or enum. PbBleDevice.toModel
 * is the entry point: it copies scalar fields and hands each nested message, list element and enum
 * to its own toModel, so services reach characteristics, and the MAC reaches its type, through the
 * same chain. Optional fields are guarded by has-checks and become null when unset. Repeated
 * fields become Kotlin lists, and byte-string fields are decoded to String as UTF-8. The functions
 * keep no state and can be called in any order or from any thread.
 */
package fi.velvotro.polarflow.models.device

import org.joda.time.DateTime
import com.velvotro.services.product.api.ProductServiceModelProto.PbBleCharacteristic
import com.velvotro.services.product.api.ProductServiceModelProto.PbBleDevice
import com.velvotro.services.product.api.ProductServiceModelProto.PbBleDevice.PbDeviceAppearance
import com.velvotro.services.product.api.ProductServiceModelProto.PbBleDevice.PbSensorLocation
import com.velvotro.services.product.api.ProductServiceModelProto.PbBleMac
import com.velvotro.services.product.api.ProductServiceModelProto.PbBleService
import com.velvotro.services.product.api.ProductServiceModelProto.PbBleUser
import com.velvotro.services.product.api.ProductServiceModelProto.PbDeviceManufacturerType
import com.velvotro.services.product.api.ProductServiceModelProto.PbFeatureType
import com.velvotro.services.product.api.ProductServiceModelProto.PbMacType
import fi.velvotro.polarflow.core.utils.formatProductVersion
import fi.velvotro.polarflow.core.utils.toMillis

/**
 * Model of one paired device, read-only once built. A nullable property holds null exactly when
 * the matching optional field was unset in the source message, so callers can tell "not reported"
 * apart from a zero or empty value. The three non-null scalars (pairedTime, lastModified,
 * manufacturer) and the list properties are always filled by the converter below; lists are empty
 * rather than null when nothing was sent. Being a data class, equality and copy cover every
 * property, including the key strings.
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

/**
 * Each optional field follows the same pattern: the protobuf getter returns the type's default
 * when a field is unset, so the has-check is what decides between a value and null. For example, a
 * message with no battery level yields batteryLevel = null, while one whose battery level is
 * explicitly 0 yields 0. Paired time, last-modified time and manufacturer are read without a
 * has-check, so they always produce a value. Timestamps go through toMillis into a Joda DateTime,
 * and the device version goes through formatProductVersion. Byte fields such as the key, random
 * and connection-feature fields are turned into text with toStringUtf8.
 */
fun PbBleDevice.toModel(): BleDevice {
    /**
     * Named arguments bind by name, so the order of these lines is free. Adding a constructor
     * parameter without a default makes this call fail to compile until the new field is mapped
     * here.
     */
    return BleDevice(
        pairedTime = DateTime(toMillis(paired)),
        lastModified = DateTime(toMillis(lastModified)),
        manufacturer = manufacturer.toModel(),
        deletedTime = if (hasDeletedTimeStamp()) DateTime(toMillis(deletedTimeStamp)) else null,
        mac = if (hasMac()) mac.toModel() else null,
        deviceId = if (hasDeviceId()) deviceId else null,
        name = if (hasName()) name else null,
        batteryLevel = if (hasBatteryLevel()) batteryLevel else null,
        manufacturerName = if (hasManufacturerName()) manufacturerName else null,
        modelName = if (hasModelName()) modelName else null,
        peerLtk = if (hasPeerLtk()) peerLtk.toStringUtf8() else null,
        peerIrk = if (hasPeerIrk()) peerIrk.toStringUtf8() else null,
        peerCsrk = if (hasPeerCsrk()) peerCsrk.toStringUtf8() else null,
        availableFeatures = availableFeaturesList.map { featureType -> featureType.toModel() },
        services = servicesList.map { service -> service.toModel() },
        peerRand = if (hasPeerRand()) peerRand.toStringUtf8() else null,
        peerEdiv = if (hasPeerEdiv()) peerEdiv else null,
        encryptionKeySize = if (hasEncrKeySize()) encrKeySize else null,
        distributedKeys = if (hasDistributedKeys()) distributedKeys else null,
        authenticated = if (hasAuthenticated()) authenticated else null,
        sensorLocation = if (hasSensorLocation()) sensorLocation.toModel() else null,
        obsoleteDeviceVersion = if (hasOBSOLETEDeviceVersion()) getOBSOLETEDeviceVersion() else null,
        secondarySoftwareVersion = if (hasSecondarySoftwareVersion()) secondarySoftwareVersion else null,
        serialNumber = if (hasSerialNumber()) serialNumber else null,
        localLtk = if (hasLocalLtk()) localLtk.toStringUtf8() else null,
        localRand = if (hasLocalRand()) localRand.toStringUtf8() else null,
        localEdiv = if (hasLocalEdiv()) localEdiv else null,
        userData = userDataList.map { user -> user.toModel() },
        appearance = if (hasDeviceAppearance()) deviceAppearance.toModel() else null,
        partOfDistributedPowerSystem = if (hasPartOfDistributedPowerSystem()) partOfDistributedPowerSystem else null,
        hardwareCode = if (hasHardwareCode()) hardwareCode else null,
        subComponentInfos = subComponentInfoList.map { subComponent -> subComponent.toModel() },
        deviceVersion = if (hasDeviceVersion()) deviceVersion.formatProductVersion() else null,
        connectionFeatures = if (hasConnectionFeatures()) connectionFeatures.toStringUtf8() else null,
        systemId = if (hasSystemId()) systemId else null
    )
}

/**
 * Maps each appearance constant one-to-one onto the model enum. Because the when is used as an
 * expression with no else branch, every constant the generated enum declares needs a branch here.
 * A constant added to the proto without a matching line stops compilation instead of falling
 * through silently.
 */
fun PbDeviceAppearance.toModel(): DeviceAppearance {
    return when (this) {
        PbDeviceAppearance.BLE_DEVICE_APPEARENCE_UNKNOWN -> DeviceAppearance.UNKNOWN
        PbDeviceAppearance.BLE_DEVICE_APPEARENCE_GENERIC_PHONE -> DeviceAppearance.GENERIC_PHONE
        PbDeviceAppearance.BLE_DEVICE_APPEARENCE_GENERIC_COMPUTER -> DeviceAppearance.GENERIC_COMPUTER
        PbDeviceAppearance.BLE_DEVICE_APPEARENCE_GENERIC_WATCH -> DeviceAppearance.GENERIC_WATCH
        PbDeviceAppearance.BLE_DEVICE_APPEARENCE_SPORTS_WATCH -> DeviceAppearance.SPORTS_WATCH
        PbDeviceAppearance.BLE_DEVICE_APPEARENCE_GENERIC_CLOCK -> DeviceAppearance.GENERIC_CLOCK
        PbDeviceAppearance.BLE_DEVICE_APPEARENCE_GENERIC_DISPLAY -> DeviceAppearance.GENERIC_DISPLAY
        PbDeviceAppearance.BLE_DEVICE_APPEARENCE_GENERIC_GENERIC_REMOTE_CONTROL -> DeviceAppearance.GENERIC_GENERIC_REMOTE_CONTROL
        PbDeviceAppearance.BLE_DEVICE_APPEARENCE_GENERIC_EYE_GLASSES -> DeviceAppearance.GENERIC_EYE_GLASSES
        PbDeviceAppearance.BLE_DEVICE_APPEARENCE_GENERIC_TAG -> DeviceAppearance.GENERIC_TAG
        PbDeviceAppearance.BLE_DEVICE_APPEARENCE_GENERIC_KEYRING -> DeviceAppearance.GENERIC_KEYRING
        PbDeviceAppearance.BLE_DEVICE_APPEARENCE_GENERIC_MEDIA_PLAYER -> DeviceAppearance.GENERIC_MEDIA_PLAYER
        PbDeviceAppearance.BLE_DEVICE_APPEARENCE_GENERIC_BARCODE_SCANNER -> DeviceAppearance.GENERIC_BARCODE_SCANNER
        PbDeviceAppearance.BLE_DEVICE_APPEARENCE_GENERIC_THERMOMETER -> DeviceAppearance.GENERIC_THERMOMETER
        PbDeviceAppearance.BLE_DEVICE_APPEARENCE_THERMOMETER_EAR -> DeviceAppearance.THERMOMETER_EAR
        PbDeviceAppearance.BLE_DEVICE_APPEARENCE_GENERIC_HEART_RATE_SENSOR -> DeviceAppearance.GENERIC_HEART_RATE_SENSOR
        PbDeviceAppearance.BLE_DEVICE_APPEARENCE_BELT_HEART_RATE_SENSOR -> DeviceAppearance.BELT_HEART_RATE_SENSOR
        PbDeviceAppearance.BLE_DEVICE_APPEARENCE_GENERIC_BLOOD_PRESSURE -> DeviceAppearance.GENERIC_BLOOD_PRESSURE
        PbDeviceAppearance.BLE_DEVICE_APPEARENCE_BLOOD_PRESSURE_ARM -> DeviceAppearance.BLOOD_PRESSURE_ARM
        PbDeviceAppearance.BLE_DEVICE_APPEARENCE_BLOOD_PRESSURE_WRIST -> DeviceAppearance.BLOOD_PRESSURE_WRIST
        PbDeviceAppearance.BLE_DEVICE_APPEARENCE_HUMAN_INTERFACE_DEVICE -> DeviceAppearance.HUMAN_INTERFACE_DEVICE
        PbDeviceAppearance.BLE_DEVICE_APPEARENCE_HID_KEYBOARD -> DeviceAppearance.HID_KEYBOARD
        PbDeviceAppearance.BLE_DEVICE_APPEARENCE_HID_MOUSE -> DeviceAppearance.HID_MOUSE
        PbDeviceAppearance.BLE_DEVICE_APPEARENCE_HID_JOYSTICK -> DeviceAppearance.HID_JOYSTICK
        PbDeviceAppearance.BLE_DEVICE_APPEARENCE_HID_GAMEPAD -> DeviceAppearance.HID_GAMEPAD
        PbDeviceAppearance.BLE_DEVICE_APPEARENCE_HID_DIGITIZER_TABLET -> DeviceAppearance.HID_DIGITIZER_TABLET
        PbDeviceAppearance.BLE_DEVICE_APPEARENCE_HID_CARD_READER -> DeviceAppearance.HID_CARD_READER
        PbDeviceAppearance.BLE_DEVICE_APPEARENCE_HID_DIGITAL_PEN -> DeviceAppearance.HID_DIGITAL_PEN
        PbDeviceAppearance.BLE_DEVICE_APPEARENCE_HID_BARCODE_SCANNER -> DeviceAppearance.HID_BARCODE_SCANNER
        PbDeviceAppearance.BLE_DEVICE_APPEARENCE_GENERIC_GLUCOSE_METER -> DeviceAppearance.GENERIC_GLUCOSE_METER
    }
}

/**
 * One-to-one mapping of sensor mounting positions. Like the other enum converters in this file, it
 * has no else branch, so the compiler checks that every proto constant is covered.
 */
fun PbSensorLocation.toModel(): SensorLocation {
    return when (this) {
        PbSensorLocation.SENSOR_LOCATION_OTHER -> SensorLocation.OTHER
        PbSensorLocation.SENSOR_LOCATION_TOP_OF_SHOE -> SensorLocation.TOP_OF_SHOE
        PbSensorLocation.SENSOR_LOCATION_IN_SHOE -> SensorLocation.IN_SHOE
        PbSensorLocation.SENSOR_LOCATION_HIP -> SensorLocation.HIP
        PbSensorLocation.SENSOR_LOCATION_FRONT_WHEEL -> SensorLocation.FRONT_WHEEL
        PbSensorLocation.SENSOR_LOCATION_LEFT_CRANK -> SensorLocation.LEFT_CRANK
        PbSensorLocation.SENSOR_LOCATION_RIGHT_CRANK -> SensorLocation.RIGHT_CRANK
        PbSensorLocation.SENSOR_LOCATION_LEFT_PEDAL -> SensorLocation.LEFT_PEDAL
        PbSensorLocation.SENSOR_LOCATION_RIGHT_PEDAL -> SensorLocation.RIGHT_PEDAL
        PbSensorLocation.SENSOR_LOCATION_FRONT_HUB -> SensorLocation.FRONT_HUB
        PbSensorLocation.SENSOR_LOCATION_REAR_DROPOUT -> SensorLocation.REAR_DROPOUT
        PbSensorLocation.SENSOR_LOCATION_CHAINSTAY -> SensorLocation.CHAINSTAY
        PbSensorLocation.SENSOR_LOCATION_REAR_WHEEL -> SensorLocation.REAR_WHEEL
        PbSensorLocation.SENSOR_LOCATION_REAR_HUB -> SensorLocation.REAR_HUB
        PbSensorLocation.SENSOR_LOCATION_CHEST -> SensorLocation.CHEST
    }
}

/**
 * Translates each advertised feature constant to its model counterpart. PbBleDevice.toModel calls
 * it once per element of availableFeaturesList, so the model list keeps the proto's order and any
 * duplicates.
 */
fun PbFeatureType.toModel(): DeviceFeatureType {
    return when (this) {
        PbFeatureType.FEATURE_TYPE_HEART_RATE -> DeviceFeatureType.HEART_RATE
        PbFeatureType.FEATURE_TYPE_RR_INTERVAL -> DeviceFeatureType.RR_INTERVAL
        PbFeatureType.FEATURE_TYPE_SPEED -> DeviceFeatureType.SPEED
        PbFeatureType.FEATURE_TYPE_DISTANCE -> DeviceFeatureType.DISTANCE
        PbFeatureType.FEATURE_TYPE_BIKE_CADENCE -> DeviceFeatureType.BIKE_CADENCE
        PbFeatureType.FEATURE_TYPE_BIKE_POWER -> DeviceFeatureType.BIKE_POWER
        PbFeatureType.FEATURE_TYPE_GPS_LOCATION -> DeviceFeatureType.GPS_LOCATION
        PbFeatureType.FEATURE_TYPE_RUNNING_CADENCE -> DeviceFeatureType.RUNNING_CADENCE
        PbFeatureType.FEATURE_TYPE_PRESS_TEMPERATURE -> DeviceFeatureType.PRESS_TEMPERATURE
        PbFeatureType.FEATURE_TYPE_ALTITUDE -> DeviceFeatureType.ALTITUDE
        PbFeatureType.FEATURE_TYPE_STEPS -> DeviceFeatureType.STEPS
        PbFeatureType.FEATURE_TYPE_ACTIVITY -> DeviceFeatureType.ACTIVITY
        PbFeatureType.FEATURE_TYPE_STRIDE_LENGTH -> DeviceFeatureType.STRIDE_LENGTH
        PbFeatureType.FEATURE_TYPE_RSC_MOVING_TYPE -> DeviceFeatureType.RSC_MOVING_TYPE
        // The proto constant name and the model constant name are spelled differently on this
        // line. A rename on either side has to be matched here by hand.
        PbFeatureType.FEATURE_TYPE_JUMP_HEIGTH -> DeviceFeatureType.JUMP_HEIGHT
        PbFeatureType.FEATURE_TYPE_COMPASS_HEADING -> DeviceFeatureType.COMPASS_HEADING
        PbFeatureType.FEATURE_TYPE_GPS_SPEED -> DeviceFeatureType.GPS_SPEED
        PbFeatureType.FEATURE_TYPE_GPS_DISTANCE -> DeviceFeatureType.GPS_DISTANCE
        PbFeatureType.FEATURE_TYPE_GPS_ALTITUDE -> DeviceFeatureType.GPS_ALTITUDE
        PbFeatureType.FEATURE_TYPE_BIKE_WHEEL_REVOLUTION -> DeviceFeatureType.BIKE_WHEEL_REVOLUTION
        PbFeatureType.FEATURE_TYPE_BIKE_CRANK_REVOLUTION -> DeviceFeatureType.BIKE_CRANK_REVOLUTION
        PbFeatureType.FEATURE_TYPE_AS_SPEED -> DeviceFeatureType.AS_SPEED
        PbFeatureType.FEATURE_TYPE_AS_CADENCE -> DeviceFeatureType.AS_CADENCE
        PbFeatureType.FEATURE_TYPE_AS_DISTANCE -> DeviceFeatureType.AS_DISTANCE
        PbFeatureType.FEATURE_TYPE_AS_SWR_STATE -> DeviceFeatureType.AS_SWR_STATE
        PbFeatureType.FEATURE_TYPE_BATTERY_LEVEL -> DeviceFeatureType.BATTERY_LEVEL
        PbFeatureType.FEATURE_TYPE_FILE_TRANSFER -> DeviceFeatureType.FILE_TRANSFER
        PbFeatureType.FEATURE_TYPE_PUSH_NOTIFICATIONS -> DeviceFeatureType.PUSH_NOTIFICATIONS
        PbFeatureType.FEATURE_TYPE_WEIGHT_SCALE -> DeviceFeatureType.WEIGHT_SCALE
        PbFeatureType.FEATURE_TYPE_REMOTE_BUTTONS -> DeviceFeatureType.REMOTE_BUTTONS
        PbFeatureType.FEATURE_TYPE_GOPRO -> DeviceFeatureType.GOPRO
        PbFeatureType.FEATURE_TYPE_PP_INTERVAL -> DeviceFeatureType.PP_INTERVAL
        PbFeatureType.FEATURE_TYPE_MEDIA_CONTROL -> DeviceFeatureType.MEDIA_CONTROL
        PbFeatureType.FEATURE_TYPE_MOBILE_GPS -> DeviceFeatureType.MOBILE_GPS
        PbFeatureType.FEATURE_TYPE_RUNNING_POWER -> DeviceFeatureType.RUNNING_POWER
        PbFeatureType.FEATURE_TYPE_POLAR_SDK -> DeviceFeatureType.POLAR_SDK
        PbFeatureType.FEATURE_TYPE_HEALTH_THERMOMETER_TEMPERATURE -> DeviceFeatureType.HEALTH_THERMOMETER_TEMPERATURE
    }
}

/**
 * Builds a service from its nested UUID message by decoding the uuid bytes as UTF-8. Its
 * characteristics are converted element by element in their original order, and a service without
 * characteristics gets an empty list.
 */
fun PbBleService.toModel(): BleService {
    return BleService(
        serviceUuid = this.serviceUuid.uuid.toStringUtf8(),
        characteristics = this.characteristicsList.map { characteristic -> characteristic.toModel() }
    )
}

/**
 * The handle is copied unchanged. The characteristic type is read from its nested UUID message and
 * decoded as UTF-8 in the same way as a service UUID, so the two are stored in matching form.
 */
fun PbBleCharacteristic.toModel(): BleCharacteristic {
    return BleCharacteristic(
        handle = this.handle,
        type = this.type.uuid.toStringUtf8()
    )
}

/**
 * Maps the address kind of a MAC, covering public, static, the two private kinds and classic
 * Bluetooth. The when is exhaustive over the generated enum, so a new proto constant requires a
 * new branch here.
 */
fun PbMacType.toModel(): MacType {
    return when (this) {
        PbMacType.MAC_TYPE_PUBLIC -> MacType.PUBLIC
        PbMacType.MAC_TYPE_STATIC -> MacType.STATIC
        PbMacType.MAC_TYPE_PRIVATE_NONRESOLVABLE -> MacType.PRIVATE_NONRESOLVABLE
        PbMacType.MAC_TYPE_PRIVATE_RESOLVABLE -> MacType.PRIVATE_RESOLVABLE
        PbMacType.MAC_TYPE_BT_CLASSIC -> MacType.BT_CLASSIC
    }
}

/**
 * Reached only when the device message has a MAC, since the caller checks hasMac first. Inside,
 * the address bytes and the type are read without further has-checks, so unset subfields come
 * through as protobuf defaults rather than null.
 */
fun PbBleMac.toModel(): BleMac {
    return BleMac(
        mac = this.mac.toStringUtf8(),
        macType = this.type.toModel()
    )
}

/**
 * The two user indexes are read unconditionally, so an unset index arrives as the protobuf
 * default. Consent is the only optional field here and is null when absent, which lets callers
 * tell "no consent recorded" apart from an explicit value.
 */
fun PbBleUser.toModel(): BleUser {
    return BleUser(
        userIndex = this.userIndex,
        deviceUserIndex = this.deviceUserIndex,
        consent = if (hasConsent()) this.consent else null
    )
}

/**
 * Only two manufacturer kinds exist on each side. The caller reads the manufacturer without a
 * has-check, so this is always invoked, and an unset field maps through whichever constant the
 * generated getter returns as its default.
 */
fun PbDeviceManufacturerType.toModel(): DeviceManufacturer {
    return when (this) {
        PbDeviceManufacturerType.MANUFACTURER_POLAR -> DeviceManufacturer.POLAR
        PbDeviceManufacturerType.MANUFACTURER_OTHER -> DeviceManufacturer.OTHER
    }
}
