package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.route.RouteRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Builds a RouteRoomDao from a FlowDatabase. Nothing is cached, so each get() repeats the
 * DatabaseModule call.
 */
public final class DatabaseModule_ProvideRouteDaoFactory implements e_2<RouteRoomDao> {
    private final a_2<FlowDatabase> databaseProvider;

    public DatabaseModule_ProvideRouteDaoFactory(a_2<FlowDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_ProvideRouteDaoFactory create(a_2<FlowDatabase> databaseProvider) {
        return new DatabaseModule_ProvideRouteDaoFactory(databaseProvider);
    }

    /**
     * Static form taking a FlowDatabase directly. The module result goes through d_2.c before the
     * cast.
     */
    public static RouteRoomDao provideRouteDao(FlowDatabase flowDatabase) {
        return (RouteRoomDao) d_2.c(DatabaseModule.INSTANCE.provideRouteDao(flowDatabase));
    }

    @Override
    public RouteRoomDao get() {
        // Reads the database anew on each call.
        return provideRouteDao(this.databaseProvider.get());
    }
}
