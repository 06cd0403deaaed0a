/*
 * Dagger factory that builds an AlertnessRepository from an AlertnessDao through
 * AlertnessDataModule. get() resolves the DAO from its provider and calls the static helper, which
 * rejects a null result.
 */
package fi.velvotro.polarflow.data.alertness;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlertnessDataModule_ProvideAlertnessRepositoryFactory implements Factory<AlertnessRepository> {
    private final javax.inject.Provider<AlertnessDao> daoProvider;
    private final AlertnessDataModule module;

    public AlertnessDataModule_ProvideAlertnessRepositoryFactory(AlertnessDataModule alertnessDataModule, javax.inject.Provider<AlertnessDao> daoProvider) {
        this.module = alertnessDataModule;
        this.daoProvider = daoProvider;
    }

    @Override // javax.inject.Provider
    public AlertnessRepository get() {
        return provideAlertnessRepository(this.module, this.daoProvider.get());
    }

    public static AlertnessDataModule_ProvideAlertnessRepositoryFactory create(AlertnessDataModule alertnessDataModule, javax.inject.Provider<AlertnessDao> daoProvider) {
        return new AlertnessDataModule_ProvideAlertnessRepositoryFactory(alertnessDataModule, daoProvider);
    }

    /**
     * The cast is needed because checkNotNullFromProvides returns its argument with a generic
     * type. A null from the module method throws a NullPointerException instead of being injected.
     */
    public static AlertnessRepository provideAlertnessRepository(AlertnessDataModule alertnessDataModule, AlertnessDao alertnessDao) {
        return (AlertnessRepository) Preconditions.checkNotNullFromProvides(alertnessDataModule.provideAlertnessRepository(alertnessDao));
    }
}
