/*
 * Produces a LegacySyncManager from the core.deprecatedsync SyncManager through
 * AppServiceFactory's createSyncManager.
 */
package app.di;

import fi.velvotro.polarflow.core.deprecatedsync.SyncManager;
import fi.velvotro.polarflow.sync.LegacySyncManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LegacySyncFactory implements Factory<LegacySyncManager> {
  public static LegacySyncManager createLegacySync(SyncManager syncManager) {
    // A null LegacySyncManager throws NullPointerException here, so callers never see null.
    return Preconditions.checkNotNullFromProvides(AppServiceFactory.INSTANCE.createSyncManager(syncManager));
  }
}
