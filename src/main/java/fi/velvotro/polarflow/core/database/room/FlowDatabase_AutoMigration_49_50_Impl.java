/*
 * Moves the schema from version 49 to 50 in two steps. It adds a table of advanced sport profile
 * settings for each device model. It then rebuilds sport_profile by create, copy, drop and rename,
 * and restores the table's two indexes. No spec hook runs in this step.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.util.DBUtil;

final class FlowDatabase_AutoMigration_49_50_Impl extends Migration {
  public FlowDatabase_AutoMigration_49_50_Impl() {
    super(49, 50);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // The foreign key points at sport_profile's (user_id, sport_id) pair, which the rebuilt table
    // below uses as its primary key; deleting a profile removes its settings.
    db.execSQL("CREATE TABLE IF NOT EXISTS `sport_profile_advanced_settings` (`user_id` INTEGER NOT NULL, `sport_id` INTEGER NOT NULL, `device_model` TEXT NOT NULL, `proto_bytes` BLOB, PRIMARY KEY(`user_id`, `sport_id`, `device_model`), FOREIGN KEY(`user_id`, `sport_id`) REFERENCES `sport_profile`(`user_id`, `sport_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // The primary key is (user_id, sport_id), so two old rows that share both values would make
    // the copy below fail.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_sport_profile` (`user_id` INTEGER NOT NULL, `profile_index` INTEGER NOT NULL, `sport_profile_proto_bytes` BLOB NOT NULL, `sport_id` INTEGER NOT NULL, `reference_id` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `sport_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_sport_profile` (`user_id`,`profile_index`,`sport_profile_proto_bytes`,`sport_id`,`reference_id`,`deleted`) SELECT `user_id`,`profile_index`,`sport_profile_proto_bytes`,`sport_id`,`reference_id`,`deleted` FROM `sport_profile`");
    db.execSQL("DROP TABLE `sport_profile`");
    db.execSQL("ALTER TABLE `_new_sport_profile` RENAME TO `sport_profile`");
    // Dropping the old table also dropped its indexes, so both are created again on the renamed
    // table.
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_sport_profile_user_id` ON `sport_profile` (`user_id`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_sport_profile_sport_id` ON `sport_profile` (`sport_id`)");
    // Only sport_profile is checked, after its rename and new indexes.
    DBUtil.foreignKeyCheck(db, "sport_profile");
  }
}
