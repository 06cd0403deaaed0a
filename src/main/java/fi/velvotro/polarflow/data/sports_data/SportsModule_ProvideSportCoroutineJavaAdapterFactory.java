/*
 * Dagger factory that supplies a SportCoroutineAdapter by passing a SportRepository from its
 * provider to SportsModule's INSTANCE. get() keeps no instance, and checkNotNullFromProvides
 * rejects a null module result rather than passing it on.
 */
package fi.velvotro.polarflow.data.sports_data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SportsModule_ProvideSportCoroutineJavaAdapterFactory implements Factory {
    private final Provider repositoryProvider;

    public SportsModule_ProvideSportCoroutineJavaAdapterFactory(Provider provider) {
        this.repositoryProvider = provider;
    }

    public static SportsModule_ProvideSportCoroutineJavaAdapterFactory create(Provider provider) {
        return new SportsModule_ProvideSportCoroutineJavaAdapterFactory(provider);
    }

    /**
     * Callable without a factory instance, with the same null check as get().
     */
    public static SportCoroutineAdapter provideSportCoroutineJavaAdapter(SportRepository sportRepository) {
        return (SportCoroutineAdapter) Preconditions.checkNotNullFromProvides(SportsModule.INSTANCE.provideSportCoroutineJavaAdapter(sportRepository));
    }

    @Override
    public SportCoroutineAdapter get() {
        return provideSportCoroutineJavaAdapter((SportRepository) this.repositoryProvider.get());
    }
}
