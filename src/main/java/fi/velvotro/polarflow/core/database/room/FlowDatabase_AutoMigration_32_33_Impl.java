/*
 * Upgrades from version 32 to 33 by first creating sleep_skin_temperature, keyed by a changelog
 * entry id. It then rebuilds generic_changelog_data without its is_deleted column by copy, drop
 * and rename, checks foreign keys, and finally runs the spec callback.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteDatabase;

import fi.velvotro.polarflow.core.database.room.automigration.AutoMigrationSpec32to33;

final class FlowDatabase_AutoMigration_32_33_Impl extends Migration {
    private final AutoMigrationSpec callback;

    public FlowDatabase_AutoMigration_32_33_Impl() {
        super(32, 33);
        this.callback = new AutoMigrationSpec32to33();
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase db) {
        // Each row shares its primary key with a generic_changelog_data id and is deleted by
        // cascade along with that entry.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sleep_skin_temperature` (`user_id` INTEGER NOT NULL, `ecosystem_id` TEXT NOT NULL, `sleep_date` TEXT NOT NULL, `sleep_skin_temperature_deviation_from_baseline_celsius` REAL NOT NULL, `sleep_skin_temperature_celsius` REAL NOT NULL, PRIMARY KEY(`ecosystem_id`), FOREIGN KEY(`ecosystem_id`) REFERENCES `generic_changelog_data`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_generic_changelog_data` (`user_id` INTEGER NOT NULL, `id` TEXT NOT NULL, `domain_id` INTEGER NOT NULL, `metadata_start_timestamp_seconds` INTEGER NOT NULL, `metadata_end_timestamp_seconds` INTEGER NOT NULL, `metadata_modified_timestamp_seconds` INTEGER NOT NULL, `data_metadata_bytes` BLOB NOT NULL, `data_bytes` BLOB NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // is_deleted is left out of both the new table and the copy, so its values are lost; every
        // other column is carried over unchanged.
        db.execSQL("INSERT INTO `_new_generic_changelog_data` (`user_id`,`id`,`domain_id`,`metadata_start_timestamp_seconds`,`metadata_end_timestamp_seconds`,`metadata_modified_timestamp_seconds`,`data_metadata_bytes`,`data_bytes`) SELECT `user_id`,`id`,`domain_id`,`metadata_start_timestamp_seconds`,`metadata_end_timestamp_seconds`,`metadata_modified_timestamp_seconds`,`data_metadata_bytes`,`data_bytes` FROM `generic_changelog_data`");
        // Dropping the old table first frees the name generic_changelog_data for the renamed copy.
        db.execSQL("DROP TABLE `generic_changelog_data`");
        db.execSQL("ALTER TABLE `_new_generic_changelog_data` RENAME TO `generic_changelog_data`");
        // Runs after the rename so the check sees the final table name.
        DBUtil.foreignKeyCheck(db, "generic_changelog_data");
        this.callback.onPostMigrate(db);
    }
}
