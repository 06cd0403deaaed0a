/*
 * Produces a CardioLoadRoomDao, whose type sits in the data.cardioload.room package rather than
 * core.database.domains. The DAO comes from the FlowDatabase obtained through databaseProvider and
 * is looked up by DatabaseModule.INSTANCE.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.data.cardioload.room.CardioLoadRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideCardioLoadDaoFactory implements Factory {
  private final Provider databaseProvider;

  public DatabaseModule_ProvideCardioLoadDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  /**
   * Queries databaseProvider on each call, so whether the same database comes back depends on how
   * that provider is bound.
   */
  @Override
  public CardioLoadRoomDao get() {
    return provideCardioLoadDao((FlowDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideCardioLoadDaoFactory create(
      Provider databaseProvider) {
    return new DatabaseModule_ProvideCardioLoadDaoFactory(databaseProvider);
  }

  public static CardioLoadRoomDao provideCardioLoadDao(FlowDatabase database) {
    return (CardioLoadRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideCardioLoadDao(database));
  }
}
