package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.notification.NotificationsRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Builds a NotificationsRoomDao from a FlowDatabase. The factory keeps only the database source,
 * so each get() goes back to DatabaseModule.INSTANCE.
 */
public final class DatabaseModule_ProvideNotificationsRoomDaoFactory implements e_2<NotificationsRoomDao> {
    private final a_2<FlowDatabase> databaseProvider;

    public DatabaseModule_ProvideNotificationsRoomDaoFactory(a_2<FlowDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseModule_ProvideNotificationsRoomDaoFactory create(a_2<FlowDatabase> databaseProvider) {
        return new DatabaseModule_ProvideNotificationsRoomDaoFactory(databaseProvider);
    }

    /**
     * Static path for callers holding a FlowDatabase. The result passes through d_2.c before the
     * cast to NotificationsRoomDao.
     */
    public static NotificationsRoomDao provideNotificationsRoomDao(FlowDatabase flowDatabase) {
        return (NotificationsRoomDao) d_2.c(DatabaseModule.INSTANCE.provideNotificationsRoomDao(flowDatabase));
    }

    @Override
    public NotificationsRoomDao get() {
        // The database is fetched at call time, not once at construction.
        return provideNotificationsRoomDao(this.databaseProvider.get());
    }
}
