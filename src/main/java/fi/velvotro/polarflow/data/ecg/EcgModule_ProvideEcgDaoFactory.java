/*
 * Builds the EcgDao by handing a room DAO and the current user provider to EcgModule, and fails on
 * a null result.
 */
package fi.velvotro.polarflow.data.ecg;

import fi.velvotro.polarflow.core.database.domains.ecg.EcgRoomDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EcgModule_ProvideEcgDaoFactory implements Factory<EcgDao> {
    private final Provider<EcgRoomDao> roomDaoProvider;
    private final Provider<CurrentUserProvider> userProvider;

    public EcgModule_ProvideEcgDaoFactory(Provider<EcgRoomDao> roomDaoProvider, Provider<CurrentUserProvider> userProvider) {
        this.roomDaoProvider = roomDaoProvider;
        this.userProvider = userProvider;
    }

    @Override
    public EcgDao get() {
        // Both providers are resolved on every call, the room DAO first, so this factory caches
        // nothing.
        return provideEcgDao(this.roomDaoProvider.get(), this.userProvider.get());
    }

    /**
     * A static entry point that only wraps the two providers; nothing is resolved until get is
     * called.
     */
    public static EcgModule_ProvideEcgDaoFactory create(Provider<EcgRoomDao> roomDaoProvider, Provider<CurrentUserProvider> userProvider) {
        return new EcgModule_ProvideEcgDaoFactory(roomDaoProvider, userProvider);
    }

    public static EcgDao provideEcgDao(EcgRoomDao ecgRoomDao, CurrentUserProvider currentUserProvider) {
        // checkNotNullFromProvides throws if the module hands back null.
        return (EcgDao) Preconditions.checkNotNullFromProvides(EcgModule.INSTANCE.provideEcgDao(ecgRoomDao, currentUserProvider));
    }
}
