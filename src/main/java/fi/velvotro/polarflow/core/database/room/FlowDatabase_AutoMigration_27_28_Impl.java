/*
 * Upgrades from version 27 to 28 by creating five tables for daily activity data, then running the
 * spec callback. Tables that others reference are created before the tables that reference them.
 * Every foreign-key chain ends at the user table, so deleting a user cascades through all five.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import fi.velvotro.polarflow.core.database.room.automigration.AutoMigrationSpec27to28;

final class FlowDatabase_AutoMigration_27_28_Impl extends Migration {
    private final AutoMigrationSpec callback;

    public FlowDatabase_AutoMigration_27_28_Impl() {
        super(27, 28);
        this.callback = new AutoMigrationSpec27to28();
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase db) {
        // Rows are keyed by an autoincrement id rather than by user and date, so the schema itself
        // does not stop two rows for the same user and date.
        db.execSQL("CREATE TABLE IF NOT EXISTS `daily_activity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `date` TEXT NOT NULL, `activity_goal` REAL NOT NULL, `met_samples` TEXT NOT NULL, `met_samples_source` TEXT NOT NULL, `activity_classes` BLOB NOT NULL, `step_samples` TEXT NOT NULL, `last_met_sample_index` INTEGER NOT NULL, `last_activity_class_index` INTEGER NOT NULL, `last_modified` TEXT NOT NULL, `is_synced_to_google_fit` INTEGER NOT NULL, FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `daily_activity_samples` (`user_id` INTEGER NOT NULL, `date` TEXT NOT NULL, `identifier_proto_bytes` BLOB, `last_modified` TEXT NOT NULL, `ecosystem_id` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `date`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The composite foreign key (user_id, date) matches the composite primary key of
        // daily_activity_samples. Numbered chunks for one day, such as numbers 0, 1 and 2 for one
        // user and date, are therefore removed when that day's row is removed.
        db.execSQL("CREATE TABLE IF NOT EXISTS `daily_activity_samples_proto` (`user_id` INTEGER NOT NULL, `date` TEXT NOT NULL, `number` INTEGER NOT NULL, `source` TEXT NOT NULL, `proto_bytes` BLOB NOT NULL, PRIMARY KEY(`user_id`, `date`, `number`), FOREIGN KEY(`user_id`, `date`) REFERENCES `daily_activity_samples`(`user_id`, `date`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `inactivity_trigger_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `activity` INTEGER NOT NULL, `seconds` INTEGER NOT NULL, FOREIGN KEY(`activity`) REFERENCES `daily_activity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sleep_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `activity` INTEGER NOT NULL, `laydown_time` INTEGER NOT NULL, `wakeup_time` INTEGER NOT NULL, `sleep_duration` INTEGER NOT NULL, `sleep_quality` REAL NOT NULL, FOREIGN KEY(`activity`) REFERENCES `daily_activity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        this.callback.onPostMigrate(db);
    }
}
