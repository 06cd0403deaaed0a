/*
 * Dagger factory for FindMyPhoneSettingsDao, mirroring the device variant: get() resolves the Room
 * DAO and the current-user Providers and passes them to
 * FindMyPhoneDataModule.provideFindMyPhoneDao. Nothing is cached here, so repeated get() calls
 * rerun the module method.
 */
package fi.velvotro.polarflow.data.findmyphone;

import fi.velvotro.polarflow.core.database.domains.findmyphone.FindMyPhoneSettingsRoomDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FindMyPhoneDataModule_ProvideFindMyPhoneDaoFactory implements Factory<FindMyPhoneSettingsDao> {
    private final Provider<FindMyPhoneSettingsRoomDao> daoProvider;
    private final Provider<CurrentUserProvider> userProvider;

    public FindMyPhoneDataModule_ProvideFindMyPhoneDaoFactory(Provider<FindMyPhoneSettingsRoomDao> provider, Provider<CurrentUserProvider> provider2) {
        this.daoProvider = provider;
        this.userProvider = provider2;
    }

    public static FindMyPhoneDataModule_ProvideFindMyPhoneDaoFactory create(Provider<FindMyPhoneSettingsRoomDao> provider, Provider<CurrentUserProvider> provider2) {
        return new FindMyPhoneDataModule_ProvideFindMyPhoneDaoFactory(provider, provider2);
    }

    public static FindMyPhoneSettingsDao provideFindMyPhoneDao(FindMyPhoneSettingsRoomDao findMyPhoneSettingsRoomDao, CurrentUserProvider currentUserProvider) {
        // checkNotNullFromProvides turns a null result from the module method into an immediate
        // exception instead of injecting null.
        return (FindMyPhoneSettingsDao) Preconditions.checkNotNullFromProvides(FindMyPhoneDataModule.INSTANCE.provideFindMyPhoneDao(findMyPhoneSettingsRoomDao, currentUserProvider));
    }

    @Override
    public FindMyPhoneSettingsDao get() {
        // Resolves both dependencies fresh on every call, then delegates to the static provide
        // method above.
        return provideFindMyPhoneDao(this.daoProvider.get(), this.userProvider.get());
    }
}
