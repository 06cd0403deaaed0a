/*
 * Upgrades from version 38 to 39 by adding a nullable field_mask_bytes blob to
 * device_changelog_entries; existing rows read NULL in it.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class FlowDatabase_AutoMigration_38_39_Impl extends Migration {
    public FlowDatabase_AutoMigration_38_39_Impl() {
        super(38, 39);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `device_changelog_entries` ADD COLUMN `field_mask_bytes` BLOB DEFAULT null");
    }
}
