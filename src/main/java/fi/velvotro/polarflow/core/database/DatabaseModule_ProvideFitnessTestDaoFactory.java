/*
 * Builds a FitnessTestRoomDao for dependency injection: get() asks the held Provider for a
 * FlowDatabase and passes it to the static provideFitnessTestDao, which delegates to
 * DatabaseModule.INSTANCE.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.fitnesstest.FitnessTestRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideFitnessTestDaoFactory implements Factory<FitnessTestRoomDao> {
    /**
     * Source of the database; it is queried only when get() runs, not at construction.
     */
    private final Provider<FlowDatabase> databaseProvider;

    public DatabaseModule_ProvideFitnessTestDaoFactory(Provider<FlowDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_ProvideFitnessTestDaoFactory create(Provider<FlowDatabase> databaseProvider) {
        return new DatabaseModule_ProvideFitnessTestDaoFactory(databaseProvider);
    }

    /**
     * Static entry usable without an instance. The module result goes through checkNotNullFromProvides and is then
     * cast.
     */
    public static FitnessTestRoomDao provideFitnessTestDao(FlowDatabase flowDatabase) {
        return (FitnessTestRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideFitnessTestDao(flowDatabase));
    }

    @Override
    public FitnessTestRoomDao get() {
        // Each call fetches the database again and returns whatever the module yields, so this
        // factory caches nothing.
        return provideFitnessTestDao(this.databaseProvider.get());
    }
}
