/*
 * Supplies a FindMyPhoneSettingsRoomDao as a Dagger Factory by taking a FlowDatabase from the held
 * provider and passing it to DatabaseModule.INSTANCE. The instance path get() and the static
 * provideFindMyPhoneRoomDao share the same null check, so both fail the same way if the module
 * returns null.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.findmyphone.FindMyPhoneSettingsRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideFindMyPhoneRoomDaoFactory implements Factory<FindMyPhoneSettingsRoomDao> {
    private final Provider<FlowDatabase> databaseProvider;

    public DatabaseModule_ProvideFindMyPhoneRoomDaoFactory(Provider<FlowDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_ProvideFindMyPhoneRoomDaoFactory create(Provider<FlowDatabase> databaseProvider) {
        return new DatabaseModule_ProvideFindMyPhoneRoomDaoFactory(databaseProvider);
    }

    /**
     * Static path for callers that already hold a FlowDatabase. The result passes through checkNotNullFromProvides
     * before the cast.
     */
    public static FindMyPhoneSettingsRoomDao provideFindMyPhoneRoomDao(FlowDatabase flowDatabase) {
        return (FindMyPhoneSettingsRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideFindMyPhoneRoomDao(flowDatabase));
    }

    @Override
    public FindMyPhoneSettingsRoomDao get() {
        // Resolves the database on every call and keeps nothing, so whether one DAO is reused
        // depends on how the provider and the module are scoped.
        return provideFindMyPhoneRoomDao(this.databaseProvider.get());
    }
}
