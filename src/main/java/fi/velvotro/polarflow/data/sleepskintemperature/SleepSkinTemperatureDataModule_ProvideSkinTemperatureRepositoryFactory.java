package fi.velvotro.polarflow.data.sleepskintemperature;

import n8.Provider;

import q5.Factory;
import q5.Preconditions;

/**
 * Builds the sleep skin temperature repository from its DAO.
 */
public final class SleepSkinTemperatureDataModule_ProvideSkinTemperatureRepositoryFactory implements Factory {
    private final Provider<SleepSkinTemperatureDao> daoProvider;

    public SleepSkinTemperatureDataModule_ProvideSkinTemperatureRepositoryFactory(Provider<SleepSkinTemperatureDao> daoProvider) {
        this.daoProvider = daoProvider;
    }

    @Override
    public SleepSkinTemperatureRepository get() {
        // Resolves the DAO on each call and hands it to the module.
        return provideSkinTemperatureRepository(this.daoProvider.get());
    }

    public static SleepSkinTemperatureDataModule_ProvideSkinTemperatureRepositoryFactory create(Provider<SleepSkinTemperatureDao> daoProvider) {
        return new SleepSkinTemperatureDataModule_ProvideSkinTemperatureRepositoryFactory(daoProvider);
    }

    /**
     * The module must not return null; Preconditions.c stops a null before the cast.
     */
    public static SleepSkinTemperatureRepository provideSkinTemperatureRepository(SleepSkinTemperatureDao dao) {
        return (SleepSkinTemperatureRepository) Preconditions.c(SleepSkinTemperatureDataModule.INSTANCE.provideSkinTemperatureRepository(dao));
    }
}
