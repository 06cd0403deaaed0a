/*
 * Moves the schema from version 57 to 58. It adds a per-device battery-notification switch and
 * creates an indexed table of battery notifications, with each row tied to a user. Deleting a user
 * deletes that user's battery notification rows.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class FlowDatabase_AutoMigration_57_58_Impl extends Migration {
    public FlowDatabase_AutoMigration_57_58_Impl() {
        super(57, 58);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // A NOT NULL column added with ALTER TABLE needs a default. Existing devices get 1 here,
        // so notifications are on for them.
        database.execSQL("ALTER TABLE `device` ADD COLUMN `battery_notifications_enabled` INTEGER NOT NULL DEFAULT 1");
        database.execSQL("CREATE TABLE IF NOT EXISTS `device_battery_notification` (`notification_room_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `device_uuid` TEXT NOT NULL, `notification_type` INTEGER NOT NULL, `notification_timestamp` INTEGER NOT NULL, `device_name` TEXT NOT NULL, `battery_percent` INTEGER NOT NULL, `is_notification_dismissed` INTEGER NOT NULL, FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexing the child key user_id lets a cascade delete from user find matching rows
        // without scanning the whole table.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_device_battery_notification_user_id` ON `device_battery_notification` (`user_id`)");
    }
}
