/*
 * Dagger factory for the physical-information sync object. It draws on the remote API, the local
 * DAO, the device-side accessor and the current-user provider. All four are fetched from their
 * providers when get runs and passed to the module in the order API, DAO, device, user. A null
 * from the module makes checkNotNullFromProvides throw NullPointerException.
 */
package fi.velvotro.polarflow.data.userphysicalinformation_data;

import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserPhysicalInformationModule_ProvideUserPhysicalInformationSyncFactory implements Factory {
    /**
     * The four raw Providers are matched to types only by the casts in get. Constructor arguments
     * must therefore come in the same order the fields are assigned, or get fails with
     * ClassCastException.
     */
    private final Provider apiProvider;
    private final Provider daoProvider;
    private final Provider devProvider;
    private final Provider userProvider;

    public UserPhysicalInformationModule_ProvideUserPhysicalInformationSyncFactory(Provider apiProvider, Provider daoProvider, Provider devProvider, Provider userProvider) {
        this.apiProvider = apiProvider;
        this.daoProvider = daoProvider;
        this.devProvider = devProvider;
        this.userProvider = userProvider;
    }

    public static UserPhysicalInformationModule_ProvideUserPhysicalInformationSyncFactory create(Provider apiProvider, Provider daoProvider, Provider devProvider, Provider userProvider) {
        return new UserPhysicalInformationModule_ProvideUserPhysicalInformationSyncFactory(apiProvider, daoProvider, devProvider, userProvider);
    }

    public static UserPhysicalInformationSync provideUserPhysicalInformationSync(UserPhysicalInformationApi userPhysicalInformationApi, UserPhysicalInformationDao userPhysicalInformationDao, UserPhysicalInformationDev userPhysicalInformationDev, CurrentUserProvider currentUserProvider) {
        return (UserPhysicalInformationSync) Preconditions.checkNotNullFromProvides(UserPhysicalInformationModule.INSTANCE.provideUserPhysicalInformationSync(userPhysicalInformationApi, userPhysicalInformationDao, userPhysicalInformationDev, currentUserProvider));
    }

    @Override
    public UserPhysicalInformationSync get() {
        return provideUserPhysicalInformationSync((UserPhysicalInformationApi) this.apiProvider.get(), (UserPhysicalInformationDao) this.daoProvider.get(), (UserPhysicalInformationDev) this.devProvider.get(), (CurrentUserProvider) this.userProvider.get());
    }
}
