/*
 * Room migration from schema version 74 to 75 that creates the training_session_map_snapshot table
 * and a composite index on user_id and date_time. The table's date_time column references
 * training_session. Both statements use IF NOT EXISTS, so running them on a database that already
 * has the table and index changes nothing.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class FlowDatabase_AutoMigration_74_75_Impl extends Migration {
  public FlowDatabase_AutoMigration_74_75_Impl() {
    super(74, 75);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase database) {
    database.execSQL("CREATE TABLE IF NOT EXISTS `training_session_map_snapshot` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `date_time` TEXT NOT NULL, `type` TEXT NOT NULL, `theme` TEXT NOT NULL, `file_path` TEXT NOT NULL, FOREIGN KEY(`date_time`) REFERENCES `training_session`(`date_time`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
    database.execSQL("CREATE INDEX IF NOT EXISTS `index_training_session_map_snapshot_user_id_date_time` ON `training_session_map_snapshot` (`user_id`, `date_time`)");
  }
}
