package fi.velvotro.polarflow.models.healthconnect

import org.joda.time.DateTime

/**
 * Base interface for Health Connect data objects, providing common properties
 * that all Health Connect entries must have.
 */
interface HealthConnectData {
    /**
     * Identifier of the entry; the interface itself places no uniqueness or null rule on it.
     */
    val id: String

    /**
     * Last modified timestamp of the data.
     */
    val lastModified: DateTime

    /**
     * Device name from which the data was obtained.
     */
    val deviceName: String?

    /**
     * Type of device from which the data was obtained.
     */
    val deviceType: HealthConnectDeviceType

    /**
     * Recording method for the data.
     */
    val recordingMethod: HealthConnectRecordingMethod
}
