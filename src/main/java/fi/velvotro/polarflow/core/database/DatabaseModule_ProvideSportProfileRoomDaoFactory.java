package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.sportprofile.SportProfileRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Builds a SportProfileRoomDao from a FlowDatabase. The field is named dbProvider. No instance is
 * cached, so each get() calls DatabaseModule.INSTANCE again.
 */
public final class DatabaseModule_ProvideSportProfileRoomDaoFactory implements e_2<SportProfileRoomDao> {
    private final a_2<FlowDatabase> dbProvider;

    public DatabaseModule_ProvideSportProfileRoomDaoFactory(a_2<FlowDatabase> dbProvider) {
        this.dbProvider = dbProvider;
    }

    public static DatabaseModule_ProvideSportProfileRoomDaoFactory create(a_2<FlowDatabase> dbProvider) {
        return new DatabaseModule_ProvideSportProfileRoomDaoFactory(dbProvider);
    }

    /**
     * Static entry for callers holding a FlowDatabase. The module result passes through d_2.c
     * before the cast.
     */
    public static SportProfileRoomDao provideSportProfileRoomDao(FlowDatabase flowDatabase) {
        return (SportProfileRoomDao) d_2.c(DatabaseModule.INSTANCE.provideSportProfileRoomDao(flowDatabase));
    }

    @Override
    public SportProfileRoomDao get() {
        // Reads the database from dbProvider anew on each call.
        return provideSportProfileRoomDao(this.dbProvider.get());
    }
}
