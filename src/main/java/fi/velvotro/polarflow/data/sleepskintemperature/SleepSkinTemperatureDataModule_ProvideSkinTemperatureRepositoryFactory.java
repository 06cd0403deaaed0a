/*
 * Dagger factory that turns a SleepSkinTemperatureDao into a SleepSkinTemperatureRepository
 * through the module's singleton INSTANCE. get resolves the DAO provider and hands it to the
 * static provide method. The DAO factory in this package is what produces the DAO this one
 * consumes.
 */
package fi.velvotro.polarflow.data.sleepskintemperature;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SleepSkinTemperatureDataModule_ProvideSkinTemperatureRepositoryFactory implements Factory {
    private final Provider<SleepSkinTemperatureDao> daoProvider;

    public SleepSkinTemperatureDataModule_ProvideSkinTemperatureRepositoryFactory(Provider<SleepSkinTemperatureDao> daoProvider) {
        this.daoProvider = daoProvider;
    }

    @Override
    public SleepSkinTemperatureRepository get() {
        // The DAO is looked up on every get call; sharing depends on the provider's scope.
        return provideSkinTemperatureRepository(this.daoProvider.get());
    }

    /**
     * Stores the provider only; no DAO is built here.
     */
    public static SleepSkinTemperatureDataModule_ProvideSkinTemperatureRepositoryFactory create(Provider<SleepSkinTemperatureDao> daoProvider) {
        return new SleepSkinTemperatureDataModule_ProvideSkinTemperatureRepositoryFactory(daoProvider);
    }

    /**
     * The module must not return null; checkNotNullFromProvides stops a null before the cast.
     */
    public static SleepSkinTemperatureRepository provideSkinTemperatureRepository(SleepSkinTemperatureDao dao) {
        return (SleepSkinTemperatureRepository) Preconditions.checkNotNullFromProvides(SleepSkinTemperatureDataModule.INSTANCE.provideSkinTemperatureRepository(dao));
    }
}
