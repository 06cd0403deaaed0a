/*
 * Dagger factory that builds a FindMyDeviceSettingsDao by handing a Room DAO and a
 * CurrentUserProvider to FindMyPhoneDataModule.provideFindMyDeviceDao. It holds no instance
 * itself: every get() resolves both Providers again and calls the module method anew.
 */
package fi.velvotro.polarflow.data.findmyphone;

import fi.velvotro.polarflow.core.database.domains.findmyphone.FindMyDeviceSettingsRoomDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FindMyPhoneDataModule_ProvideFindMyDeviceDaoFactory implements Factory<FindMyDeviceSettingsDao> {
    private final Provider<FindMyDeviceSettingsRoomDao> daoProvider;
    private final Provider<CurrentUserProvider> userProvider;

    public FindMyPhoneDataModule_ProvideFindMyDeviceDaoFactory(Provider<FindMyDeviceSettingsRoomDao> provider, Provider<CurrentUserProvider> provider2) {
        this.daoProvider = provider;
        this.userProvider = provider2;
    }

    public static FindMyPhoneDataModule_ProvideFindMyDeviceDaoFactory create(Provider<FindMyDeviceSettingsRoomDao> provider, Provider<CurrentUserProvider> provider2) {
        return new FindMyPhoneDataModule_ProvideFindMyDeviceDaoFactory(provider, provider2);
    }

    /**
     * Static, so the DAO can be built from plain arguments without creating a factory.
     */
    public static FindMyDeviceSettingsDao provideFindMyDeviceDao(FindMyDeviceSettingsRoomDao findMyDeviceSettingsRoomDao, CurrentUserProvider currentUserProvider) {
        // checkNotNullFromProvides throws if the module method returns null, so no null DAO
        // reaches the injection graph.
        return (FindMyDeviceSettingsDao) Preconditions.checkNotNullFromProvides(FindMyPhoneDataModule.INSTANCE.provideFindMyDeviceDao(findMyDeviceSettingsRoomDao, currentUserProvider));
    }

    @Override
    public FindMyDeviceSettingsDao get() {
        // Both providers are resolved on each call, in the order the module method takes them.
        return provideFindMyDeviceDao(this.daoProvider.get(), this.userProvider.get());
    }
}
