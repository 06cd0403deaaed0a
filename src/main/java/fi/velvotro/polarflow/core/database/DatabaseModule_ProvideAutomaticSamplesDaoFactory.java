/*
 * Resolves an AutomaticSamplesRoomDao on demand. The factory keeps only the database provider.
 * Each get asks that provider for the FlowDatabase and routes it through
 * provideAutomaticSamplesDao, which callers that already hold a database can also call directly.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.automaticsamples.AutomaticSamplesRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideAutomaticSamplesDaoFactory implements Factory {
  private final Provider databaseProvider;

  public DatabaseModule_ProvideAutomaticSamplesDaoFactory(
      Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AutomaticSamplesRoomDao get() {
    return provideAutomaticSamplesDao((FlowDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideAutomaticSamplesDaoFactory create(
      Provider databaseProvider) {
    return new DatabaseModule_ProvideAutomaticSamplesDaoFactory(databaseProvider);
  }

  public static AutomaticSamplesRoomDao provideAutomaticSamplesDao(FlowDatabase database) {
    // A null result from DatabaseModule makes checkNotNullFromProvides throw NullPointerException
    // rather than return.
    return (AutomaticSamplesRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAutomaticSamplesDao(database));
  }
}
