/*
 * Dagger factory that builds a Spo2CoroutineJavaAdapter from the Spo2Repository through the held
 * Spo2Module. get resolves the repository provider and forwards it to the static
 * provideSpo2RepositoryAdapter.
 */
package fi.velvotro.polarflow.data.spo2;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Spo2Module_ProvideSpo2RepositoryAdapterFactory implements Factory {
    private final Spo2Module module;
    private final Provider<Spo2Repository> repositoryProvider;

    public Spo2Module_ProvideSpo2RepositoryAdapterFactory(Spo2Module module, Provider<Spo2Repository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Spo2CoroutineJavaAdapter get() {
        // Resolving the repository here pulls in the repository factory and, through it, the
        // Spo2Dao chain.
        return provideSpo2RepositoryAdapter(this.module, this.repositoryProvider.get());
    }

    /**
     * Only captures the module and provider; no repository is requested until get.
     */
    public static Spo2Module_ProvideSpo2RepositoryAdapterFactory create(Spo2Module module, Provider<Spo2Repository> repositoryProvider) {
        return new Spo2Module_ProvideSpo2RepositoryAdapterFactory(module, repositoryProvider);
    }

    /**
     * A null adapter from the module is rejected by checkNotNullFromProvides.
     */
    public static Spo2CoroutineJavaAdapter provideSpo2RepositoryAdapter(Spo2Module module, Spo2Repository repository) {
        return (Spo2CoroutineJavaAdapter) Preconditions.checkNotNullFromProvides(module.provideSpo2RepositoryAdapter(repository));
    }
}
