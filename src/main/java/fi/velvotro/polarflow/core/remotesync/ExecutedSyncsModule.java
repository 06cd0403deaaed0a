package fi.velvotro.polarflow.core.remotesync;

import fi.velvotro.polarflow.core.sync.executedsyncs.ExecutedSyncsContainer;
import fi.velvotro.polarflow.core.sync.executedsyncs.ExecutedSyncsSource;

/**
 * Provider holder for the executed-syncs container; the class is never instantiated for state,
 * only its static factory method is used.
 */
public abstract class ExecutedSyncsModule implements dagger.internal.Factory {
    public static ExecutedSyncsContainer provideExecutedSyncsContainer(ExecutedSyncsSource repository) {
        // The container is built by RemoteSyncModule from the given source and passed through
        // checkNotNullFromProvides before being returned.
        return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteSyncModule.INSTANCE.createExecutedSyncsContainer(repository));
    }

    public ExecutedSyncsModule() {
    }
}
