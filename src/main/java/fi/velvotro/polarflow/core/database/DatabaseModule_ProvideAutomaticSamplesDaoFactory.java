package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.automaticsamples.AutomaticSamplesRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Builds the automatic samples DAO from the database provider each time get() is called.
 */
public final class DatabaseModule_ProvideAutomaticSamplesDaoFactory implements e_2 {
  private final a_2 databaseProvider;

  public DatabaseModule_ProvideAutomaticSamplesDaoFactory(
      a_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AutomaticSamplesRoomDao get() {
    // The provider value is cast, so it must hold a FlowDatabase.
    return provideAutomaticSamplesDao((FlowDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideAutomaticSamplesDaoFactory create(
      a_2 databaseProvider) {
    return new DatabaseModule_ProvideAutomaticSamplesDaoFactory(databaseProvider);
  }

  public static AutomaticSamplesRoomDao provideAutomaticSamplesDao(FlowDatabase database) {
    return (AutomaticSamplesRoomDao) d_2.c(DatabaseModule.INSTANCE.provideAutomaticSamplesDao(database));
  }
}
