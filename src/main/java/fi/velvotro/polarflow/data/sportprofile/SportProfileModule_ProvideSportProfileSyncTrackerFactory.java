/*
 * Dagger factory for SportProfileSyncTracker; with no dependencies, one shared factory instance
 * serves every create() call.
 */
package fi.velvotro.polarflow.data.sportprofile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.data.sportprofile.sync.SportProfileSyncTracker;

public final class SportProfileModule_ProvideSportProfileSyncTrackerFactory implements Factory<SportProfileSyncTracker> {

    private static final class InstanceHolder {
        /**
         * Initialized on first access to InstanceHolder, so the JVM's class initialization creates
         * the factory lazily and only once.
         */
        private static final SportProfileModule_ProvideSportProfileSyncTrackerFactory INSTANCE = new SportProfileModule_ProvideSportProfileSyncTrackerFactory();
    }

    @Override
    public SportProfileSyncTracker get() {
        // Still calls the module on each get(); only the factory object, not the tracker, is
        // shared.
        return provideSportProfileSyncTracker();
    }

    public static SportProfileModule_ProvideSportProfileSyncTrackerFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SportProfileSyncTracker provideSportProfileSyncTracker() {
        return (SportProfileSyncTracker) Preconditions.checkNotNullFromProvides(SportProfileModule.INSTANCE.provideSportProfileSyncTracker());
    }
}
