/*
 * Moves the schema from version 63 to 64 by adding a NOT NULL flag to device. Existing devices get
 * 0 through the column default.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class FlowDatabase_AutoMigration_63_64_Impl extends Migration {
    public FlowDatabase_AutoMigration_63_64_Impl() {
        super(63, 64);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `device` ADD COLUMN `supports_automatic_training_detection` INTEGER NOT NULL DEFAULT 0");
    }
}
