/*
 * Dagger factory for Spo2Dao that keeps a Spo2Module instance and calls its provide method on that
 * object rather than on a singleton. get resolves the Room DAO and current user providers. It then
 * passes them, with the module, to the static provideSpo2Dao.
 */
package fi.velvotro.polarflow.data.spo2;

import fi.velvotro.polarflow.core.database.domains.spo2.Spo2RoomDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Spo2Module_ProvideSpo2DaoFactory implements Factory {
    /**
     * Held directly rather than through a Provider, as the module is a plain instance given once
     * at construction.
     */
    private final Spo2Module module;
    private final Provider<Spo2RoomDao> roomDaoProvider;
    private final Provider<CurrentUserProvider> userProvider;

    public Spo2Module_ProvideSpo2DaoFactory(Spo2Module module, Provider<Spo2RoomDao> roomDaoProvider, Provider<CurrentUserProvider> userProvider) {
        this.module = module;
        this.roomDaoProvider = roomDaoProvider;
        this.userProvider = userProvider;
    }

    @Override
    public Spo2Dao get() {
        // Both providers are resolved on every call.
        return provideSpo2Dao(this.module, this.roomDaoProvider.get(), this.userProvider.get());
    }

    public static Spo2Module_ProvideSpo2DaoFactory create(Spo2Module module, Provider<Spo2RoomDao> roomDaoProvider, Provider<CurrentUserProvider> userProvider) {
        return new Spo2Module_ProvideSpo2DaoFactory(module, roomDaoProvider, userProvider);
    }

    /**
     * A null module result is rejected by checkNotNullFromProvides.
     */
    public static Spo2Dao provideSpo2Dao(Spo2Module module, Spo2RoomDao roomDao, CurrentUserProvider userProvider) {
        return (Spo2Dao) Preconditions.checkNotNullFromProvides(module.provideSpo2Dao(roomDao, userProvider));
    }
}
