/*
 * Enumerates find-me locator detail keys: OPERATION, TIMEOUT_S and TIMESTAMP_UTC.
 */
package fi.velvotro.polarflow.models.findmyphone;

public enum FindMeLocatorDetails {
    OPERATION,
    TIMEOUT_S,
    TIMESTAMP_UTC
}
