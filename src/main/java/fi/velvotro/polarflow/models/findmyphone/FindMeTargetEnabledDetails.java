/*
 * Enumerates find-me target details, and ENABLED is its only constant.
 */
package fi.velvotro.polarflow.models.findmyphone;

public enum FindMeTargetEnabledDetails {
    ENABLED
}
