/*
 * Moves the schema from version 51 to 52 without any SQL of its own; whatever the step needs is
 * done by the 51-to-52 spec's post-migration hook.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import fi.velvotro.polarflow.core.database.room.automigration.AutoMigrationSpec51to52;

final class FlowDatabase_AutoMigration_51_52_Impl extends Migration {
  private final AutoMigrationSpec callback = new AutoMigrationSpec51to52();

  public FlowDatabase_AutoMigration_51_52_Impl() {
    super(51, 52);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // The whole migration is this one hook call, and the version still advances.
    callback.onPostMigrate(db);
  }
}
