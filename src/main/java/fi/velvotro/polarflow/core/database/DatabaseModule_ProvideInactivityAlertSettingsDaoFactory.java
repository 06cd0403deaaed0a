/*
 * Supplies an InactivityAlertSettingsRoomDao as a Dagger Factory. The held FlowDatabase provider
 * is only read inside get(), which feeds the database to DatabaseModule.INSTANCE via the static
 * provideInactivityAlertSettingsDao and returns the checked result.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.inactivityalert.InactivityAlertSettingsRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideInactivityAlertSettingsDaoFactory implements Factory<InactivityAlertSettingsRoomDao> {
    /**
     * Single dependency of this factory; no other state is kept.
     */
    private final Provider<FlowDatabase> databaseProvider;

    public DatabaseModule_ProvideInactivityAlertSettingsDaoFactory(Provider<FlowDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    /**
     * Same effect as calling the constructor; the provider is wrapped, not resolved.
     */
    public static DatabaseModule_ProvideInactivityAlertSettingsDaoFactory create(Provider<FlowDatabase> databaseProvider) {
        return new DatabaseModule_ProvideInactivityAlertSettingsDaoFactory(databaseProvider);
    }

    /**
     * Static entry that skips the factory instance. The module result passes through checkNotNullFromProvides and is
     * then cast to InactivityAlertSettingsRoomDao.
     */
    public static InactivityAlertSettingsRoomDao provideInactivityAlertSettingsDao(FlowDatabase flowDatabase) {
        return (InactivityAlertSettingsRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideInactivityAlertSettingsDao(flowDatabase));
    }

    @Override
    public InactivityAlertSettingsRoomDao get() {
        // Runs the full chain on each call: provider lookup, module call, null check and cast;
        // nothing is memoized here.
        return provideInactivityAlertSettingsDao(this.databaseProvider.get());
    }
}
