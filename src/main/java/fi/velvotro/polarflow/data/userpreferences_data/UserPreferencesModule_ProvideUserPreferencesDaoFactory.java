/*
 * Dagger factory for UserPreferencesDao. Each get pulls a Room DAO, a device DAO and the
 * current-device provider from their providers and passes them to UserPreferencesModule, which
 * builds the instance.
 */
package fi.velvotro.polarflow.data.userpreferences_data;

import fi.velvotro.polarflow.core.database.domains.userpreferences.UserPreferencesRoomDao;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The providers are untyped, so a binding of the wrong type shows up only as a ClassCastException
 * inside get.
 */
public final class UserPreferencesModule_ProvideUserPreferencesDaoFactory implements Factory {
    private final Provider deviceDaoProvider;
    private final Provider deviceProvider;
    private final Provider roomDaoProvider;

    @Override
    public UserPreferencesDao get() {
        // Passes the arguments in the module's order (room DAO, device DAO, current device), which
        // differs from the order the fields are listed in.
        return provideUserPreferencesDao((UserPreferencesRoomDao) this.roomDaoProvider.get(), (DeviceDao) this.deviceDaoProvider.get(), (CurrentDeviceProvider) this.deviceProvider.get());
    }

    public UserPreferencesModule_ProvideUserPreferencesDaoFactory(Provider roomDaoProvider, Provider deviceDaoProvider, Provider deviceProvider) {
        this.roomDaoProvider = roomDaoProvider;
        this.deviceDaoProvider = deviceDaoProvider;
        this.deviceProvider = deviceProvider;
    }

    /**
     * Parameter order here must match the constructor: room DAO first, then device DAO, then
     * current device.
     */
    public static UserPreferencesModule_ProvideUserPreferencesDaoFactory create(Provider roomDaoProvider, Provider deviceDaoProvider, Provider deviceProvider) {
        return new UserPreferencesModule_ProvideUserPreferencesDaoFactory(roomDaoProvider, deviceDaoProvider, deviceProvider);
    }

    public static UserPreferencesDao provideUserPreferencesDao(UserPreferencesRoomDao roomDao, DeviceDao deviceDao, CurrentDeviceProvider deviceProvider) {
        return (UserPreferencesDao) Preconditions.checkNotNullFromProvides(UserPreferencesModule.INSTANCE.provideUserPreferencesDao(roomDao, deviceDao, deviceProvider));
    }
}
