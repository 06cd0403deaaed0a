package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.sleep.SleepRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Builds a SleepRoomDao from a FlowDatabase. Nothing is cached, so every get() repeats the
 * DatabaseModule call.
 */
public final class DatabaseModule_ProvideSleepDaoFactory implements e_2<SleepRoomDao> {
    private final a_2<FlowDatabase> databaseProvider;

    public DatabaseModule_ProvideSleepDaoFactory(a_2<FlowDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_ProvideSleepDaoFactory create(a_2<FlowDatabase> databaseProvider) {
        return new DatabaseModule_ProvideSleepDaoFactory(databaseProvider);
    }

    /**
     * Static entry usable without an instance. The module result goes through d_2.c before the
     * cast.
     */
    public static SleepRoomDao provideSleepDao(FlowDatabase flowDatabase) {
        return (SleepRoomDao) d_2.c(DatabaseModule.INSTANCE.provideSleepDao(flowDatabase));
    }

    @Override
    public SleepRoomDao get() {
        // Reads the database anew on each call.
        return provideSleepDao(this.databaseProvider.get());
    }
}
