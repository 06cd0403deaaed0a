/*
 * Moves the schema from version 53 to 54 by adding five nullable text columns to the notification
 * table, each defaulting to NULL. Rows that already exist get NULL in all five new columns.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class FlowDatabase_AutoMigration_53_54_Impl extends Migration {
    public FlowDatabase_AutoMigration_53_54_Impl() {
        super(53, 54);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `notification` ADD COLUMN `message_type` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `notification` ADD COLUMN `title_text` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `notification` ADD COLUMN `body_text` TEXT DEFAULT NULL");
        // The new id column is not part of the table's primary key and is not indexed here.
        database.execSQL("ALTER TABLE `notification` ADD COLUMN `id` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `notification` ADD COLUMN `actions` TEXT DEFAULT NULL");
    }
}
