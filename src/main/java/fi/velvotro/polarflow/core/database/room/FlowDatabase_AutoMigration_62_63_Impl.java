/*
 * Moves the schema from version 62 to 63. It creates a fitness_test table indexed on user_id and
 * rebuilds sync_preferences with a new nullable fitness_tests_synced_to column. The rebuild
 * follows the usual sequence: create a new table, copy the rows, drop the old table, rename the
 * new one and check foreign keys. Existing users keep their training_sessions_synced_to value.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class FlowDatabase_AutoMigration_62_63_Impl extends Migration {
    public FlowDatabase_AutoMigration_62_63_Impl() {
        super(62, 63);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // The primary key is date_time alone, so two tests with the same date_time text conflict
        // even when they belong to different users. The two proto columns are nullable BLOBs.
        database.execSQL("CREATE TABLE IF NOT EXISTS `fitness_test` (`date_time` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `ecosystem_id` INTEGER NOT NULL, `own_index` INTEGER NOT NULL, `last_modified` TEXT NOT NULL, `should_show_update_VO2_max` INTEGER NOT NULL DEFAULT 0, `is_deleted` INTEGER NOT NULL, `fitness_test_proto` BLOB, `identifier_proto` BLOB, PRIMARY KEY(`date_time`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_fitness_test_user_id` ON `fitness_test` (`user_id`)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_sync_preferences` (`user_id` INTEGER NOT NULL, `training_sessions_synced_to` TEXT, `fitness_tests_synced_to` TEXT, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // fitness_tests_synced_to is not copied, so each existing user starts with NULL in that
        // column.
        database.execSQL("INSERT INTO `_new_sync_preferences` (`user_id`,`training_sessions_synced_to`) SELECT `user_id`,`training_sessions_synced_to` FROM `sync_preferences`");
        database.execSQL("DROP TABLE `sync_preferences`");
        database.execSQL("ALTER TABLE `_new_sync_preferences` RENAME TO `sync_preferences`");
        DBUtil.foreignKeyCheck(database, "sync_preferences");
    }
}
