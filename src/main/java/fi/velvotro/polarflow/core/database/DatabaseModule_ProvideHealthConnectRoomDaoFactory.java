package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.healthconnect.HealthConnectRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Builds a HealthConnectRoomDao from a FlowDatabase. No instance is cached, so each get() repeats
 * the DatabaseModule call.
 */
public final class DatabaseModule_ProvideHealthConnectRoomDaoFactory implements e_2<HealthConnectRoomDao> {
    private final a_2<FlowDatabase> databaseProvider;

    public DatabaseModule_ProvideHealthConnectRoomDaoFactory(a_2<FlowDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_ProvideHealthConnectRoomDaoFactory create(a_2<FlowDatabase> databaseProvider) {
        return new DatabaseModule_ProvideHealthConnectRoomDaoFactory(databaseProvider);
    }

    /**
     * Static path for callers that already hold a FlowDatabase. The result goes through d_2.c
     * before the cast to HealthConnectRoomDao.
     */
    public static HealthConnectRoomDao provideHealthConnectRoomDao(FlowDatabase flowDatabase) {
        return (HealthConnectRoomDao) d_2.c(DatabaseModule.INSTANCE.provideHealthConnectRoomDao(flowDatabase));
    }

    @Override
    public HealthConnectRoomDao get() {
        // The database is fetched anew on each call.
        return provideHealthConnectRoomDao(this.databaseProvider.get());
    }
}
