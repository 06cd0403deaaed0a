/*
 * Room migration from schema version 75 to 76 that adds the not-null integer column
 * supports_perceived_load_history to the device table, giving existing rows 0.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class FlowDatabase_AutoMigration_75_76_Impl extends Migration {
  public FlowDatabase_AutoMigration_75_76_Impl() {
    super(75, 76);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase database) {
    database.execSQL("ALTER TABLE `device` ADD COLUMN `supports_perceived_load_history` INTEGER NOT NULL DEFAULT 0");
  }
}
