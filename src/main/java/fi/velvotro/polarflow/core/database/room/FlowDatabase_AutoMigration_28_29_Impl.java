/*
 * Upgrades from version 28 to 29 by creating the current_user table, with no spec callback, so
 * this single statement is the whole migration. current_user_key is the primary key, so a second
 * row with the same key fails to insert.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class FlowDatabase_AutoMigration_28_29_Impl extends Migration {
    public FlowDatabase_AutoMigration_28_29_Impl() {
        super(28, 29);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `current_user` (`current_user_ecosystem_id` INTEGER NOT NULL, `current_user_key` INTEGER NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `is_current_user_migrated` INTEGER NOT NULL, PRIMARY KEY(`current_user_key`))");
    }
}
