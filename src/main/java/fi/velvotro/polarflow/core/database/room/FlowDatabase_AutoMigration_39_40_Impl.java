/*
 * Upgrades from version 39 to 40 by creating three tables for training targets, with no spec
 * callback. A target row references a training recording session by its start time, and the
 * sequence and snapshot rows reference the target. Deleting a session therefore cascades down
 * through all three tables.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class FlowDatabase_AutoMigration_39_40_Impl extends Migration {
    public FlowDatabase_AutoMigration_39_40_Impl() {
        super(39, 40);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase db) {
        // target_recording_start_time is both the primary key and the foreign key, so each
        // recording session has at most one target.
        db.execSQL("CREATE TABLE IF NOT EXISTS `training_recording_target_entity` (`user_id` INTEGER NOT NULL, `target_recording_start_time` TEXT NOT NULL, `target_id` INTEGER NOT NULL, `target_name` TEXT NOT NULL, `target_state` TEXT NOT NULL, `target_type` TEXT NOT NULL, PRIMARY KEY(`target_recording_start_time`), FOREIGN KEY(`target_recording_start_time`) REFERENCES `training_recording_session_entity`(`training_recording_start_time`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The primary key is index alone, not paired with the start time, so an index value can
        // appear only once across all targets.
        db.execSQL("CREATE TABLE IF NOT EXISTS `training_target_sequence_entity` (`user_id` INTEGER NOT NULL, `target_recording_start_time` TEXT NOT NULL, `index` INTEGER NOT NULL, `sequence_id` INTEGER NOT NULL, `sequence_name` TEXT NOT NULL, `sequence_type` TEXT NOT NULL, `sequence_goal` REAL NOT NULL, `automatic_sequence_change` INTEGER NOT NULL, `sequence_zone_type` TEXT, `sequence_zones` TEXT, `repeat_sequence_id` INTEGER, `sequence_execution_count` INTEGER, PRIMARY KEY(`index`), FOREIGN KEY(`target_recording_start_time`) REFERENCES `training_recording_target_entity`(`target_recording_start_time`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `target_recording_snapshot` (`user_id` INTEGER NOT NULL, `target_recording_start_time` TEXT NOT NULL, `sequence_id` INTEGER NOT NULL, `sequence_index` INTEGER NOT NULL, `sequence_state` TEXT NOT NULL, `progress_percent` INTEGER NOT NULL, `progress_value` REAL NOT NULL, PRIMARY KEY(`target_recording_start_time`), FOREIGN KEY(`target_recording_start_time`) REFERENCES `training_recording_target_entity`(`target_recording_start_time`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    }
}
