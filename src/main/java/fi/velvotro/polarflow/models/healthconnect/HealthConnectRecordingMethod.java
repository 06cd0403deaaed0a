package fi.velvotro.polarflow.models.healthconnect;

/**
 * Enum for specifying the method of recording the data.
 */
public enum HealthConnectRecordingMethod {
    /**
     * How data was recorded; UNKNOWN covers unmapped methods.
     */
    UNKNOWN,
    MANUAL,
    AUTOMATICALLY_RECORDED,
    ACTIVELY_RECORDED,
}
