/*
 * Builds AwardRoomDao instances for injection by pairing a FlowDatabase provider with
 * DatabaseModule.INSTANCE.provideAwardDao. The static create and the constructor do the same
 * thing.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.awards.AwardRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideAwardDaoFactory implements Factory {
  private final Provider databaseProvider;

  public DatabaseModule_ProvideAwardDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  /**
   * The provider is raw, so the FlowDatabase cast fails with ClassCastException if the provider
   * yields another type.
   */
  @Override
  public AwardRoomDao get() {
    return provideAwardDao((FlowDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideAwardDaoFactory create(
      Provider databaseProvider) {
    return new DatabaseModule_ProvideAwardDaoFactory(databaseProvider);
  }

  public static AwardRoomDao provideAwardDao(FlowDatabase database) {
    return (AwardRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAwardDao(database));
  }
}
