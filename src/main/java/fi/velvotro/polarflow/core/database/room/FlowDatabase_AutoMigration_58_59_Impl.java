/*
 * Moves the schema from version 58 to 59. It adds two capability flags to device and creates two
 * settings tables. find_my_phone_settings holds one row per user, while find_my_device_settings
 * holds one row per user and device_uuid. Rows in both tables are deleted together with their
 * user.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class FlowDatabase_AutoMigration_58_59_Impl extends Migration {
    public FlowDatabase_AutoMigration_58_59_Impl() {
        super(58, 59);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Existing devices get 0 for both new flags, because SQLite requires a default when a NOT
        // NULL column is added to a table that has rows.
        database.execSQL("ALTER TABLE `device` ADD COLUMN `supports_find_my_phone` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `device` ADD COLUMN `supports_find_my_device` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("CREATE TABLE IF NOT EXISTS `find_my_phone_settings` (`user_id` INTEGER NOT NULL, `find_my_phone_enabled` INTEGER NOT NULL, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("CREATE TABLE IF NOT EXISTS `find_my_device_settings` (`user_id` INTEGER NOT NULL, `device_uuid` TEXT NOT NULL, `find_my_device_enabled` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `device_uuid`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    }
}
