/*
 * Lists where a device can be worn or mounted and maps each value one-to-one to the protobuf
 * device-location constant of the same name; the companion exposes the reverse mapping to Java as
 * a static method.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.Types
import fi.velvotro.remote.representation.protobuf.Types.PbDeviceLocation

enum class DeviceLocation {
    UNDEFINED,
    OTHER,
    WRIST_LEFT,
    WRIST_RIGHT,
    NECKLACE,
    CHEST,
    UPPER_BACK,
    FOOT_LEFT,
    FOOT_RIGHT,
    LOWER_ARM_LEFT,
    LOWER_ARM_RIGHT,
    UPPER_ARM_LEFT,
    UPPER_ARM_RIGHT,
    BIKE_MOUNT;

    /**
     * The when has no else branch, so adding an enum constant stops compilation until it gets a
     * protobuf mapping here.
     */
    fun toProto(): Types.PbDeviceLocation = when (this) {
        UNDEFINED -> PbDeviceLocation.DEVICE_LOCATION_UNDEFINED
        OTHER -> PbDeviceLocation.DEVICE_LOCATION_OTHER
        WRIST_LEFT -> PbDeviceLocation.DEVICE_LOCATION_WRIST_LEFT
        WRIST_RIGHT -> PbDeviceLocation.DEVICE_LOCATION_WRIST_RIGHT
        NECKLACE -> PbDeviceLocation.DEVICE_LOCATION_NECKLACE
        CHEST -> PbDeviceLocation.DEVICE_LOCATION_CHEST
        UPPER_BACK -> PbDeviceLocation.DEVICE_LOCATION_UPPER_BACK
        FOOT_LEFT -> PbDeviceLocation.DEVICE_LOCATION_FOOT_LEFT
        FOOT_RIGHT -> PbDeviceLocation.DEVICE_LOCATION_FOOT_RIGHT
        LOWER_ARM_LEFT -> PbDeviceLocation.DEVICE_LOCATION_LOWER_ARM_LEFT
        LOWER_ARM_RIGHT -> PbDeviceLocation.DEVICE_LOCATION_LOWER_ARM_RIGHT
        UPPER_ARM_LEFT -> PbDeviceLocation.DEVICE_LOCATION_UPPER_ARM_LEFT
        UPPER_ARM_RIGHT -> PbDeviceLocation.DEVICE_LOCATION_UPPER_ARM_RIGHT
        BIKE_MOUNT -> PbDeviceLocation.DEVICE_LOCATION_BIKE_MOUNT
    }

    /**
     * The argument is nullable, so the extension it calls must take a nullable receiver; a null
     * location is passed through to it instead of failing here.
     */
    companion object {
        // Delegates to the mapping defined in GeneralSettingsModels
        @JvmStatic
        fun toModel(location: Types.PbDeviceLocation?): DeviceLocation? = location.toModel()
    }
}
