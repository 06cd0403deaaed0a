package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.partners.PartnersRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Builds a PartnersRoomDao from a FlowDatabase. No result is stored, so every get() repeats the
 * DatabaseModule call.
 */
public final class DatabaseModule_ProvidePartnersRoomDaoFactory implements e_2<PartnersRoomDao> {
    private final a_2<FlowDatabase> databaseProvider;

    public DatabaseModule_ProvidePartnersRoomDaoFactory(a_2<FlowDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_ProvidePartnersRoomDaoFactory create(a_2<FlowDatabase> databaseProvider) {
        return new DatabaseModule_ProvidePartnersRoomDaoFactory(databaseProvider);
    }

    /**
     * Static entry taking the database directly. The module result goes through d_2.c and is then
     * cast.
     */
    public static PartnersRoomDao providePartnersRoomDao(FlowDatabase flowDatabase) {
        return (PartnersRoomDao) d_2.c(DatabaseModule.INSTANCE.providePartnersRoomDao(flowDatabase));
    }

    @Override
    public PartnersRoomDao get() {
        // Reads the database anew on each call.
        return providePartnersRoomDao(this.databaseProvider.get());
    }
}
