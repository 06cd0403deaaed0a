/*
 * Moves the schema from version 60 to 61 by adding a text column to cardio_load. Rows that already
 * exist get the text '[]'.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class FlowDatabase_AutoMigration_60_61_Impl extends Migration {
    public FlowDatabase_AutoMigration_60_61_Impl() {
        super(60, 61);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `cardio_load` ADD COLUMN `load_statuses_last_14_days` TEXT NOT NULL DEFAULT '[]'");
    }
}
