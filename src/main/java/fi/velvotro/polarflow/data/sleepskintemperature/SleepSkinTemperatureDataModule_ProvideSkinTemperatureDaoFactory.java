/*
 * Dagger factory that builds the SleepSkinTemperatureDao from a Room DAO and the current user
 * provider. It passes both to the module's singleton INSTANCE, so unlike the Spo2 factories it
 * holds no module reference. get resolves both providers and delegates to the static
 * provideSkinTemperatureDao. The component can also call that static method directly with
 * instances it has already resolved.
 */
package fi.velvotro.polarflow.data.sleepskintemperature;

import fi.velvotro.polarflow.core.database.domains.sleepskintemperature.SleepSkinTemperatureRoomDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SleepSkinTemperatureDataModule_ProvideSkinTemperatureDaoFactory implements Factory {
    /**
     * Supplies the Room-level DAO that the module wraps into the domain DAO.
     */
    private final Provider<SleepSkinTemperatureRoomDao> roomDaoProvider;
    private final Provider<CurrentUserProvider> userProvider;

    public SleepSkinTemperatureDataModule_ProvideSkinTemperatureDaoFactory(Provider<SleepSkinTemperatureRoomDao> roomDaoProvider, Provider<CurrentUserProvider> userProvider) {
        this.roomDaoProvider = roomDaoProvider;
        this.userProvider = userProvider;
    }

    @Override
    public SleepSkinTemperatureDao get() {
        // Both dependencies are fetched from their providers on each call, so whether the same
        // instances come back depends on how those providers are scoped.
        return provideSkinTemperatureDao(this.roomDaoProvider.get(), this.userProvider.get());
    }

    /**
     * Only wraps the two providers, and nothing is resolved until get is called.
     */
    public static SleepSkinTemperatureDataModule_ProvideSkinTemperatureDaoFactory create(Provider<SleepSkinTemperatureRoomDao> roomDaoProvider, Provider<CurrentUserProvider> userProvider) {
        return new SleepSkinTemperatureDataModule_ProvideSkinTemperatureDaoFactory(roomDaoProvider, userProvider);
    }

    /**
     * The provided DAO must not be null; checkNotNullFromProvides rejects a null module result before it is
     * cast.
     */
    public static SleepSkinTemperatureDao provideSkinTemperatureDao(SleepSkinTemperatureRoomDao roomDao, CurrentUserProvider userProvider) {
        return (SleepSkinTemperatureDao) Preconditions.checkNotNullFromProvides(SleepSkinTemperatureDataModule.INSTANCE.provideSkinTemperatureDao(roomDao, userProvider));
    }
}
