/*
 * Upgrades the Room schema from version 67 to 68 by adding one text column to the device table;
 * the super call gives Room that version pair.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class FlowDatabase_AutoMigration_67_68_Impl extends Migration {

    public FlowDatabase_AutoMigration_67_68_Impl(){
        super(67, 68);
    }

    @Override
    public void migrate ( SupportSQLiteDatabase database ) {
        // Rows already present read 'SYNC_TASK'; without NOT NULL, the column still accepts an
        // explicit null.
        database.execSQL("ALTER TABLE `device` ADD COLUMN `battery_status_source` TEXT DEFAULT 'SYNC_TASK'");
    }
}
