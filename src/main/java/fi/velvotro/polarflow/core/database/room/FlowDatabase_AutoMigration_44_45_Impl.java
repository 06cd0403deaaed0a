/*
 * Moves the schema from version 44 to 45 by adding one text column to an existing table.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class FlowDatabase_AutoMigration_44_45_Impl extends Migration {
  public FlowDatabase_AutoMigration_44_45_Impl() {
    super(44, 45);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // SQLite needs a default when a NOT NULL column is added, so every existing row gets '[]'.
    db.execSQL("ALTER TABLE `training_recording_data_snapshot_entity` ADD COLUMN `temperature_samples` TEXT NOT NULL DEFAULT '[]'");
  }
}
