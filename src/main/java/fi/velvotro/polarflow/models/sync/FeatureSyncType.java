/*
 * Names three sync kinds as plain enum constants with no attached data or behaviour.
 */
package fi.velvotro.polarflow.models.sync;

public enum FeatureSyncType {
    REMOTE,
    DEVICE,
    FULL_SYNC
}
