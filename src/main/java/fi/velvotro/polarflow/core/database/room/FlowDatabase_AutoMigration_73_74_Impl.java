/*
 * Room migration from schema version 73 to 74 that adds the not-null integer column
 * is_presence_observed to the device table, giving existing rows 0.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class FlowDatabase_AutoMigration_73_74_Impl extends Migration {
  public FlowDatabase_AutoMigration_73_74_Impl() {
    super(73, 74);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase database) {
    database.execSQL("ALTER TABLE `device` ADD COLUMN `is_presence_observed` INTEGER NOT NULL DEFAULT 0");
  }
}
