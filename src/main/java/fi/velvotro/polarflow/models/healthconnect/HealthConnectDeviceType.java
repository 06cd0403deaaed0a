package fi.velvotro.polarflow.models.healthconnect;

/**
 * Enum for specifying the type of device that records data.
 */
public enum HealthConnectDeviceType {
    /**
     * Source device kinds; UNKNOWN covers unmapped sources.
     */
    UNKNOWN,
    TRAINING_COMPUTER,
    SENSOR,
    MOBILE_APP,
    SCALE,
}
