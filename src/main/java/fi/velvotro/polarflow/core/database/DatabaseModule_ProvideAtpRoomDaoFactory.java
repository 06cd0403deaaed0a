/*
 * Hands out an AtpRoomDao. get fetches the FlowDatabase from databaseProvider, casts it and passes
 * it to the static provideAtpRoomDao, which delegates to DatabaseModule.INSTANCE.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.atp.AtpRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideAtpRoomDaoFactory implements Factory {
  private final Provider databaseProvider;

  public DatabaseModule_ProvideAtpRoomDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AtpRoomDao get() {
    return provideAtpRoomDao((FlowDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideAtpRoomDaoFactory create(
      Provider databaseProvider) {
    return new DatabaseModule_ProvideAtpRoomDaoFactory(databaseProvider);
  }

  public static AtpRoomDao provideAtpRoomDao(FlowDatabase database) {
    // The null check turns a null from the module into a NullPointerException here, not into a
    // later failure where the DAO is used.
    return (AtpRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAtpRoomDao(database));
  }
}
