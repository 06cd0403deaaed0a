/*
 * Upgrades from version 35 to 36 by creating the spo2 table; each row is keyed by a
 * generic_changelog_data id and removed along with that entry.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class FlowDatabase_AutoMigration_35_36_Impl extends Migration {
    public FlowDatabase_AutoMigration_35_36_Impl() {
        super(35, 36);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase db) {
        // Only identity, time, recording device and status are NOT NULL; every measured value may
        // be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `spo2` (`user_id` INTEGER NOT NULL, `ecosystem_id` TEXT NOT NULL, `date_time` TEXT NOT NULL, `recording_device` TEXT NOT NULL, `status` TEXT NOT NULL, `blood_oxygen_percent` INTEGER, `spo2_class` TEXT, `deviation` TEXT, `quality_avg_percent` REAL, `avg_heart_rate` INTEGER, `heart_rate_variability` REAL, `altitude_meters` REAL, PRIMARY KEY(`ecosystem_id`), FOREIGN KEY(`ecosystem_id`) REFERENCES `generic_changelog_data`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    }
}
