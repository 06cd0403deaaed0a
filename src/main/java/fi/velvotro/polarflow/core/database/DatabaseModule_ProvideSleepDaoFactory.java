/*
 * Produces a SleepRoomDao by pulling a FlowDatabase from its provider and passing it to
 * DatabaseModule.INSTANCE.provideSleepDao through the static provideSleepDao.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.sleep.SleepRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideSleepDaoFactory implements Factory<SleepRoomDao> {
    /**
     * The factory's only dependency, read in get() so construction does not request the database.
     */
    private final Provider<FlowDatabase> databaseProvider;

    public DatabaseModule_ProvideSleepDaoFactory(Provider<FlowDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_ProvideSleepDaoFactory create(Provider<FlowDatabase> databaseProvider) {
        return new DatabaseModule_ProvideSleepDaoFactory(databaseProvider);
    }

    /**
     * Static entry usable without an instance. The module result goes through checkNotNullFromProvides before the
     * cast.
     */
    public static SleepRoomDao provideSleepDao(FlowDatabase flowDatabase) {
        return (SleepRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSleepDao(flowDatabase));
    }

    @Override
    public SleepRoomDao get() {
        // Returns the checked module result; a null from the module becomes an exception rather
        // than a null DAO.
        return provideSleepDao(this.databaseProvider.get());
    }
}
