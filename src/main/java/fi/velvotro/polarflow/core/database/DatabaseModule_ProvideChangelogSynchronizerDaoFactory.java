/*
 * Obtains a ChangelogSynchronizerRoomDao for injection. get reads the FlowDatabase from the held
 * provider, and the static provideChangelogSynchronizerDao passes it to DatabaseModule.INSTANCE
 * and refuses a null answer.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.changelogsync.ChangelogSynchronizerRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideChangelogSynchronizerDaoFactory implements Factory {
  private final Provider databaseProvider;

  public DatabaseModule_ProvideChangelogSynchronizerDaoFactory(
      Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ChangelogSynchronizerRoomDao get() {
    return provideChangelogSynchronizerDao((FlowDatabase) databaseProvider.get());
  }

  /**
   * The static create and the public constructor are equivalent. Both only store the provider
   * without calling it, so no database is touched until get runs.
   */
  public static DatabaseModule_ProvideChangelogSynchronizerDaoFactory create(
      Provider databaseProvider) {
    return new DatabaseModule_ProvideChangelogSynchronizerDaoFactory(databaseProvider);
  }

  public static ChangelogSynchronizerRoomDao provideChangelogSynchronizerDao(FlowDatabase database) {
    return (ChangelogSynchronizerRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideChangelogSynchronizerDao(database));
  }
}
