/*
 * Gives the dependency graph a BlogRoomDao, taken from the FlowDatabase that databaseProvider
 * returns, via DatabaseModule.INSTANCE.provideBlogDao.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.blog.BlogRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideBlogDaoFactory implements Factory {
  private final Provider databaseProvider;

  public DatabaseModule_ProvideBlogDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BlogRoomDao get() {
    return provideBlogDao((FlowDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideBlogDaoFactory create(
      Provider databaseProvider) {
    return new DatabaseModule_ProvideBlogDaoFactory(databaseProvider);
  }

  public static BlogRoomDao provideBlogDao(FlowDatabase database) {
    // Rejects a null DAO from the module with NullPointerException, so get either returns a
    // non-null BlogRoomDao or throws.
    return (BlogRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideBlogDao(database));
  }
}
