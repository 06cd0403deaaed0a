package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.sport.SportRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Builds a SportRoomDao from a FlowDatabase. Nothing is stored besides the source, so each get()
 * calls the module again.
 */
public final class DatabaseModule_ProvideSportDaoFactory implements e_2<SportRoomDao> {
    private final a_2<FlowDatabase> databaseProvider;

    public DatabaseModule_ProvideSportDaoFactory(a_2<FlowDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_ProvideSportDaoFactory create(a_2<FlowDatabase> databaseProvider) {
        return new DatabaseModule_ProvideSportDaoFactory(databaseProvider);
    }

    /**
     * Static path usable without an instance. The result goes through d_2.c before the cast.
     */
    public static SportRoomDao provideSportDao(FlowDatabase flowDatabase) {
        return (SportRoomDao) d_2.c(DatabaseModule.INSTANCE.provideSportDao(flowDatabase));
    }

    @Override
    public SportRoomDao get() {
        // The database is fetched at call time on every get().
        return provideSportDao(this.databaseProvider.get());
    }
}
