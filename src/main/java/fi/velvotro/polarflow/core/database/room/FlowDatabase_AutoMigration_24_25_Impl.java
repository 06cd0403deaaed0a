/*
 * Upgrades a Room database from schema version 24 to 25 by creating the user_test_preferences
 * table, then passing the database to the spec callback. The table holds one proto blob per user,
 * and its rows are deleted by cascade along with their user.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import fi.velvotro.polarflow.core.database.room.automigration.AutoMigrationSpec24to25;

final class FlowDatabase_AutoMigration_24_25_Impl extends Migration {
    private final AutoMigrationSpec callback;

    public FlowDatabase_AutoMigration_24_25_Impl() {
        super(24, 25);
        this.callback = new AutoMigrationSpec24to25();
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_test_preferences` (`user_id` INTEGER NOT NULL, `proto_bytes` BLOB NOT NULL, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The callback runs only after the table exists, so any work it does can rely on the new
        // schema.
        this.callback.onPostMigrate(db);
    }
}
