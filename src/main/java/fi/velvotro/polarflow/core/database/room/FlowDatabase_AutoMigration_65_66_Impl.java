/*
 * Moves the schema from version 65 to 66 by adding three NOT NULL flags to training_session. Each
 * defaults to 0, so every existing session gets 0 in all three.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class FlowDatabase_AutoMigration_65_66_Impl extends Migration {
    public FlowDatabase_AutoMigration_65_66_Impl() {
        super(65, 66);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `training_session` ADD COLUMN `auto_detected` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `training_session` ADD COLUMN `auto_detected_acknowledged` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `training_session` ADD COLUMN `auto_detected_sport_changed` INTEGER NOT NULL DEFAULT 0");
    }
}
