/*
 * Resolves a SportProfileRoomDao for the injection graph: get() pulls a FlowDatabase from
 * dbProvider and hands it through the static provideSportProfileRoomDao to
 * DatabaseModule.INSTANCE, which must not return null.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.sportprofile.SportProfileRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideSportProfileRoomDaoFactory implements Factory<SportProfileRoomDao> {
    /**
     * Set once in the constructor and read on every get() call.
     */
    private final Provider<FlowDatabase> dbProvider;

    public DatabaseModule_ProvideSportProfileRoomDaoFactory(Provider<FlowDatabase> dbProvider) {
        this.dbProvider = dbProvider;
    }

    public static DatabaseModule_ProvideSportProfileRoomDaoFactory create(Provider<FlowDatabase> dbProvider) {
        return new DatabaseModule_ProvideSportProfileRoomDaoFactory(dbProvider);
    }

    /**
     * Static entry for callers holding a FlowDatabase. The module result passes through checkNotNullFromProvides
     * before the cast.
     */
    public static SportProfileRoomDao provideSportProfileRoomDao(FlowDatabase flowDatabase) {
        return (SportProfileRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSportProfileRoomDao(flowDatabase));
    }

    @Override
    public SportProfileRoomDao get() {
        // No caching here; repeated calls repeat the database lookup and the module call.
        return provideSportProfileRoomDao(this.dbProvider.get());
    }
}
