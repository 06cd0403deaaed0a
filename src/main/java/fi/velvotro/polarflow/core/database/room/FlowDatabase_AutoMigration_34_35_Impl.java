/*
 * Upgrades from version 34 to 35 by creating the ecg table, with no spec callback. Its rows are
 * keyed by a generic_changelog_data entry and deleted by cascade along with it.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class FlowDatabase_AutoMigration_34_35_Impl extends Migration {
    public FlowDatabase_AutoMigration_34_35_Impl() {
        super(34, 35);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase db) {
        // The heart rate and transit time columns allow NULL, while both sample columns are
        // required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ecg` (`user_id` INTEGER NOT NULL, `ecosystem_id` TEXT NOT NULL, `date_time` TEXT NOT NULL, `average_heart_rate` INTEGER, `heart_rate_variability` REAL, `average_rr_interval` REAL, `systolic_pulse_transit_time` REAL, `diastolic_pulse_transit_time` REAL, `ecg_samples` TEXT NOT NULL, `ecg_quality_samples` TEXT NOT NULL, PRIMARY KEY(`ecosystem_id`), FOREIGN KEY(`ecosystem_id`) REFERENCES `generic_changelog_data`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    }
}
