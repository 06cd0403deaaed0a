/*
 * Produces a MovementRoomDao for the injection graph by feeding a FlowDatabase from its provider
 * to DatabaseModule.INSTANCE.provideMovementLibraryDao, with the static method and get() sharing
 * one code path.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.movement.MovementRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideMovementLibraryDaoFactory implements Factory<MovementRoomDao> {
    /**
     * Read once per get() call; constructing the factory does not request the database.
     */
    private final Provider<FlowDatabase> databaseProvider;

    public DatabaseModule_ProvideMovementLibraryDaoFactory(Provider<FlowDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_ProvideMovementLibraryDaoFactory create(Provider<FlowDatabase> databaseProvider) {
        return new DatabaseModule_ProvideMovementLibraryDaoFactory(databaseProvider);
    }

    /**
     * Static path taking a FlowDatabase directly. The result goes through checkNotNullFromProvides before the cast.
     */
    public static MovementRoomDao provideMovementLibraryDao(FlowDatabase flowDatabase) {
        return (MovementRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideMovementLibraryDao(flowDatabase));
    }

    @Override
    public MovementRoomDao get() {
        // Returns the module's DAO after a null check; because the lookup repeats on each call,
        // this factory keeps no reference to a DAO.
        return provideMovementLibraryDao(this.databaseProvider.get());
    }
}
