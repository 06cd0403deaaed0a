package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.currentuser.CurrentUserRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Builds the current user DAO from the database provider each time get() is called.
 */
public final class DatabaseModule_ProvideCurrentUserDaoFactory implements e_2 {
  private final a_2 databaseProvider;

  public DatabaseModule_ProvideCurrentUserDaoFactory(a_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CurrentUserRoomDao get() {
    // The provider value is cast, so it must hold a FlowDatabase.
    return provideCurrentUserDao((FlowDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideCurrentUserDaoFactory create(
      a_2 databaseProvider) {
    return new DatabaseModule_ProvideCurrentUserDaoFactory(databaseProvider);
  }

  public static CurrentUserRoomDao provideCurrentUserDao(FlowDatabase database) {
    return (CurrentUserRoomDao) d_2.c(DatabaseModule.INSTANCE.provideCurrentUserDao(database));
  }
}
