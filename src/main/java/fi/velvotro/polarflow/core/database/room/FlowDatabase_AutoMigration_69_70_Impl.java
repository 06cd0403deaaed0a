/*
 * Upgrades the Room schema from version 69 to 70: adds an integer flag to device and creates a
 * table of per-device inactivity alert settings.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class FlowDatabase_AutoMigration_69_70_Impl extends Migration {

    public FlowDatabase_AutoMigration_69_70_Impl(){
        super(69, 70);
    }

    @Override
    public void migrate ( SupportSQLiteDatabase database ) {
        // SQLite accepts a new NOT NULL column only with a non-null DEFAULT; existing devices read
        // 0.
        database.execSQL("ALTER TABLE `device` ADD COLUMN `supports_inactivity_alert` INTEGER NOT NULL DEFAULT 0");
        // device_uuid is the primary key, so each device has at most one settings row, and IF NOT
        // EXISTS lets the statement pass if the table is already there.
        database.execSQL("CREATE TABLE IF NOT EXISTS `inactivity_alert_settings` (`device_uuid` TEXT NOT NULL, `inactivity_alert_enabled` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`device_uuid`))");
    }
}
