/*
 * Dagger factory that supplies a SportDao built by SportsModule's INSTANCE from a Room sport DAO
 * and an Android Context, each pulled from its own provider on every get() call.
 */
package fi.velvotro.polarflow.data.sports_data;

import android.content.Context;

import fi.velvotro.polarflow.core.database.domains.sport.SportRoomDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SportsModule_ProvideSportDaoFactory implements Factory {
    private final Provider contextProvider;
    private final Provider roomDaoProvider;

    /**
     * The first provider must supply the SportRoomDao and the second the Context, matching
     * provideSportDao's parameter order rather than the field order above; swapped providers fail
     * the casts in get().
     */
    public SportsModule_ProvideSportDaoFactory(Provider provider, Provider provider2) {
        this.roomDaoProvider = provider;
        this.contextProvider = provider2;
    }

    public static SportsModule_ProvideSportDaoFactory create(Provider provider, Provider provider2) {
        return new SportsModule_ProvideSportDaoFactory(provider, provider2);
    }

    public static SportDao provideSportDao(SportRoomDao sportRoomDao, Context context) {
        return (SportDao) Preconditions.checkNotNullFromProvides(SportsModule.INSTANCE.provideSportDao(sportRoomDao, context));
    }

    @Override
    public SportDao get() {
        return provideSportDao((SportRoomDao) this.roomDaoProvider.get(), (Context) this.contextProvider.get());
    }
}
