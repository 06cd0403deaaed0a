/*
 * Provides a PartnersRoomDao by taking a FlowDatabase from its provider and handing it to
 * DatabaseModule.INSTANCE.providePartnersRoomDao, with a not-null check on the returned DAO.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.partners.PartnersRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvidePartnersRoomDaoFactory implements Factory<PartnersRoomDao> {
    private final Provider<FlowDatabase> databaseProvider;

    public DatabaseModule_ProvidePartnersRoomDaoFactory(Provider<FlowDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    /**
     * Equivalent to the public constructor; the provider is stored, not called.
     */
    public static DatabaseModule_ProvidePartnersRoomDaoFactory create(Provider<FlowDatabase> databaseProvider) {
        return new DatabaseModule_ProvidePartnersRoomDaoFactory(databaseProvider);
    }

    /**
     * Static entry taking the database directly. The module result goes through checkNotNullFromProvides and is then
     * cast.
     */
    public static PartnersRoomDao providePartnersRoomDao(FlowDatabase flowDatabase) {
        return (PartnersRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePartnersRoomDao(flowDatabase));
    }

    @Override
    public PartnersRoomDao get() {
        // Lookup and delegation happen on every call; an exception from the provider propagates
        // before the module is reached.
        return providePartnersRoomDao(this.databaseProvider.get());
    }
}
