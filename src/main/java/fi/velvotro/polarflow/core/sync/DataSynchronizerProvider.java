package fi.velvotro.polarflow.core.sync;

import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizer;

public abstract class DataSynchronizerProvider implements q5.e_2 {
    /**
     * Provides the synchronizer factory from SyncFactory; it has no inputs.
     */
    public static DataSynchronizer.DataSynchronizerFactory provideDataSynchronizerFactory() {
        return (DataSynchronizer.DataSynchronizerFactory) q5.d_2.c(SyncFactory.INSTANCE.createSynchronizerBuilder());
    }
}
