/*
 * Supplies a MyDaySettingsRoomDao through the Dagger Factory interface, turning a FlowDatabase
 * from its provider into the DAO by way of DatabaseModule.INSTANCE.provideMyDaySettingsDao.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.myday.MyDaySettingsRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideMyDaySettingsDaoFactory implements Factory<MyDaySettingsRoomDao> {
    /**
     * Only state of the factory; resolved inside get().
     */
    private final Provider<FlowDatabase> databaseProvider;

    public DatabaseModule_ProvideMyDaySettingsDaoFactory(Provider<FlowDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_ProvideMyDaySettingsDaoFactory create(Provider<FlowDatabase> databaseProvider) {
        return new DatabaseModule_ProvideMyDaySettingsDaoFactory(databaseProvider);
    }

    /**
     * Static entry usable without an instance. The module result goes through checkNotNullFromProvides and is then
     * cast to MyDaySettingsRoomDao.
     */
    public static MyDaySettingsRoomDao provideMyDaySettingsDao(FlowDatabase flowDatabase) {
        return (MyDaySettingsRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideMyDaySettingsDao(flowDatabase));
    }

    @Override
    public MyDaySettingsRoomDao get() {
        // The database is obtained per call and handed straight to the static method, which throws
        // rather than return null if the module gives back null.
        return provideMyDaySettingsDao(this.databaseProvider.get());
    }
}
