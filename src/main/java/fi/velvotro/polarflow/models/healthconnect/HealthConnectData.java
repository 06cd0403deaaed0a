package fi.velvotro.polarflow.models.healthconnect;

import org.joda.time.DateTime;

/**
 * Base interface for Health Connect data objects, providing common properties
 * that all Health Connect entries must have.
 */
public interface HealthConnectData {
    /**
     * Identifier of the entry; the interface itself places no uniqueness or null rule on it.
     */
    String getId();
    /**
     * Last modified timestamp of the data.
     */
    DateTime getLastModified();
    
    /**
     * Device name from which the data was obtained.
     */
    String getDeviceName();
    
    /**
     * Type of device from which the data was obtained.
     */
    HealthConnectDeviceType getDeviceType();
    
    /**
     * Recording method for the data.
     */
    HealthConnectRecordingMethod getRecordingMethod();
}
