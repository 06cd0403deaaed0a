/*
 * Moves the Room schema from version 52 to 53 by creating seven new tables. Four of them form a
 * cascade chain: deleting a user row removes that user's adaptive training programs. A deleted
 * program removes its periods, a deleted period removes its weeks, and a deleted week removes its
 * targets. The other three tables hold notifications and per-type notification settings. Every
 * statement uses CREATE ... IF NOT EXISTS. A table that already exists is therefore left exactly
 * as it is, even if its columns differ from the ones defined here.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The Room migration that applies these statements when an installed database is at version 52 and
 * the app expects version 53 or later.
 */
final class FlowDatabase_AutoMigration_52_53_Impl extends Migration {
    public FlowDatabase_AutoMigration_52_53_Impl() {
        // Room matches the database's stored version against these two numbers to pick this
        // migration. Changing them moves the step to a different point in the upgrade path.
        super(52, 53);
    }

    /**
     * Runs the SQL statements in the order written. Each foreign key is written so that its parent
     * table or parent key is created by an earlier statement.
     */
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Keyed by program_identifier alone, so a program row is unique across all users. The
        // counters and totals default to 0 so that inserts may leave them out.
        database.execSQL("CREATE TABLE IF NOT EXISTS `adaptive_training_program` (`user_id` INTEGER NOT NULL, `program_identifier` TEXT NOT NULL, `last_period_identifier` TEXT, `last_period_of_previous_program_identifier` TEXT, `preferred_training_days` TEXT NOT NULL, `preferred_rest_days` TEXT NOT NULL, `include_supportive_targets` INTEGER NOT NULL, `program_state` TEXT NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `start_level` TEXT, `end_level` TEXT, `bronze_awards` INTEGER NOT NULL DEFAULT 0, `silver_awards` INTEGER NOT NULL DEFAULT 0, `gold_awards` INTEGER NOT NULL DEFAULT 0, `planned_session_count` INTEGER NOT NULL DEFAULT 0, `actual_session_count` INTEGER NOT NULL DEFAULT 0, `total_distance_meters` REAL NOT NULL DEFAULT 0.0, `total_duration_hours` REAL NOT NULL DEFAULT 0.0, `total_calories` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`program_identifier`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The primary key is (start_date, user_id), so a user can have only one period for a given
        // start date. The foreign key ties each period to its program, and deleting the program
        // deletes the period.
        database.execSQL("CREATE TABLE IF NOT EXISTS `adaptive_training_program_period` (`user_id` INTEGER NOT NULL, `period_identifier` TEXT NOT NULL, `program_identifier` TEXT NOT NULL, `period_state` TEXT NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `level` TEXT NOT NULL, `award_type` TEXT, `reward_points` INTEGER, `feedback_identifiers` TEXT NOT NULL, `previous_period_identifier` TEXT, `planned_zone_5_duration_seconds` INTEGER NOT NULL, `actual_zone_5_duration_seconds` INTEGER NOT NULL, `planned_zone_4_duration_seconds` INTEGER NOT NULL, `actual_zone_4_duration_seconds` INTEGER NOT NULL, `planned_zone_3_duration_seconds` INTEGER NOT NULL, `actual_zone_3_duration_seconds` INTEGER NOT NULL, `planned_zone_2_duration_seconds` INTEGER NOT NULL, `actual_zone_2_duration_seconds` INTEGER NOT NULL, `planned_zone_1_duration_seconds` INTEGER NOT NULL, `actual_zone_1_duration_seconds` INTEGER NOT NULL, `planned_cardio_session_count` INTEGER NOT NULL, `actual_cardio_session_count` INTEGER NOT NULL, `planned_strength_session_count` INTEGER NOT NULL, `actual_strength_session_count` INTEGER NOT NULL, `planned_supportive_session_count` INTEGER NOT NULL, `actual_supportive_session_count` INTEGER NOT NULL, `planned_session_count` INTEGER NOT NULL DEFAULT 0, `actual_session_count` INTEGER NOT NULL DEFAULT 0, `total_distance_meters` REAL NOT NULL DEFAULT 0.0, `total_duration_hours` REAL NOT NULL DEFAULT 0.0, `total_calories` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`start_date`, `user_id`), FOREIGN KEY(`program_identifier`) REFERENCES `adaptive_training_program`(`program_identifier`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This unique index covers the same two columns as the primary key. It is the parent key
        // named by the week table's foreign key. SQLite rejects child writes unless the parent
        // columns are the primary key or are covered by a unique index.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_adaptive_training_program_period_user_id_start_date` ON `adaptive_training_program_period` (`user_id`, `start_date`)");
        // week_id is an autoincrement surrogate key. A week links to its period through (user_id,
        // period_start_date) rather than through period_identifier.
        database.execSQL("CREATE TABLE IF NOT EXISTS `adaptive_training_program_week` (`user_id` INTEGER NOT NULL, `week_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `period_identifier` TEXT NOT NULL, `period_start_date` TEXT NOT NULL, `week_number` INTEGER NOT NULL, `level` TEXT NOT NULL, `award_type` TEXT, `reward_points` INTEGER, `feedback_identifiers` TEXT NOT NULL, `planned_zone_5_duration_seconds` INTEGER NOT NULL, `actual_zone_5_duration_seconds` INTEGER NOT NULL, `planned_zone_4_duration_seconds` INTEGER NOT NULL, `actual_zone_4_duration_seconds` INTEGER NOT NULL, `planned_zone_3_duration_seconds` INTEGER NOT NULL, `actual_zone_3_duration_seconds` INTEGER NOT NULL, `planned_zone_2_duration_seconds` INTEGER NOT NULL, `actual_zone_2_duration_seconds` INTEGER NOT NULL, `planned_zone_1_duration_seconds` INTEGER NOT NULL, `actual_zone_1_duration_seconds` INTEGER NOT NULL, `planned_cardio_session_count` INTEGER NOT NULL, `actual_cardio_session_count` INTEGER NOT NULL, `planned_strength_session_count` INTEGER NOT NULL, `actual_strength_session_count` INTEGER NOT NULL, `planned_supportive_session_count` INTEGER NOT NULL, `actual_supportive_session_count` INTEGER NOT NULL, `planned_session_count` INTEGER NOT NULL DEFAULT 0, `actual_session_count` INTEGER NOT NULL DEFAULT 0, `total_distance_meters` REAL NOT NULL DEFAULT 0.0, `total_duration_hours` REAL NOT NULL DEFAULT 0.0, `total_calories` INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(`user_id`, `period_start_date`) REFERENCES `adaptive_training_program_period`(`user_id`, `start_date`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Makes (user_id, period_identifier, week_number) unique, which allows the target table's
        // foreign key to reference these three columns.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_adaptive_training_program_week_user_id_period_identifier_week_number` ON `adaptive_training_program_week` (`user_id`, `period_identifier`, `week_number`)");
        // Targets are keyed by uuid and cascade-deleted with their week. For example, deleting the
        // week with period P and week_number 2 for user 1 removes every target row carrying user
        // 1, P and 2.
        database.execSQL("CREATE TABLE IF NOT EXISTS `adaptive_training_program_target` (`user_id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `calendar_target_id` INTEGER NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `period_identifier` TEXT NOT NULL, `period_start_date` TEXT NOT NULL, `week_number` INTEGER NOT NULL, `category` TEXT NOT NULL, `name` TEXT NOT NULL, `duration_millis` INTEGER NOT NULL, `done` INTEGER NOT NULL, `alternative` TEXT NOT NULL, `alternative_for` TEXT NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`user_id`, `period_identifier`, `week_number`) REFERENCES `adaptive_training_program_week`(`user_id`, `period_identifier`, `week_number`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_adaptive_training_program_target_user_id_uuid` ON `adaptive_training_program_target` (`user_id`, `uuid`)");
        // The key is (user_id, notification_date_time), so a second notification for the same user
        // at the same timestamp conflicts with the first.
        database.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`user_id` INTEGER NOT NULL, `notification_type` TEXT NOT NULL, `notification_date_time` TEXT NOT NULL, `notification_intent_parameter` TEXT NOT NULL, `expiration_date` TEXT, `is_shown` INTEGER NOT NULL, `is_new` INTEGER NOT NULL, `is_read` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `notification_date_time`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The key is notification_type alone, so the table holds at most one row per type whatever
        // the user_id column contains.
        database.execSQL("CREATE TABLE IF NOT EXISTS `notification_setting` (`user_id` INTEGER NOT NULL, `notification_type` TEXT NOT NULL, `is_enabled` INTEGER NOT NULL, PRIMARY KEY(`notification_type`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    }
}
