/*
 * Moves the schema from version 50 to 51. It adds a device_uuid column to daily_activity and
 * creates the health_connect_sync_info and health_connect_settings tables. It then rebuilds
 * training_session and daily_activity so their definitions match the target schema. Each rebuild
 * creates a _new_ table, copies the rows, drops the old table and renames the copy, then recreates
 * the user_id index and checks foreign keys for that table. The 50-to-51 spec's post-migration
 * hook runs last, after both rebuilds.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import fi.velvotro.polarflow.core.database.room.automigration.AutoMigrationSpec50to51;
import androidx.room.util.DBUtil;

final class FlowDatabase_AutoMigration_50_51_Impl extends Migration {
  private final AutoMigrationSpec callback = new AutoMigrationSpec50to51();

  public FlowDatabase_AutoMigration_50_51_Impl() {
    super(50, 51);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // The column is nullable with a NULL default, so existing rows need no value.
    db.execSQL("ALTER TABLE `daily_activity` ADD COLUMN `device_uuid` TEXT DEFAULT NULL");
    // Keyed by (id, type), so the same id can appear once per type. user_id is nullable: when its
    // user is deleted the row stays and user_id becomes NULL.
    db.execSQL("CREATE TABLE IF NOT EXISTS `health_connect_sync_info` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `version` INTEGER NOT NULL, `user_id` INTEGER, `last_modified` TEXT NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`id`, `type`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
    // One row per user holding the is_enabled flag as an INTEGER; the row is removed with its
    // user.
    db.execSQL("CREATE TABLE IF NOT EXISTS `health_connect_settings` (`user_id` INTEGER NOT NULL, `is_enabled` INTEGER NOT NULL, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // date_time alone is the primary key, so no two sessions can share a date_time value across
    // all users; the proto fields sit in nullable BLOB columns.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_training_session` (`date_time` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `ecosystem_id` INTEGER NOT NULL, `last_modified` TEXT NOT NULL, `reference_last_modified` TEXT NOT NULL, `sync_to_training_computer` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `is_shared` INTEGER NOT NULL, `training_session_target_id` INTEGER NOT NULL, `duration` TEXT NOT NULL, `sport_id` INTEGER NOT NULL, `perceived_load` REAL NOT NULL, `muscle_load` REAL NOT NULL, `cardio_load` REAL NOT NULL, `perceived_load_interpretation` INTEGER NOT NULL, `muscle_load_interpretation` INTEGER NOT NULL, `cardio_load_interpretation` INTEGER NOT NULL, `rpe` INTEGER NOT NULL, `vo2max` INTEGER NOT NULL, `ftp` INTEGER NOT NULL, `running_test_category` TEXT NOT NULL, `walking_test_category` TEXT NOT NULL, `walking_test_fitness_class` INTEGER NOT NULL, `share_token` TEXT NOT NULL, `end_date_time` TEXT NOT NULL, `is_update_max_hr_dialog_shown` INTEGER NOT NULL, `training_session_proto` BLOB, `identifier_proto` BLOB, `user_physical_info_proto` BLOB, `generic_period_proto` BLOB, `training_session_target_proto` BLOB, `exercises` TEXT NOT NULL, PRIMARY KEY(`date_time`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // All 32 columns of the new table are listed in the same order on both sides, so every value
    // moves unchanged.
    db.execSQL("INSERT INTO `_new_training_session` (`date_time`,`user_id`,`ecosystem_id`,`last_modified`,`reference_last_modified`,`sync_to_training_computer`,`is_deleted`,`is_shared`,`training_session_target_id`,`duration`,`sport_id`,`perceived_load`,`muscle_load`,`cardio_load`,`perceived_load_interpretation`,`muscle_load_interpretation`,`cardio_load_interpretation`,`rpe`,`vo2max`,`ftp`,`running_test_category`,`walking_test_category`,`walking_test_fitness_class`,`share_token`,`end_date_time`,`is_update_max_hr_dialog_shown`,`training_session_proto`,`identifier_proto`,`user_physical_info_proto`,`generic_period_proto`,`training_session_target_proto`,`exercises`) SELECT `date_time`,`user_id`,`ecosystem_id`,`last_modified`,`reference_last_modified`,`sync_to_training_computer`,`is_deleted`,`is_shared`,`training_session_target_id`,`duration`,`sport_id`,`perceived_load`,`muscle_load`,`cardio_load`,`perceived_load_interpretation`,`muscle_load_interpretation`,`cardio_load_interpretation`,`rpe`,`vo2max`,`ftp`,`running_test_category`,`walking_test_category`,`walking_test_fitness_class`,`share_token`,`end_date_time`,`is_update_max_hr_dialog_shown`,`training_session_proto`,`identifier_proto`,`user_physical_info_proto`,`generic_period_proto`,`training_session_target_proto`,`exercises` FROM `training_session`");
    db.execSQL("DROP TABLE `training_session`");
    db.execSQL("ALTER TABLE `_new_training_session` RENAME TO `training_session`");
    // The old index went with the dropped table, so it is built again on the renamed one.
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_training_session_user_id` ON `training_session` (`user_id`)");
    // Runs before the daily_activity rebuild starts, so a training_session row with an unknown
    // user_id stops the migration at this point.
    DBUtil.foreignKeyCheck(db, "training_session");
    // id is AUTOINCREMENT: inserting the old ids keeps them and moves sqlite_sequence up to the
    // largest one, so new rows get higher ids.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_daily_activity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `date` TEXT NOT NULL, `activity_goal` REAL NOT NULL, `met_samples` TEXT NOT NULL, `met_samples_source` TEXT NOT NULL, `activity_classes` BLOB NOT NULL, `step_samples` TEXT NOT NULL, `last_met_sample_index` INTEGER NOT NULL, `last_activity_class_index` INTEGER NOT NULL, `last_modified` TEXT NOT NULL, `device_uuid` TEXT, FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // device_uuid is not in the copy list, so every copied row has NULL in that column.
    db.execSQL("INSERT INTO `_new_daily_activity` (`id`,`user_id`,`date`,`activity_goal`,`met_samples`,`met_samples_source`,`activity_classes`,`step_samples`,`last_met_sample_index`,`last_activity_class_index`,`last_modified`) SELECT `id`,`user_id`,`date`,`activity_goal`,`met_samples`,`met_samples_source`,`activity_classes`,`step_samples`,`last_met_sample_index`,`last_activity_class_index`,`last_modified` FROM `daily_activity`");
    db.execSQL("DROP TABLE `daily_activity`");
    db.execSQL("ALTER TABLE `_new_daily_activity` RENAME TO `daily_activity`");
    // Recreated because dropping daily_activity removed its index.
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_daily_activity_user_id` ON `daily_activity` (`user_id`)");
    // Checks the rebuilt daily_activity rows against user before the hook runs.
    DBUtil.foreignKeyCheck(db, "daily_activity");
    // The hook runs only after both rebuilds and their checks have passed.
    callback.onPostMigrate(db);
  }
}
