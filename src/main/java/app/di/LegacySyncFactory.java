package app.di;

import fi.velvotro.polarflow.core.deprecatedsync.SyncManager;
import fi.velvotro.polarflow.sync.LegacySyncManager;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory that builds LegacySyncManager from the deprecated SyncManager.
 */
public abstract class LegacySyncFactory implements Factory<LegacySyncManager> {
  public static LegacySyncManager createLegacySync(SyncManager syncManager) {
    return Preconditions.c(AppServiceFactory.INSTANCE.createSyncManager(syncManager));
  }
}
