/*
 * Upgrades the Room schema from version 72 to 73 by adding two integer flag columns to the device
 * table, one statement each.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class FlowDatabase_AutoMigration_72_73_Impl extends Migration {

    public FlowDatabase_AutoMigration_72_73_Impl(){
        super(72, 73);
    }

    @Override
    public void migrate ( SupportSQLiteDatabase database ) {
        // Each NOT NULL column carries DEFAULT 0, which SQLite requires for this kind of ALTER and
        // which existing devices read back.
        database.execSQL("ALTER TABLE `device` ADD COLUMN `supports_exercise_recording` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `device` ADD COLUMN `exercise_recording_notifications_enabled` INTEGER NOT NULL DEFAULT 0");
    }
}
