/*
 * Classifies a device as one of four kinds, with UNKNOWN at ordinal zero.
 */
package fi.velvotro.polarflow.models.common;

public enum DeviceType {
    UNKNOWN, TEMPORARY, SENSOR, TRAINING_COMPUTER
}
