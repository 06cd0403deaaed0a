/*
 * Provides a SportRoomDao for injection from a FlowDatabase obtained through its provider, routing
 * through the static provideSportDao to DatabaseModule.INSTANCE.provideSportDao.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.sport.SportRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideSportDaoFactory implements Factory<SportRoomDao> {
    /**
     * Sole dependency; queried once per get() call.
     */
    private final Provider<FlowDatabase> databaseProvider;

    public DatabaseModule_ProvideSportDaoFactory(Provider<FlowDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_ProvideSportDaoFactory create(Provider<FlowDatabase> databaseProvider) {
        return new DatabaseModule_ProvideSportDaoFactory(databaseProvider);
    }

    /**
     * Static path usable without an instance. The result goes through checkNotNullFromProvides before the cast.
     */
    public static SportRoomDao provideSportDao(FlowDatabase flowDatabase) {
        return (SportRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSportDao(flowDatabase));
    }

    @Override
    public SportRoomDao get() {
        // The DAO is not stored, and a null from the module surfaces as an exception from the
        // static method rather than a null return.
        return provideSportDao(this.databaseProvider.get());
    }
}
