package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.changelogsync.GenericChangelogDataRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Builds a GenericChangelogDataRoomDao from a FlowDatabase. The field is named dbProvider here
 * rather than databaseProvider. The class holds no result, so every get() goes back to
 * DatabaseModule.INSTANCE.
 */
public final class DatabaseModule_ProvideGenericChangelogDataRoomDaoFactory implements e_2<GenericChangelogDataRoomDao> {
    private final a_2<FlowDatabase> dbProvider;

    public DatabaseModule_ProvideGenericChangelogDataRoomDaoFactory(a_2<FlowDatabase> dbProvider) {
        this.dbProvider = dbProvider;
    }

    public static DatabaseModule_ProvideGenericChangelogDataRoomDaoFactory create(a_2<FlowDatabase> dbProvider) {
        return new DatabaseModule_ProvideGenericChangelogDataRoomDaoFactory(dbProvider);
    }

    /**
     * Static form that takes the FlowDatabase directly. The module result passes through d_2.c
     * before the cast.
     */
    public static GenericChangelogDataRoomDao provideGenericChangelogDataRoomDao(FlowDatabase flowDatabase) {
        return (GenericChangelogDataRoomDao) d_2.c(DatabaseModule.INSTANCE.provideGenericChangelogDataRoomDao(flowDatabase));
    }

    @Override
    public GenericChangelogDataRoomDao get() {
        // Reads the database at call time on every get().
        return provideGenericChangelogDataRoomDao(this.dbProvider.get());
    }
}
