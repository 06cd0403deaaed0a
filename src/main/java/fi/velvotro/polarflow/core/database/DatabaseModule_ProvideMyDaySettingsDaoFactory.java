package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.myday.MyDaySettingsRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Builds a MyDaySettingsRoomDao from a FlowDatabase. Nothing is cached, so repeated get() calls
 * repeat the DatabaseModule lookup.
 */
public final class DatabaseModule_ProvideMyDaySettingsDaoFactory implements e_2<MyDaySettingsRoomDao> {
    private final a_2<FlowDatabase> databaseProvider;

    public DatabaseModule_ProvideMyDaySettingsDaoFactory(a_2<FlowDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_ProvideMyDaySettingsDaoFactory create(a_2<FlowDatabase> databaseProvider) {
        return new DatabaseModule_ProvideMyDaySettingsDaoFactory(databaseProvider);
    }

    /**
     * Static entry usable without an instance. The module result goes through d_2.c and is then
     * cast to MyDaySettingsRoomDao.
     */
    public static MyDaySettingsRoomDao provideMyDaySettingsDao(FlowDatabase flowDatabase) {
        return (MyDaySettingsRoomDao) d_2.c(DatabaseModule.INSTANCE.provideMyDaySettingsDao(flowDatabase));
    }

    @Override
    public MyDaySettingsRoomDao get() {
        // The database is read from databaseProvider on every call.
        return provideMyDaySettingsDao(this.databaseProvider.get());
    }
}
