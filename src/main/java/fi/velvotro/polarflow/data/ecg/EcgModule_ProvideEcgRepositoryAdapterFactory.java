/*
 * Wraps an EcgRepository into an EcgCoroutineJavaAdapter through EcgModule, resolving the
 * repository from its provider at each get call.
 */
package fi.velvotro.polarflow.data.ecg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EcgModule_ProvideEcgRepositoryAdapterFactory implements Factory<EcgCoroutineJavaAdapter> {
    private final Provider<EcgRepository> repositoryProvider;

    public EcgModule_ProvideEcgRepositoryAdapterFactory(Provider<EcgRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public EcgCoroutineJavaAdapter get() {
        // Each call does a fresh provider lookup, so any reuse of the repository depends on the
        // provider.
        return provideEcgRepositoryAdapter(this.repositoryProvider.get());
    }

    public static EcgModule_ProvideEcgRepositoryAdapterFactory create(Provider<EcgRepository> repositoryProvider) {
        return new EcgModule_ProvideEcgRepositoryAdapterFactory(repositoryProvider);
    }

    /**
     * Can be used without a factory instance; a null from the module throws NullPointerException
     * instead of being returned.
     */
    public static EcgCoroutineJavaAdapter provideEcgRepositoryAdapter(EcgRepository ecgRepository) {
        return (EcgCoroutineJavaAdapter) Preconditions.checkNotNullFromProvides(EcgModule.INSTANCE.provideEcgRepositoryAdapter(ecgRepository));
    }
}
