/*
 * Moves the schema from version 54 to 55 by giving device_entries a nullable payload_path column.
 * It adds the column in place, then rebuilds the table by copying rows into a new table, dropping
 * the old one and renaming the copy. After that it recreates the index, checks foreign keys and
 * finally calls a spec callback. The order matters: the copy must finish before the drop, and the
 * old name must be free before the rename.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import fi.velvotro.polarflow.core.database.room.automigration.AutoMigrationSpec54to55;

final class FlowDatabase_AutoMigration_54_55_Impl extends Migration {
    /**
     * Created once in the constructor and called only after the whole schema change has been
     * applied.
     */
    private final AutoMigrationSpec callback;

    public FlowDatabase_AutoMigration_54_55_Impl() {
        super(54, 55);
        this.callback = new AutoMigrationSpec54to55();
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `device_entries` ADD COLUMN `payload_path` TEXT DEFAULT NULL");
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_device_entries` (`device_cache_id` INTEGER NOT NULL, `path` TEXT NOT NULL, `payload_path` TEXT, `device_entry_room_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`device_cache_id`) REFERENCES `device_cache_identifiers`(`device_cache_identifier`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Copies three columns and leaves out payload_path, so every copied row gets NULL for it.
        // Rows keep their device_entry_room_id values.
        database.execSQL("INSERT INTO `_new_device_entries` (`device_cache_id`,`path`,`device_entry_room_id`) SELECT `device_cache_id`,`path`,`device_entry_room_id` FROM `device_entries`");
        database.execSQL("DROP TABLE `device_entries`");
        database.execSQL("ALTER TABLE `_new_device_entries` RENAME TO `device_entries`");
        // Dropping the old table also drops its indexes, so the index on device_cache_id is
        // created again on the renamed table.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_device_entries_device_cache_id` ON `device_entries` (`device_cache_id`)");
        // Fails the migration if any copied row references a device_cache_identifier that no
        // longer exists.
        DBUtil.foreignKeyCheck(database, "device_entries");
        this.callback.onPostMigrate(database);
    }
}
