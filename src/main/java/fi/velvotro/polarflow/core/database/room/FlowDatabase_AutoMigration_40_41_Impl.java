/*
 * Upgrades from version 40 to 41 by adding two last-modified millisecond columns to
 * detailed_sleep_data, with no spec callback.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class FlowDatabase_AutoMigration_40_41_Impl extends Migration {
    public FlowDatabase_AutoMigration_40_41_Impl() {
        super(40, 41);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase db) {
        // Existing rows get 0 in both columns, because adding a NOT NULL column requires a
        // default.
        db.execSQL("ALTER TABLE `detailed_sleep_data` ADD COLUMN `sleep_analysis_result_last_modified_millis` INTEGER NOT NULL DEFAULT 0");
        db.execSQL("ALTER TABLE `detailed_sleep_data` ADD COLUMN `sleep_score_last_modified_millis` INTEGER NOT NULL DEFAULT 0");
    }
}
