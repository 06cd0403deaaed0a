/*
 * Upgrades from version 26 to 27 by adding the sync_preferences table, which keeps one text value
 * per user, then calls the spec callback.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import fi.velvotro.polarflow.core.database.room.automigration.AutoMigrationSpec26to27;

final class FlowDatabase_AutoMigration_26_27_Impl extends Migration {
    private final AutoMigrationSpec callback;

    public FlowDatabase_AutoMigration_26_27_Impl() {
        super(26, 27);
        this.callback = new AutoMigrationSpec26to27();
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase db) {
        // user_id is both the primary key and the foreign key, so each user has at most one row,
        // and deleting the user deletes it by cascade.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sync_preferences` (`user_id` INTEGER NOT NULL, `training_sessions_synced_to` TEXT NOT NULL, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        this.callback.onPostMigrate(db);
    }
}
