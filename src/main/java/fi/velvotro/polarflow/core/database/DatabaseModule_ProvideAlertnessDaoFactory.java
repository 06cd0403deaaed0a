package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.alertness.AlertnessRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import n8.a_2;

import q5.d_2;
import q5.e_2;

/**
 * Builds the alertness DAO from the database provider's current value each time get() is called.
 */
public final class DatabaseModule_ProvideAlertnessDaoFactory implements e_2 {
  private final a_2 databaseProvider;

  public DatabaseModule_ProvideAlertnessDaoFactory(a_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AlertnessRoomDao get() {
    // The provider value is cast, so it must hold a FlowDatabase.
    return provideAlertnessDao((FlowDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideAlertnessDaoFactory create(
      a_2 databaseProvider) {
    return new DatabaseModule_ProvideAlertnessDaoFactory(databaseProvider);
  }

  public static AlertnessRoomDao provideAlertnessDao(FlowDatabase database) {
    return (AlertnessRoomDao) d_2.c(DatabaseModule.INSTANCE.provideAlertnessDao(database));
  }
}
