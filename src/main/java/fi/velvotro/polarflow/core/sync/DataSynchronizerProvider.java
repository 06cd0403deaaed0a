/*
 * Takes no inputs and returns the DataSynchronizer.Factory built by
 * SyncFactory.createSynchronizerBuilder, with a null result rejected by checkNotNullFromProvides.
 */
package fi.velvotro.polarflow.core.sync;

import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizer;

public abstract class DataSynchronizerProvider implements dagger.internal.Factory {
    public static DataSynchronizer.Factory provideDataSynchronizerFactory() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(SyncFactory.INSTANCE.createSynchronizerBuilder());
    }
}
