/*
 * Moves the schema from version 64 to 65 by creating user_profile. The table holds at most one row
 * per user, and the row is deleted with that user. Every profile field is nullable.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class FlowDatabase_AutoMigration_64_65_Impl extends Migration {
    public FlowDatabase_AutoMigration_64_65_Impl() {
        super(64, 65);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `user_profile` (`user_id` INTEGER NOT NULL, `first_name` TEXT, `last_name` TEXT, `motto` TEXT, `user_image_url` TEXT, `user_image_path` TEXT, `user_image_upload_failed` INTEGER, `country_code` TEXT, `city` TEXT, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    }
}
