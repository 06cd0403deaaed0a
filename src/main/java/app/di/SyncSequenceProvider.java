/*
 * Obtains the SyncSequenceFactory from AppServiceFactory.INSTANCE.createSyncSequence with no
 * inputs, and throws when that call yields null.
 */
package app.di;

import fi.velvotro.polarflow.core.sync.syncsequence.SyncSequenceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class SyncSequenceProvider implements Factory {
  public static SyncSequenceFactory provideSyncSequence() {
    return Preconditions.checkNotNullFromProvides(
        AppServiceFactory.INSTANCE.createSyncSequence());
  }
}
