/*
 * Moves the schema from version 45 to 46 by rebuilding voice_feedback_settings with a new source
 * column that joins user_id in a composite primary key. SQLite cannot change a primary key in
 * place, so the code creates a replacement table, copies the rows, drops the old table and renames
 * the new one. It then checks foreign keys and runs the spec's post-migration hook.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import fi.velvotro.polarflow.core.database.room.automigration.AutoMigrationSpec45to46;
import androidx.room.util.DBUtil;

final class FlowDatabase_AutoMigration_45_46_Impl extends Migration {
  private final AutoMigrationSpec callback = new AutoMigrationSpec45to46();

  public FlowDatabase_AutoMigration_45_46_Impl() {
    super(45, 46);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_voice_feedback_settings` (`source` TEXT NOT NULL DEFAULT 'DEVICE', `user_id` INTEGER NOT NULL, `voice_feedback_on` INTEGER NOT NULL, `phased_guidance_on` INTEGER NOT NULL, `laps_on` INTEGER NOT NULL, `training_zones_on` INTEGER NOT NULL, `introduction_shown` INTEGER NOT NULL, PRIMARY KEY(`source`, `user_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // source is not in the copy list, so every copied row takes the default 'DEVICE'.
    db.execSQL("INSERT INTO `_new_voice_feedback_settings` (`user_id`,`voice_feedback_on`,`phased_guidance_on`,`laps_on`,`training_zones_on`,`introduction_shown`) SELECT `user_id`,`voice_feedback_on`,`phased_guidance_on`,`laps_on`,`training_zones_on`,`introduction_shown` FROM `voice_feedback_settings`");
    db.execSQL("DROP TABLE `voice_feedback_settings`");
    db.execSQL("ALTER TABLE `_new_voice_feedback_settings` RENAME TO `voice_feedback_settings`");
    // Runs after the rename so the check sees the final table name; if a copied row points at a
    // missing user, the migration fails here.
    DBUtil.foreignKeyCheck(db, "voice_feedback_settings");
    // The hook runs last, once the rebuilt table is in place.
    callback.onPostMigrate(db);
  }
}
