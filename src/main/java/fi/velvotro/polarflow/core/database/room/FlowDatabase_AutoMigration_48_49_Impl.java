/*
 * Moves the schema from version 48 to 49 by rebuilding device_firmware_update_info and then
 * running the 48-to-49 spec's post-migration hook. SQLite cannot alter keys or constraints of an
 * existing table in place, so the rebuild creates a new table, copies the rows, drops the old
 * table and renames the new one. The new table points at device through the (user_id, uuid) pair
 * and cascades deletes from it.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import fi.velvotro.polarflow.core.database.room.automigration.AutoMigrationSpec48to49;
import androidx.room.util.DBUtil;

final class FlowDatabase_AutoMigration_48_49_Impl extends Migration {
  private final AutoMigrationSpec callback = new AutoMigrationSpec48to49();

  public FlowDatabase_AutoMigration_48_49_Impl() {
    super(48, 49);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // SQLite needs device to have a primary key or unique index on (user_id, uuid) for this
    // foreign key; when a device row is deleted, its rows here go with it.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_device_firmware_update_info` (`user_id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `device_name` TEXT NOT NULL, `device_description` TEXT, `device_color` TEXT, `firmware_version` TEXT NOT NULL, `firmware_download_url_langs` TEXT, `firmware_download_url_no_langs` TEXT, `firmware_download_langs_base_url` TEXT, `mandatory_firmware` INTEGER NOT NULL, `subcomponent_conflict` INTEGER NOT NULL, `subcomponent_conflict_message` TEXT, PRIMARY KEY(`user_id`, `uuid`), FOREIGN KEY(`user_id`, `uuid`) REFERENCES `device`(`user_id`, `uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // Every column is copied by name, so no value changes; a row whose device pair is missing
    // makes the later check fail.
    db.execSQL("INSERT INTO `_new_device_firmware_update_info` (`user_id`,`uuid`,`device_name`,`device_description`,`device_color`,`firmware_version`,`firmware_download_url_langs`,`firmware_download_url_no_langs`,`firmware_download_langs_base_url`,`mandatory_firmware`,`subcomponent_conflict`,`subcomponent_conflict_message`) SELECT `user_id`,`uuid`,`device_name`,`device_description`,`device_color`,`firmware_version`,`firmware_download_url_langs`,`firmware_download_url_no_langs`,`firmware_download_langs_base_url`,`mandatory_firmware`,`subcomponent_conflict`,`subcomponent_conflict_message` FROM `device_firmware_update_info`");
    db.execSQL("DROP TABLE `device_firmware_update_info`");
    db.execSQL("ALTER TABLE `_new_device_firmware_update_info` RENAME TO `device_firmware_update_info`");
    // Runs only after the rename because the check takes the table's final name.
    DBUtil.foreignKeyCheck(db, "device_firmware_update_info");
    // The hook runs once the table is in its new form.
    callback.onPostMigrate(db);
  }
}
