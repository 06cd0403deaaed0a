/*
 * Moves the schema from version 41 to 42 by adding the payable_feature table, whose rows each
 * point at a user; no existing table or row is changed.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class FlowDatabase_AutoMigration_41_42_Impl extends Migration {
  public FlowDatabase_AutoMigration_41_42_Impl() {
    super(41, 42);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // IF NOT EXISTS lets the statement run again without error, and ON DELETE CASCADE removes a
    // user's rows here when that user is deleted.
    db.execSQL("CREATE TABLE IF NOT EXISTS `payable_feature` (`id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `created` TEXT NOT NULL, `modified` TEXT NOT NULL, `service_id` TEXT NOT NULL, `validity_period` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
  }
}
