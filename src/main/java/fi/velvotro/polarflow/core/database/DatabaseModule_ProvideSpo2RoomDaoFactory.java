/*
 * Supplies an Spo2RoomDao as a Dagger Factory by resolving a FlowDatabase from its provider and
 * delegating to DatabaseModule.INSTANCE.provideSpo2RoomDao.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.spo2.Spo2RoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideSpo2RoomDaoFactory implements Factory<Spo2RoomDao> {
    /**
     * Requested only inside get(), never at construction.
     */
    private final Provider<FlowDatabase> databaseProvider;

    public DatabaseModule_ProvideSpo2RoomDaoFactory(Provider<FlowDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    /**
     * Same result as the constructor; the provider is stored, not invoked.
     */
    public static DatabaseModule_ProvideSpo2RoomDaoFactory create(Provider<FlowDatabase> databaseProvider) {
        return new DatabaseModule_ProvideSpo2RoomDaoFactory(databaseProvider);
    }

    /**
     * Static form taking the database directly. The module result passes through checkNotNullFromProvides and is then
     * cast to Spo2RoomDao.
     */
    public static Spo2RoomDao provideSpo2RoomDao(FlowDatabase flowDatabase) {
        return (Spo2RoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSpo2RoomDao(flowDatabase));
    }

    @Override
    public Spo2RoomDao get() {
        // Lookup, module call and null check run on every call; the factory itself remembers
        // nothing.
        return provideSpo2RoomDao(this.databaseProvider.get());
    }
}
