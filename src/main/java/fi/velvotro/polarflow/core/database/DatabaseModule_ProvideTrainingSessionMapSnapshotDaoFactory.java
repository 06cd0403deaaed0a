/*
 * Dagger factory that supplies TrainingSessionMapSnapshotDao: get() takes the FlowDatabase from
 * the injected provider on every call and passes it to DatabaseModule.INSTANCE. The static create
 * and provide methods let other Dagger code build the factory, or obtain the DAO from a database,
 * without holding an instance.
 */
package fi.velvotro.polarflow.core.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import fi.velvotro.polarflow.core.database.domains.trainingsession.mapsnapshot.TrainingSessionMapSnapshotDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

public final class DatabaseModule_ProvideTrainingSessionMapSnapshotDaoFactory implements Factory {
    private final Provider databaseProvider;

    public DatabaseModule_ProvideTrainingSessionMapSnapshotDaoFactory(Provider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_ProvideTrainingSessionMapSnapshotDaoFactory create(Provider databaseProvider) {
        return new DatabaseModule_ProvideTrainingSessionMapSnapshotDaoFactory(databaseProvider);
    }

    public static TrainingSessionMapSnapshotDao provideTrainingSessionMapSnapshotDao(FlowDatabase flowDatabase) {
        // checkNotNullFromProvides throws if the module method returns null, so callers never
        // receive a null DAO.
        return (TrainingSessionMapSnapshotDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideTrainingSessionMapSnapshotDao(flowDatabase));
    }

    @Override
    public TrainingSessionMapSnapshotDao get() {
        return provideTrainingSessionMapSnapshotDao((FlowDatabase) this.databaseProvider.get());
    }
}
