/*
 * Dagger provider that builds a FitnessTestCoroutineJavaAdapter from an injected
 * FitnessTestRepository. The repository provider is asked for its value only when get() runs, not
 * at construction. Each get() call builds a new adapter, so any sharing is left to the component
 * that uses this factory.
 */
package fi.velvotro.polarflow.data.fitnesstest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FitnessTestCoroutineJavaAdapter_Factory implements Factory<FitnessTestCoroutineJavaAdapter> {
    private final Provider<FitnessTestRepository> repositoryProvider;

    public FitnessTestCoroutineJavaAdapter_Factory(Provider<FitnessTestRepository> provider) {
        this.repositoryProvider = provider;
    }

    @Override // javax.inject.Provider
    public FitnessTestCoroutineJavaAdapter get() {
        return newInstance(this.repositoryProvider.get());
    }

    public static FitnessTestCoroutineJavaAdapter_Factory create(Provider<FitnessTestRepository> provider) {
        return new FitnessTestCoroutineJavaAdapter_Factory(provider);
    }

    public static FitnessTestCoroutineJavaAdapter newInstance(
            FitnessTestRepository fitnessTestRepository
    ) {
        return new FitnessTestCoroutineJavaAdapter(fitnessTestRepository);
    }
}
