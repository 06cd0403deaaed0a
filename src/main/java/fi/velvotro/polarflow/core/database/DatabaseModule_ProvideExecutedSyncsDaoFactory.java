/*
 * Provides an ExecutedSyncsRoomDao for injection. get fetches and casts the FlowDatabase from the
 * stored provider and passes it to provideExecutedSyncsDao, which asks DatabaseModule.INSTANCE for
 * the DAO.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.executedsyncs.ExecutedSyncsRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideExecutedSyncsDaoFactory implements Factory {
  private final Provider databaseProvider;

  public DatabaseModule_ProvideExecutedSyncsDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ExecutedSyncsRoomDao get() {
    return provideExecutedSyncsDao((FlowDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideExecutedSyncsDaoFactory create(
      Provider databaseProvider) {
    return new DatabaseModule_ProvideExecutedSyncsDaoFactory(databaseProvider);
  }

  public static ExecutedSyncsRoomDao provideExecutedSyncsDao(FlowDatabase database) {
    // A null DAO from the module is not passed on, because checkNotNullFromProvides throws
    // NullPointerException.
    return (ExecutedSyncsRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideExecutedSyncsDao(database));
  }
}
