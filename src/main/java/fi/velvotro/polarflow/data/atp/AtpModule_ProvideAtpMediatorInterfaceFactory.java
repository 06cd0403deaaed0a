/*
 * Dagger factory that supplies a ProgramCardsSource by passing an AtpRepository to AtpModule.
 * get() resolves the repository from its provider and delegates to the static helper.
 */
package fi.velvotro.polarflow.data.atp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.repository.ProgramCardsSource;

public final class AtpModule_ProvideAtpMediatorInterfaceFactory implements Factory<ProgramCardsSource> {
    private final javax.inject.Provider<AtpRepository> atpRepositoryProvider;

    public AtpModule_ProvideAtpMediatorInterfaceFactory(javax.inject.Provider<AtpRepository> atpRepositoryProvider) {
        this.atpRepositoryProvider = atpRepositoryProvider;
    }

    @Override // javax.inject.Provider
    public ProgramCardsSource get() {
        return provideAtpMediatorInterface(this.atpRepositoryProvider.get());
    }

    public static AtpModule_ProvideAtpMediatorInterfaceFactory create(javax.inject.Provider<AtpRepository> atpRepositoryProvider) {
        return new AtpModule_ProvideAtpMediatorInterfaceFactory(atpRepositoryProvider);
    }

    /**
     * The binding type is ProgramCardsSource, so consumers of that type receive whatever AtpModule
     * builds from the repository. A null result throws a NullPointerException.
     */
    public static ProgramCardsSource provideAtpMediatorInterface(AtpRepository atpRepository) {
        return (ProgramCardsSource) Preconditions.checkNotNullFromProvides(AtpModule.INSTANCE.provideAtpMediatorInterface(atpRepository));
    }
}
