package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.changelogsync.ChangelogSynchronizerRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Builds the changelog synchronizer DAO from the database provider each time get() is called.
 */
public final class DatabaseModule_ProvideChangelogSynchronizerDaoFactory implements e_2 {
  private final a_2 databaseProvider;

  public DatabaseModule_ProvideChangelogSynchronizerDaoFactory(
      a_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ChangelogSynchronizerRoomDao get() {
    // The provider value is cast, so it must hold a FlowDatabase.
    return provideChangelogSynchronizerDao((FlowDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideChangelogSynchronizerDaoFactory create(
      a_2 databaseProvider) {
    return new DatabaseModule_ProvideChangelogSynchronizerDaoFactory(databaseProvider);
  }

  public static ChangelogSynchronizerRoomDao provideChangelogSynchronizerDao(FlowDatabase database) {
    return (ChangelogSynchronizerRoomDao) d_2.c(DatabaseModule.INSTANCE.provideChangelogSynchronizerDao(database));
  }
}
