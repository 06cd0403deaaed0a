/*
 * Static provider with no inputs that returns SyncProviders.INSTANCE's SyncProgressListener,
 * throwing NullPointerException when that is null.
 */
package app.sync;

import wear.sync.SyncProgressListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SyncRepositoryProvider implements Factory {
    public static SyncProgressListener provideRepository() {
        return Preconditions.checkNotNull(SyncProviders.INSTANCE.provideRepository());
    }
}
