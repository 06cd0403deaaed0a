package app.di;

import fi.velvotro.polarflow.core.sync.syncsequence.SyncSequenceFactory;
import q5.d_2;
import q5.e_2;

/**
 * Provides a sync sequence factory; it takes no dependencies.
 */
public abstract class SyncSequenceProvider implements e_2 {
  public static SyncSequenceFactory provideSyncSequence() {
    return (SyncSequenceFactory) d_2.c(
        AppServiceFactory.INSTANCE.createSyncSequence());
  }
}
