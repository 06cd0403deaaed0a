/*
 * Supplies a SleepSkinTemperatureRoomDao to the injection graph. get() obtains a FlowDatabase from
 * the held provider and routes it through the static provideSkinTemperatureDao to
 * DatabaseModule.INSTANCE.provideSkinTemperatureDao, whose result must be non-null.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.sleepskintemperature.SleepSkinTemperatureRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideSkinTemperatureDaoFactory implements Factory<SleepSkinTemperatureRoomDao> {
    private final Provider<FlowDatabase> databaseProvider;

    public DatabaseModule_ProvideSkinTemperatureDaoFactory(Provider<FlowDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    /**
     * Static builder for the factory; wraps the provider without resolving it.
     */
    public static DatabaseModule_ProvideSkinTemperatureDaoFactory create(Provider<FlowDatabase> databaseProvider) {
        return new DatabaseModule_ProvideSkinTemperatureDaoFactory(databaseProvider);
    }

    /**
     * Static path for callers holding a FlowDatabase. The result passes through checkNotNullFromProvides and is cast
     * to SleepSkinTemperatureRoomDao.
     */
    public static SleepSkinTemperatureRoomDao provideSkinTemperatureDao(FlowDatabase flowDatabase) {
        return (SleepSkinTemperatureRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSkinTemperatureDao(flowDatabase));
    }

    @Override
    public SleepSkinTemperatureRoomDao get() {
        // Each call performs a fresh provider lookup and module call, so this class does not
        // decide whether the DAO is shared.
        return provideSkinTemperatureDao(this.databaseProvider.get());
    }
}
