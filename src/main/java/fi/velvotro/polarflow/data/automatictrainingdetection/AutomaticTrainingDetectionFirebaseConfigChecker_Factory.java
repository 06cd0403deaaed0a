/*
 * Builds an AutomaticTrainingDetectionFirebaseConfigChecker for dependency injection from a single
 * RemoteConfig provider. Each get call resolves that provider and passes the result to the
 * checker's constructor through newInstance.
 */
package fi.velvotro.polarflow.data.automatictrainingdetection;

import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutomaticTrainingDetectionFirebaseConfigChecker_Factory implements Factory<AutomaticTrainingDetectionFirebaseConfigChecker> {
    private final Provider<RemoteConfig> remoteConfigProvider;

    public AutomaticTrainingDetectionFirebaseConfigChecker_Factory(Provider<RemoteConfig> provider) {
        this.remoteConfigProvider = provider;
    }

    public static AutomaticTrainingDetectionFirebaseConfigChecker_Factory create(Provider<RemoteConfig> provider) {
        return new AutomaticTrainingDetectionFirebaseConfigChecker_Factory(provider);
    }

    /**
     * Lets callers build a checker from a RemoteConfig they already have, without going through
     * any provider.
     */
    public static AutomaticTrainingDetectionFirebaseConfigChecker newInstance(RemoteConfig remoteConfig) {
        return new AutomaticTrainingDetectionFirebaseConfigChecker(remoteConfig);
    }

    @Override
    public AutomaticTrainingDetectionFirebaseConfigChecker get() {
        // Calls the provider on every get, so this class keeps no instance of its own.
        return newInstance(this.remoteConfigProvider.get());
    }
}
