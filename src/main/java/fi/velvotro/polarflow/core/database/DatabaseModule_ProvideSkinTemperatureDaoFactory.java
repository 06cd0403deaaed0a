package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.sleepskintemperature.SleepSkinTemperatureRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Builds a SleepSkinTemperatureRoomDao for the module method named provideSkinTemperatureDao. No
 * instance is kept, so each get() calls DatabaseModule.INSTANCE again.
 */
public final class DatabaseModule_ProvideSkinTemperatureDaoFactory implements e_2<SleepSkinTemperatureRoomDao> {
    private final a_2<FlowDatabase> databaseProvider;

    public DatabaseModule_ProvideSkinTemperatureDaoFactory(a_2<FlowDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_ProvideSkinTemperatureDaoFactory create(a_2<FlowDatabase> databaseProvider) {
        return new DatabaseModule_ProvideSkinTemperatureDaoFactory(databaseProvider);
    }

    /**
     * Static path for callers holding a FlowDatabase. The result passes through d_2.c and is cast
     * to SleepSkinTemperatureRoomDao.
     */
    public static SleepSkinTemperatureRoomDao provideSkinTemperatureDao(FlowDatabase flowDatabase) {
        return (SleepSkinTemperatureRoomDao) d_2.c(DatabaseModule.INSTANCE.provideSkinTemperatureDao(flowDatabase));
    }

    @Override
    public SleepSkinTemperatureRoomDao get() {
        // The database is fetched at call time, not at construction.
        return provideSkinTemperatureDao(this.databaseProvider.get());
    }
}
