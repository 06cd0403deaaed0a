package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.movement.MovementRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Builds a MovementRoomDao for the module method named provideMovementLibraryDao. Nothing is
 * cached, so each get() repeats the module call.
 */
public final class DatabaseModule_ProvideMovementLibraryDaoFactory implements e_2<MovementRoomDao> {
    private final a_2<FlowDatabase> databaseProvider;

    public DatabaseModule_ProvideMovementLibraryDaoFactory(a_2<FlowDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_ProvideMovementLibraryDaoFactory create(a_2<FlowDatabase> databaseProvider) {
        return new DatabaseModule_ProvideMovementLibraryDaoFactory(databaseProvider);
    }

    /**
     * Static path taking a FlowDatabase directly. The result goes through d_2.c before the cast.
     */
    public static MovementRoomDao provideMovementLibraryDao(FlowDatabase flowDatabase) {
        return (MovementRoomDao) d_2.c(DatabaseModule.INSTANCE.provideMovementLibraryDao(flowDatabase));
    }

    @Override
    public MovementRoomDao get() {
        // Reads the database anew on every call.
        return provideMovementLibraryDao(this.databaseProvider.get());
    }
}
