package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.blog.BlogRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Builds the blog DAO from the database provider each time get() is called.
 */
public final class DatabaseModule_ProvideBlogDaoFactory implements e_2 {
  private final a_2 databaseProvider;

  public DatabaseModule_ProvideBlogDaoFactory(a_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BlogRoomDao get() {
    // The provider value is cast, so it must hold a FlowDatabase.
    return provideBlogDao((FlowDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideBlogDaoFactory create(
      a_2 databaseProvider) {
    return new DatabaseModule_ProvideBlogDaoFactory(databaseProvider);
  }

  public static BlogRoomDao provideBlogDao(FlowDatabase database) {
    return (BlogRoomDao) d_2.c(DatabaseModule.INSTANCE.provideBlogDao(database));
  }
}
