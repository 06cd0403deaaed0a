/*
 * Dagger factory for UserPreferencesDatabaseAccessor, the local accessor used on the sync side. On
 * each get it resolves the preferences DAO, the device DAO, the current user and the current
 * device. It then hands them to UserPreferencesModule and rejects a null result.
 */
package fi.velvotro.polarflow.data.userpreferences_data;

import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.data.userpreferences_data.sync.UserPreferencesDatabaseAccessor;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserPreferencesModule_ProvideUserPreferencesDatabaseAccessorFactory implements Factory {
    private final Provider daoProvider;
    private final Provider deviceDaoProvider;
    private final Provider deviceProvider;
    private final Provider userProvider;

    @Override
    public UserPreferencesDatabaseAccessor get() {
        // The user provider is passed third and the device provider fourth, matching the module
        // signature rather than the alphabetical field order.
        return provideUserPreferencesDatabaseAccessor((UserPreferencesDao) this.daoProvider.get(), (DeviceDao) this.deviceDaoProvider.get(), (CurrentUserProvider) this.userProvider.get(), (CurrentDeviceProvider) this.deviceProvider.get());
    }

    /**
     * Callers must supply providers in this exact order. Providers swapped between distinct types
     * fail only at get time, with a ClassCastException.
     */
    public UserPreferencesModule_ProvideUserPreferencesDatabaseAccessorFactory(Provider daoProvider, Provider deviceDaoProvider, Provider userProvider, Provider deviceProvider) {
        this.daoProvider = daoProvider;
        this.deviceDaoProvider = deviceDaoProvider;
        this.userProvider = userProvider;
        this.deviceProvider = deviceProvider;
    }

    public static UserPreferencesModule_ProvideUserPreferencesDatabaseAccessorFactory create(Provider daoProvider, Provider deviceDaoProvider, Provider userProvider, Provider deviceProvider) {
        return new UserPreferencesModule_ProvideUserPreferencesDatabaseAccessorFactory(daoProvider, deviceDaoProvider, userProvider, deviceProvider);
    }

    public static UserPreferencesDatabaseAccessor provideUserPreferencesDatabaseAccessor(UserPreferencesDao dao, DeviceDao deviceDao, CurrentUserProvider userProvider, CurrentDeviceProvider deviceProvider) {
        // checkNotNullFromProvides throws if the module returns null, so the accessor handed to
        // consumers is never null.
        return (UserPreferencesDatabaseAccessor) Preconditions.checkNotNullFromProvides(UserPreferencesModule.INSTANCE.provideUserPreferencesDatabaseAccessor(dao, deviceDao, userProvider, deviceProvider));
    }
}
