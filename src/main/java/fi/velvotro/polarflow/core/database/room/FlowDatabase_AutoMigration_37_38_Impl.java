/*
 * Upgrades from version 37 to 38 by creating the route table, then running the spec callback. Each
 * route row is keyed by a generic_changelog_data id and deleted along with that entry.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import fi.velvotro.polarflow.core.database.room.automigration.AutoMigrationSpec37to38;

final class FlowDatabase_AutoMigration_37_38_Impl extends Migration {
    private final AutoMigrationSpec callback;

    public FlowDatabase_AutoMigration_37_38_Impl() {
        super(37, 38);
        this.callback = new AutoMigrationSpec37to38();
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase db) {
        // Both proto blob columns may be NULL, whereas route_id and synced_to_device are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `route` (`ecosystem_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `route_id` TEXT NOT NULL, `user_route_proto_bytes` BLOB, `user_route_segment_proto_bytes` BLOB, `synced_to_device` INTEGER NOT NULL, PRIMARY KEY(`ecosystem_id`), FOREIGN KEY(`ecosystem_id`) REFERENCES `generic_changelog_data`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        this.callback.onPostMigrate(db);
    }
}
