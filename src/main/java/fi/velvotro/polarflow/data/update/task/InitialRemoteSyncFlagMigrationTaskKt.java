/*
 * Holds the private preference key string for the initial remote sync executed flag.
 */
package fi.velvotro.polarflow.data.update.task;

public final class InitialRemoteSyncFlagMigrationTaskKt {
    private static final String KEY_INITIAL_REMOTE_SYNC_EXECUTED = "initial_remote_sync_executed";
}
