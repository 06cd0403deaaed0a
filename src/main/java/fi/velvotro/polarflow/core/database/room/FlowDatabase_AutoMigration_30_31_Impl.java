/*
 * Upgrades from version 30 to 31 by creating three sport profile tables, then running the spec
 * callback. Per-user profile rows and their metadata reference the user table, while default
 * profiles reference the sport table. Deleting a user or a sport therefore removes the dependent
 * rows by cascade.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import fi.velvotro.polarflow.core.database.room.automigration.AutoMigrationSpec30to31;

final class FlowDatabase_AutoMigration_30_31_Impl extends Migration {
    private final AutoMigrationSpec callback;

    public FlowDatabase_AutoMigration_30_31_Impl() {
        super(30, 31);
        this.callback = new AutoMigrationSpec30to31();
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase db) {
        // The primary key is (user_id, sport_id), so each user holds at most one profile per
        // sport; profile_index and the deleted flag are plain columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sport_profile` (`user_id` INTEGER NOT NULL, `profile_index` INTEGER NOT NULL, `sport_profile_proto_bytes` BLOB NOT NULL, `sport_id` INTEGER NOT NULL, `reference_id` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `sport_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `default_sport_profile` (`sport_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sport_profile_proto` BLOB NOT NULL, FOREIGN KEY(`sport_id`) REFERENCES `sport`(`sport_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sport_profile_metadata` (`user_id` INTEGER NOT NULL, `last_modified` TEXT NOT NULL, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        this.callback.onPostMigrate(db);
    }
}
