/*
 * Moves the schema from version 61 to 62 by adding a nullable points_interpretation_ids text
 * column to both the adaptive period table and the adaptive week table. Rows that already exist
 * get NULL.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class FlowDatabase_AutoMigration_61_62_Impl extends Migration {
    public FlowDatabase_AutoMigration_61_62_Impl() {
        super(61, 62);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `adaptive_training_program_period` ADD COLUMN `points_interpretation_ids` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `adaptive_training_program_week` ADD COLUMN `points_interpretation_ids` TEXT DEFAULT NULL");
    }
}
