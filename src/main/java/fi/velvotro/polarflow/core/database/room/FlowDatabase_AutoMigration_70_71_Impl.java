/*
 * Upgrades the Room schema from version 70 to 71 by creating one table of per-user flags tied to
 * rows of the user table.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class FlowDatabase_AutoMigration_70_71_Impl extends Migration {

    public FlowDatabase_AutoMigration_70_71_Impl(){
        super(70, 71);
    }

    @Override
    public void migrate ( SupportSQLiteDatabase database ) {
        // user_id is both primary key and foreign key, so a user has at most one row here, and
        // deleting the user row removes it when SQLite enforces foreign keys.
        database.execSQL("CREATE TABLE IF NOT EXISTS `adaptive_training_program_nps_query` (`user_id` INTEGER NOT NULL, `is_short_query_answered` INTEGER NOT NULL, `is_long_query_answered` INTEGER NOT NULL, `is_query_cancelled` INTEGER NOT NULL, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    }
}
