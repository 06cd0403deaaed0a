/*
 * Moves the schema from version 59 to 60 by rebuilding find_my_phone_settings so that
 * find_my_phone_enabled has DEFAULT 1. SQLite's ALTER TABLE cannot change a column default, so the
 * table is copied to a new one, dropped and renamed. Stored values are copied unchanged; the new
 * default only affects inserts that leave the column out.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class FlowDatabase_AutoMigration_59_60_Impl extends Migration {
    public FlowDatabase_AutoMigration_59_60_Impl() {
        super(59, 60);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_find_my_phone_settings` (`user_id` INTEGER NOT NULL, `find_my_phone_enabled` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("INSERT INTO `_new_find_my_phone_settings` (`user_id`,`find_my_phone_enabled`) SELECT `user_id`,`find_my_phone_enabled` FROM `find_my_phone_settings`");
        database.execSQL("DROP TABLE `find_my_phone_settings`");
        database.execSQL("ALTER TABLE `_new_find_my_phone_settings` RENAME TO `find_my_phone_settings`");
        // After the rename, fails the migration if any copied user_id no longer matches a row in
        // user.
        DBUtil.foreignKeyCheck(database, "find_my_phone_settings");
    }
}
