/*
 * Creates a RouteRoomDao for injection from a FlowDatabase supplied by its provider, delegating to
 * DatabaseModule.INSTANCE.provideRouteDao.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.route.RouteRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideRouteDaoFactory implements Factory<RouteRoomDao> {
    /**
     * Final reference set once in the constructor; the database behind it is requested only from
     * get().
     */
    private final Provider<FlowDatabase> databaseProvider;

    public DatabaseModule_ProvideRouteDaoFactory(Provider<FlowDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_ProvideRouteDaoFactory create(Provider<FlowDatabase> databaseProvider) {
        return new DatabaseModule_ProvideRouteDaoFactory(databaseProvider);
    }

    /**
     * Static form taking a FlowDatabase directly. The module result goes through checkNotNullFromProvides before the
     * cast.
     */
    public static RouteRoomDao provideRouteDao(FlowDatabase flowDatabase) {
        return (RouteRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideRouteDao(flowDatabase));
    }

    @Override
    public RouteRoomDao get() {
        // Calls the provider, then the static method; the DAO is checked for null on every call
        // and never cached here.
        return provideRouteDao(this.databaseProvider.get());
    }
}
