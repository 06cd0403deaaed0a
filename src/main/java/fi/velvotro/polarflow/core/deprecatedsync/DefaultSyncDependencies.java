/*
 * Marker interface that adds nothing to SyncManager's dependency entry point.
 */
package fi.velvotro.polarflow.core.deprecatedsync;

public interface DefaultSyncDependencies extends SyncManager.SyncManagerDependencies {
}
