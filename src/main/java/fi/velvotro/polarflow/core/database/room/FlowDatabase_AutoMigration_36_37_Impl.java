/*
 * Upgrades from version 36 to 37 by adding validation_status to changelog_change; existing rows
 * get the default 0, which the NOT NULL constraint requires.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class FlowDatabase_AutoMigration_36_37_Impl extends Migration {
    public FlowDatabase_AutoMigration_36_37_Impl() {
        super(36, 37);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `changelog_change` ADD COLUMN `validation_status` INTEGER NOT NULL DEFAULT 0");
    }
}
