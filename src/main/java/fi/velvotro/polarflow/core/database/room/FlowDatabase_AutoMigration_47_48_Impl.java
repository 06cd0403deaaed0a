/*
 * Moves the schema from version 47 to 48 with no SQL of its own; any work is left to the
 * post-migration hook of the 47-to-48 spec.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import fi.velvotro.polarflow.core.database.room.automigration.AutoMigrationSpec47to48;

final class FlowDatabase_AutoMigration_47_48_Impl extends Migration {
  private final AutoMigrationSpec callback = new AutoMigrationSpec47to48();

  public FlowDatabase_AutoMigration_47_48_Impl() {
    super(47, 48);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // The version still advances even though no table statement runs in this method.
    callback.onPostMigrate(db);
  }
}
