package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.executedsyncs.ExecutedSyncsRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Builds the executed syncs DAO from the database provider each time get() is called.
 */
public final class DatabaseModule_ProvideExecutedSyncsDaoFactory implements e_2 {
  private final a_2 databaseProvider;

  public DatabaseModule_ProvideExecutedSyncsDaoFactory(a_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ExecutedSyncsRoomDao get() {
    // The provider value is cast, so it must hold a FlowDatabase.
    return provideExecutedSyncsDao((FlowDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideExecutedSyncsDaoFactory create(
      a_2 databaseProvider) {
    return new DatabaseModule_ProvideExecutedSyncsDaoFactory(databaseProvider);
  }

  public static ExecutedSyncsRoomDao provideExecutedSyncsDao(FlowDatabase database) {
    return (ExecutedSyncsRoomDao) d_2.c(DatabaseModule.INSTANCE.provideExecutedSyncsDao(database));
  }
}
