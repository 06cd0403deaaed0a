/*
 * Makes a SmartNotificationAppRoomDao injectable. The FlowDatabase provider stored at construction
 * is resolved inside get(), and the database goes through the static
 * provideSmartNotificationAppDao to DatabaseModule.INSTANCE, so the instance and static paths
 * share one null check.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.smartnotification.SmartNotificationAppRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideSmartNotificationAppDaoFactory implements Factory<SmartNotificationAppRoomDao> {
    /**
     * Never reassigned; each get() call asks it for the database again.
     */
    private final Provider<FlowDatabase> databaseProvider;

    public DatabaseModule_ProvideSmartNotificationAppDaoFactory(Provider<FlowDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_ProvideSmartNotificationAppDaoFactory create(Provider<FlowDatabase> databaseProvider) {
        return new DatabaseModule_ProvideSmartNotificationAppDaoFactory(databaseProvider);
    }

    /**
     * Static path for callers that already have a FlowDatabase. The result passes through checkNotNullFromProvides
     * before the cast to SmartNotificationAppRoomDao.
     */
    public static SmartNotificationAppRoomDao provideSmartNotificationAppDao(FlowDatabase flowDatabase) {
        return (SmartNotificationAppRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSmartNotificationAppDao(flowDatabase));
    }

    @Override
    public SmartNotificationAppRoomDao get() {
        // Keeps no DAO between calls, so reuse of one instance depends entirely on how the
        // provider and the module are scoped.
        return provideSmartNotificationAppDao(this.databaseProvider.get());
    }
}
