/*
 * Enumerates find-me locator parameters, and TIMEOUT_S is the only one.
 */
package fi.velvotro.polarflow.models.findmyphone;

public enum FindMeLocatorParams {
    TIMEOUT_S
}
