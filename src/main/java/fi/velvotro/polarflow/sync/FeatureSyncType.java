/*
 * Names three sync kinds, REMOTE, DEVICE and FULL_SYNC, with no data attached.
 */
package fi.velvotro.polarflow.sync;

public enum FeatureSyncType {
    REMOTE,
    DEVICE,
    FULL_SYNC
}
