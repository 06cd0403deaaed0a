/*
 * Supplies CurrentUserRoomDao objects through DatabaseModule.INSTANCE.provideCurrentUserDao. Each
 * get looks the DAO up from the FlowDatabase that the stored provider yields.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.currentuser.CurrentUserRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideCurrentUserDaoFactory implements Factory {
  private final Provider databaseProvider;

  public DatabaseModule_ProvideCurrentUserDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CurrentUserRoomDao get() {
    return provideCurrentUserDao((FlowDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideCurrentUserDaoFactory create(
      Provider databaseProvider) {
    return new DatabaseModule_ProvideCurrentUserDaoFactory(databaseProvider);
  }

  public static CurrentUserRoomDao provideCurrentUserDao(FlowDatabase database) {
    // If the module returns null, checkNotNullFromProvides raises NullPointerException instead of
    // returning, so a missing DAO shows up at injection time.
    return (CurrentUserRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideCurrentUserDao(database));
  }
}
