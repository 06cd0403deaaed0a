/*
 * Marks a sync task as a LegacySyncManager.SyncManagerComponent without adding members.
 */
package fi.velvotro.polarflow.sync;

public interface SyncTask extends LegacySyncManager.SyncManagerComponent {}
