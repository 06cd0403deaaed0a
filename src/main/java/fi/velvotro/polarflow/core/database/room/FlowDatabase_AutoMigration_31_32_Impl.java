/*
 * Upgrades from version 31 to 32 by creating three changelog tables, then rebuilding
 * changelog_change with two new columns. The rebuild copies the rows into a temporary table, drops
 * the old table and renames the copy. A foreign key check on the rebuilt table ends the migration,
 * and no spec callback is used.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class FlowDatabase_AutoMigration_31_32_Impl extends Migration {
    public FlowDatabase_AutoMigration_31_32_Impl() {
        super(31, 32);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `generic_changelog_data` (`user_id` INTEGER NOT NULL, `id` TEXT NOT NULL, `domain_id` INTEGER NOT NULL, `metadata_start_timestamp_seconds` INTEGER NOT NULL, `metadata_end_timestamp_seconds` INTEGER NOT NULL, `metadata_modified_timestamp_seconds` INTEGER NOT NULL, `data_metadata_bytes` BLOB NOT NULL, `data_bytes` BLOB NOT NULL, `is_deleted` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `changelog_device_sync_window` (`user_id` INTEGER NOT NULL, `domain_id` INTEGER NOT NULL, `start_day_from_current_day_in_days` INTEGER NOT NULL, `end_day_from_current_day_in_days` INTEGER NOT NULL, PRIMARY KEY(`domain_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_changelog_entries` (`device_cache_cid` TEXT NOT NULL, `changelog_id` TEXT NOT NULL, `changelog_domain_id` INTEGER NOT NULL, `changelog_change_type_number` INTEGER NOT NULL, `change_event_timestamp_seconds` INTEGER NOT NULL, `metadata_modified_timestamp_seconds` INTEGER NOT NULL, `device_changelog_entry_room_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`device_cache_cid`) REFERENCES `device_cache`(`cid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The two new columns, metadata_id and synced_to_remote_millis, carry defaults, and the
        // copy below relies on them because it omits both columns. Without defaults, the NOT NULL
        // constraint would reject every copied row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_changelog_change` (`user_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `marker` INTEGER NOT NULL, `domain` INTEGER NOT NULL, `metadata_id` TEXT NOT NULL DEFAULT '', `change_event` BLOB NOT NULL, `synced_to_remote_millis` INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Copying id keeps each row's existing id instead of letting autoincrement assign new
        // ones.
        db.execSQL("INSERT INTO `_new_changelog_change` (`user_id`,`id`,`marker`,`domain`,`change_event`) SELECT `user_id`,`id`,`marker`,`domain`,`change_event` FROM `changelog_change`");
        db.execSQL("DROP TABLE `changelog_change`");
        db.execSQL("ALTER TABLE `_new_changelog_change` RENAME TO `changelog_change`");
        // Runs after the rename and fails the migration if any copied row points to a user that
        // does not exist.
        DBUtil.foreignKeyCheck(db, "changelog_change");
    }
}
