/*
 * Moves the schema from version 46 to 47 by adding a table of per-user partner entries.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class FlowDatabase_AutoMigration_46_47_Impl extends Migration {
  public FlowDatabase_AutoMigration_46_47_Impl() {
    super(46, 47);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // The composite key allows one row per partner name for each user, and deleting a user removes
    // that user's rows.
    db.execSQL("CREATE TABLE IF NOT EXISTS `partners` (`user_id` INTEGER NOT NULL, `partner_name` TEXT NOT NULL, `connected` INTEGER NOT NULL, `new_features_available` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `partner_name`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
  }
}
