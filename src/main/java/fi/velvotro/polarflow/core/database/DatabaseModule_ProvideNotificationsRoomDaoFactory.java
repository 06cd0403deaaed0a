/*
 * Resolves a NotificationsRoomDao for injection. get() obtains a FlowDatabase from its provider
 * and delegates to the static provideNotificationsRoomDao, which calls DatabaseModule.INSTANCE and
 * enforces a non-null result, so both entry points behave the same.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.notification.NotificationsRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideNotificationsRoomDaoFactory implements Factory<NotificationsRoomDao> {
    /**
     * Kept unresolved until get(), so the database is requested only when a DAO is actually
     * needed.
     */
    private final Provider<FlowDatabase> databaseProvider;

    public DatabaseModule_ProvideNotificationsRoomDaoFactory(Provider<FlowDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_ProvideNotificationsRoomDaoFactory create(Provider<FlowDatabase> databaseProvider) {
        return new DatabaseModule_ProvideNotificationsRoomDaoFactory(databaseProvider);
    }

    /**
     * Static path for callers holding a FlowDatabase. The result passes through checkNotNullFromProvides before the
     * cast to NotificationsRoomDao.
     */
    public static NotificationsRoomDao provideNotificationsRoomDao(FlowDatabase flowDatabase) {
        return (NotificationsRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideNotificationsRoomDao(flowDatabase));
    }

    @Override
    public NotificationsRoomDao get() {
        // No DAO is cached; each call asks the provider and the module afresh.
        return provideNotificationsRoomDao(this.databaseProvider.get());
    }
}
