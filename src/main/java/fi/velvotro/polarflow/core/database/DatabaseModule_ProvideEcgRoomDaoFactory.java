/*
 * Resolves an EcgRoomDao from the FlowDatabase supplied by databaseProvider and delegates the
 * lookup to DatabaseModule.INSTANCE.provideEcgRoomDao.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.ecg.EcgRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideEcgRoomDaoFactory implements Factory {
  private final Provider databaseProvider;

  public DatabaseModule_ProvideEcgRoomDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EcgRoomDao get() {
    return provideEcgRoomDao((FlowDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideEcgRoomDaoFactory create(
      Provider databaseProvider) {
    return new DatabaseModule_ProvideEcgRoomDaoFactory(databaseProvider);
  }

  public static EcgRoomDao provideEcgRoomDao(FlowDatabase database) {
    // The cast to EcgRoomDao follows a null check that throws NullPointerException, so the
    // returned value is never null.
    return (EcgRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideEcgRoomDao(database));
  }
}
