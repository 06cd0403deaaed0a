/*
 * Provides a GenericChangelogDataRoomDao to the injection graph by resolving a FlowDatabase from
 * dbProvider and delegating to DatabaseModule.INSTANCE.provideGenericChangelogDataRoomDao. The
 * get() path and the static path end in the same not-null check.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.changelogsync.GenericChangelogDataRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideGenericChangelogDataRoomDaoFactory implements Factory<GenericChangelogDataRoomDao> {
    /**
     * Held for the factory's lifetime and consulted once per get() call.
     */
    private final Provider<FlowDatabase> dbProvider;

    public DatabaseModule_ProvideGenericChangelogDataRoomDaoFactory(Provider<FlowDatabase> dbProvider) {
        this.dbProvider = dbProvider;
    }

    public static DatabaseModule_ProvideGenericChangelogDataRoomDaoFactory create(Provider<FlowDatabase> dbProvider) {
        return new DatabaseModule_ProvideGenericChangelogDataRoomDaoFactory(dbProvider);
    }

    /**
     * Static form that takes the FlowDatabase directly. The module result passes through checkNotNullFromProvides
     * before the cast.
     */
    public static GenericChangelogDataRoomDao provideGenericChangelogDataRoomDao(FlowDatabase flowDatabase) {
        return (GenericChangelogDataRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideGenericChangelogDataRoomDao(flowDatabase));
    }

    @Override
    public GenericChangelogDataRoomDao get() {
        // No result is stored between calls; two calls may yield the same DAO or different ones
        // depending on the module and the provider's scoping.
        return provideGenericChangelogDataRoomDao(this.dbProvider.get());
    }
}
