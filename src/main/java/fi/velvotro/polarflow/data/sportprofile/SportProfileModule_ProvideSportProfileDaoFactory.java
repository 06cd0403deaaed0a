/*
 * Dagger factory producing the SportProfileDao from a Room DAO, the current-user provider and a
 * device DAO. get() resolves the three providers, and the static provide method hands them to
 * SportProfileModule.INSTANCE, rejecting a null result. No instance is cached here, so every get()
 * call asks the module again.
 */
package fi.velvotro.polarflow.data.sportprofile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.core.database.domains.sportprofile.SportProfileRoomDao;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import javax.inject.Provider;

public final class SportProfileModule_ProvideSportProfileDaoFactory implements Factory<SportProfileDao> {
    private final Provider<DeviceDao> deviceDaoProvider;
    private final Provider<SportProfileRoomDao> roomDaoProvider;
    private final Provider<CurrentUserProvider> userProvider;

    /**
     * Takes the Room DAO first; create() uses the same order, which differs from the field
     * declaration order.
     */
    public SportProfileModule_ProvideSportProfileDaoFactory(Provider<SportProfileRoomDao> roomDaoProvider, Provider<CurrentUserProvider> userProvider, Provider<DeviceDao> deviceDaoProvider) {
        this.roomDaoProvider = roomDaoProvider;
        this.userProvider = userProvider;
        this.deviceDaoProvider = deviceDaoProvider;
    }

    @Override
    public SportProfileDao get() {
        return provideSportProfileDao((SportProfileRoomDao) this.roomDaoProvider.get(), (CurrentUserProvider) this.userProvider.get(), (DeviceDao) this.deviceDaoProvider.get());
    }

    public static SportProfileModule_ProvideSportProfileDaoFactory create(Provider<SportProfileRoomDao> roomDaoProvider, Provider<CurrentUserProvider> userProvider, Provider<DeviceDao> deviceDaoProvider) {
        return new SportProfileModule_ProvideSportProfileDaoFactory(roomDaoProvider, userProvider, deviceDaoProvider);
    }

    public static SportProfileDao provideSportProfileDao(SportProfileRoomDao sportProfileRoomDao, CurrentUserProvider currentUserProvider, DeviceDao deviceDao) {
        // Throws NullPointerException when the module returns null, so the SportProfileDao handed
        // out is always non-null.
        return (SportProfileDao) Preconditions.checkNotNullFromProvides(SportProfileModule.INSTANCE.provideSportProfileDao(sportProfileRoomDao, currentUserProvider, deviceDao));
    }
}
