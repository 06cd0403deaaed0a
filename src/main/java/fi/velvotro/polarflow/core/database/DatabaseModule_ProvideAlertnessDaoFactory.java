/*
 * Supplies an AlertnessRoomDao to the dependency graph. Each get pulls a FlowDatabase from the
 * stored provider and hands it to DatabaseModule.INSTANCE.provideAlertnessDao.
 */
package fi.velvotro.polarflow.core.database;

import fi.velvotro.polarflow.core.database.domains.alertness.AlertnessRoomDao;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseModule_ProvideAlertnessDaoFactory implements Factory {
  private final Provider databaseProvider;

  public DatabaseModule_ProvideAlertnessDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AlertnessRoomDao get() {
    return provideAlertnessDao((FlowDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideAlertnessDaoFactory create(
      Provider databaseProvider) {
    return new DatabaseModule_ProvideAlertnessDaoFactory(databaseProvider);
  }

  public static AlertnessRoomDao provideAlertnessDao(FlowDatabase database) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null DAO from here.
    return (AlertnessRoomDao) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAlertnessDao(database));
  }
}
