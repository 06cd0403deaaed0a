/*
 * Dagger factory that wraps an AtpRepository in an AtpRepositoryCoroutineJavaAdapter via
 * AtpModule. get() fetches the repository from its provider each time and passes it to the static
 * helper.
 */
package fi.velvotro.polarflow.data.atp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AtpModule_ProvideAtpCoroutineJavaAdapterFactory implements Factory<AtpRepositoryCoroutineJavaAdapter> {
    private final javax.inject.Provider<AtpRepository> repositoryProvider;

    public AtpModule_ProvideAtpCoroutineJavaAdapterFactory(javax.inject.Provider<AtpRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override // javax.inject.Provider
    public AtpRepositoryCoroutineJavaAdapter get() {
        return provideAtpCoroutineJavaAdapter(this.repositoryProvider.get());
    }

    public static AtpModule_ProvideAtpCoroutineJavaAdapterFactory create(javax.inject.Provider<AtpRepository> repositoryProvider) {
        return new AtpModule_ProvideAtpCoroutineJavaAdapterFactory(repositoryProvider);
    }

    /**
     * Static so generated code can call it directly. The repository passed in is whatever the
     * provider returned, and a null adapter from AtpModule throws a NullPointerException here.
     */
    public static AtpRepositoryCoroutineJavaAdapter provideAtpCoroutineJavaAdapter(AtpRepository atpRepository) {
        return (AtpRepositoryCoroutineJavaAdapter) Preconditions.checkNotNullFromProvides(AtpModule.INSTANCE.provideAtpCoroutineJavaAdapter(atpRepository));
    }
}
