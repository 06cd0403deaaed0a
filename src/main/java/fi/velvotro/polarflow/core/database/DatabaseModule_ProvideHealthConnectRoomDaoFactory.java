/*
 * Resolves a HealthConnectRoomDao for injection: get() obtains a FlowDatabase from its provider
 * and routes it through the static provideHealthConnectRoomDao to DatabaseModule.INSTANCE, whose
 * result must not be null.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.healthconnect.HealthConnectRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideHealthConnectRoomDaoFactory implements Factory<HealthConnectRoomDao> {
    private final Provider<FlowDatabase> databaseProvider;

    public DatabaseModule_ProvideHealthConnectRoomDaoFactory(Provider<FlowDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    /**
     * Static creator with the same effect as the constructor; it stores the provider without
     * calling it.
     */
    public static DatabaseModule_ProvideHealthConnectRoomDaoFactory create(Provider<FlowDatabase> databaseProvider) {
        return new DatabaseModule_ProvideHealthConnectRoomDaoFactory(databaseProvider);
    }

    /**
     * Static path for callers that already hold a FlowDatabase. The result goes through checkNotNullFromProvides
     * before the cast to HealthConnectRoomDao.
     */
    public static HealthConnectRoomDao provideHealthConnectRoomDao(FlowDatabase flowDatabase) {
        return (HealthConnectRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideHealthConnectRoomDao(flowDatabase));
    }

    @Override
    public HealthConnectRoomDao get() {
        // The database lookup happens at call time, so if the provider throws, no DAO is requested
        // from the module.
        return provideHealthConnectRoomDao(this.databaseProvider.get());
    }
}
