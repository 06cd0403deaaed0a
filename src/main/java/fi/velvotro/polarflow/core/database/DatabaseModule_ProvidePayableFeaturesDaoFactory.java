/*
 * Supplies a PayableFeaturesRoomDao as a Dagger Factory. The only input is a FlowDatabase
 * provider; get() resolves it and reuses the static providePayableFeaturesDao, so injected and
 * direct callers go through the same module call and null check.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.payablefeatures.PayableFeaturesRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvidePayableFeaturesDaoFactory implements Factory<PayableFeaturesRoomDao> {
    /**
     * Consulted once per get() call and never replaced after construction.
     */
    private final Provider<FlowDatabase> databaseProvider;

    public DatabaseModule_ProvidePayableFeaturesDaoFactory(Provider<FlowDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_ProvidePayableFeaturesDaoFactory create(Provider<FlowDatabase> databaseProvider) {
        return new DatabaseModule_ProvidePayableFeaturesDaoFactory(databaseProvider);
    }

    /**
     * Static path usable without a factory instance. The result passes through checkNotNullFromProvides before the
     * cast to PayableFeaturesRoomDao.
     */
    public static PayableFeaturesRoomDao providePayableFeaturesDao(FlowDatabase flowDatabase) {
        return (PayableFeaturesRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePayableFeaturesDao(flowDatabase));
    }

    @Override
    public PayableFeaturesRoomDao get() {
        // Holds no result between calls, so whether callers share a DAO depends on the module and
        // the provider.
        return providePayableFeaturesDao(this.databaseProvider.get());
    }
}
