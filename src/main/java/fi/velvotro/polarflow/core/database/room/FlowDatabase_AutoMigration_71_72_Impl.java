/*
 * Upgrades the Room schema from version 71 to 72 by adding one integer flag column to the device
 * table.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class FlowDatabase_AutoMigration_71_72_Impl extends Migration {

    public FlowDatabase_AutoMigration_71_72_Impl() {
        super(71, 72);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // DEFAULT 0 lets the NOT NULL column be added to a table that already holds rows.
        database.execSQL("ALTER TABLE `device` ADD COLUMN `supports_multiple_alarms` INTEGER NOT NULL DEFAULT 0");
    }
}
