/*
 * Moves an installed Room database forward one schema version at a time, from version 1 to version
 * 15, by running raw SQL on it. Each step is a Migration object whose migrate body creates tables,
 * adds columns, or in one case rebuilds a table to change its primary key. The steps share no
 * state. Most new tables refer to a table named user through its integer id column. The migrations
 * list exposes the ordered chain so that every consecutive version pair is covered.
 */
package fi.velvotro.polarflow.core.database.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Holds no instance state; every step lives in the companion object, so callers reach them without
 * creating an instance.
 */
class FlowDatabaseMigrations {
    companion object {
        /**
         * Version 1 to 2 adds two award tables and a per-user daily activity goal table. These
         * statements use plain CREATE TABLE without IF NOT EXISTS, so if one of these tables
         * already exists, execSQL throws and the upgrade fails.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // PRIMARY KEY('date') makes date unique across the whole table, not per user: a
                // second row with the same date collides whatever its user_id. The foreign key has
                // no ON DELETE clause, so SQLite's default NO ACTION applies, and with enforcement
                // on, deleting a user who still has rows here is refused.
                db.execSQL(
                    """
                    CREATE TABLE 'weekly_award' ('id' INTEGER NOT NULL, 'user_id' INTEGER NOT NULL, 'date' TEXT NOT NULL, 'last_modified' TEXT NOT NULL, 'identifier' BLOB, 'weekly_award_proto' BLOB NOT NULL, PRIMARY KEY('date'),
                     FOREIGN KEY('user_id') REFERENCES 'user'('id')
                    )
                    """.trimIndent()
                )
                // Has the same shape as weekly_award, including the date-only key; only the name
                // of the payload blob column differs.
                db.execSQL(
                    """
                    CREATE TABLE 'event_award' ('id' INTEGER NOT NULL, 'user_id' INTEGER NOT NULL, 'date' TEXT NOT NULL, 'last_modified' TEXT NOT NULL, 'identifier' BLOB, 'event_award_proto' BLOB NOT NULL, PRIMARY KEY('date'),
                     FOREIGN KEY('user_id') REFERENCES 'user'('id')
                    )
                    """.trimIndent()
                )
                // Keyed by user_id, so each user has at most one row. FLOAT is not a built-in
                // SQLite type name, but SQLite's type-name rules give it REAL affinity.
                db.execSQL(
                    """
                    CREATE TABLE 'daily_activity_goal' ('user_id' INTEGER NOT NULL, 'last_modified' TEXT NOT NULL, 'daily_activity_met_min_goal' FLOAT NOT NULL, 'daily_activity_proto' BLOB NOT NULL, PRIMARY KEY('user_id'),
                     FOREIGN KEY('user_id') REFERENCES 'user'('id')
                    )
                    """.trimIndent()
                )
            }
        }

        /**
         * Version 2 to 3 adds sleep storage: two tables with blob payloads and one wide table of
         * individual values. These use IF NOT EXISTS, so an existing table with the same name is
         * left as it is and its columns are not checked here.
         */
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // With foreign key enforcement on, ON DELETE CASCADE removes a user's hypnogram
                // rows when that user row is deleted. identifier_proto_bytes is the only nullable
                // column.
                db.execSQL(
                    """
                CREATE TABLE IF NOT EXISTS 'hypnogram' (
                  'user_id' INTEGER NOT NULL, 
                  'ecosystem_id' INTEGER NOT NULL, 
                  'date' TEXT NOT NULL, 
                  'last_modified' TEXT NOT NULL, 
                  'sleep_analysis_result_proto_bytes' BLOB NOT NULL, 
                  'identifier_proto_bytes' BLOB, 
                  PRIMARY KEY('date'), 
                  FOREIGN KEY('user_id') REFERENCES 'user'('id') ON UPDATE NO ACTION ON DELETE CASCADE 
                )
                """.trimIndent()
                )

                // Mirrors hypnogram column for column except for the payload blob, including the
                // date-only key and the cascade on user deletion.
                db.execSQL(
                    """
                CREATE TABLE IF NOT EXISTS 'sleep_score' (
                  'user_id' INTEGER NOT NULL, 
                  'ecosystem_id' INTEGER NOT NULL, 
                  'date' TEXT NOT NULL, 
                  'last_modified' TEXT NOT NULL, 
                  'sleep_score_proto_bytes' BLOB NOT NULL, 
                  'identifier_proto_bytes' BLOB, 
                  PRIMARY KEY('date'), 
                  FOREIGN KEY('user_id') REFERENCES 'user'('id') ON UPDATE NO ACTION ON DELETE CASCADE 
                )
                """.trimIndent()
                )

                // Every column is NOT NULL with no default, so an insert must supply all of them.
                // phases, durations and start_times are stored as TEXT twice, once plain and once
                // as the _for_ui columns. date is the only key, so there is one row per date.
                db.execSQL(
                    """
                CREATE TABLE IF NOT EXISTS 'detailed_sleep_data' (
                    'date' TEXT NOT NULL, 
                    'user_id' INTEGER NOT NULL, 
                    'phases' TEXT NOT NULL, 
                    'durations' TEXT NOT NULL, 
                    'start_times' TEXT NOT NULL, 
                    'phases_for_ui' TEXT NOT NULL, 
                    'durations_for_ui' TEXT NOT NULL, 
                    'start_times_for_ui' TEXT NOT NULL, 
                    'sleep_start_time_ms' INTEGER NOT NULL, 
                    'sleep_end_time_ms' INTEGER NOT NULL, 
                    'timezone_offset_minutes' INTEGER NOT NULL, 
                    'sleep_duration' INTEGER NOT NULL, 
                    'sleep_goal' INTEGER NOT NULL, 
                    'sleep_quality_rate' INTEGER NOT NULL, 
                    'sleep_start_offset' INTEGER NOT NULL, 
                    'sleep_end_offset' INTEGER NOT NULL, 
                    'sleep_cycles_count' INTEGER NOT NULL, 
                    'sleep_continuity' REAL NOT NULL, 
                    'sleep_continuity_index_class' INTEGER NOT NULL, 
                    'sleep_feedback_index' INTEGER NOT NULL, 
                    'sleep_span' INTEGER NOT NULL, 
                    'time_slept_duration' INTEGER NOT NULL, 
                    'interruptions_duration' INTEGER NOT NULL, 
                    'light_sleep_duration' INTEGER NOT NULL, 
                    'rem_sleep_duration' INTEGER NOT NULL, 
                    'deep_sleep_duration' INTEGER NOT NULL, 
                    'unknown_sleep_duration' INTEGER NOT NULL, 
                    'sleep_score' REAL NOT NULL, 
                    'sleep_score_baseline' REAL NOT NULL, 
                    'score_rate' REAL NOT NULL, 
                    'score_sleep_time_baseline' REAL NOT NULL, 
                    'sleep_time_average' REAL NOT NULL, 
                    'long_interruptions_duration' INTEGER NOT NULL, 
                    'score_time_long_interruptions' REAL NOT NULL, 
                    'score_time_long_interruptions_baseline' REAL NOT NULL, 
                    'sleep_time_long_interruptions_average' REAL NOT NULL, 
                    'score_continuity' REAL NOT NULL, 
                    'score_continuity_baseline' REAL NOT NULL, 
                    'sleep_continuity_average' REAL NOT NULL, 
                    'score_efficiency' REAL NOT NULL, 
                    'score_efficiency_baseline' REAL NOT NULL, 
                    'sleep_efficiency' REAL NOT NULL, 
                    'sleep_efficiency_average' REAL NOT NULL, 
                    'score_group_duration' REAL NOT NULL, 
                    'score_group_solidity' REAL NOT NULL, 
                    'score_group_solidity_baseline' REAL NOT NULL, 
                    'score_group_refresh' REAL NOT NULL, 
                    'score_group_refresh_baseline' REAL NOT NULL, 
                    'score_rem' REAL NOT NULL, 
                    'score_rem_baseline' REAL NOT NULL, 
                    'score_rem_percent_average' REAL NOT NULL, 
                    'score_n3' REAL NOT NULL, 
                    'score_n3_baseline' REAL NOT NULL, 
                    'score_n3_percent_average' REAL NOT NULL, 
                    PRIMARY KEY('date'), 
                    FOREIGN KEY('user_id') REFERENCES 'user'('id') ON UPDATE NO ACTION ON DELETE CASCADE 
                )
                """.trimIndent()
                )
            }
        }

        /**
         * Version 3 to 4 adds sport rows and per-device sport rows. Neither table references user,
         * so deleting a user leaves these rows in place.
         */
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // sport_id is the key, so there is one row per sport id. parent_id and
                // sub_sport_id are plain integers with no foreign key, so nothing checks that they
                // match another row.
                db.execSQL("""
                    CREATE TABLE 'sport' (
                    'parent_id' INTEGER NOT NULL, 
                    'sub_sport_id' INTEGER NOT NULL, 
                    'sport_proto' BLOB NOT NULL, 
                    'img_icon_bytes' BLOB NOT NULL, 
                    'sif_icon_bytes' BLOB NOT NULL, 
                    'added_locally' INTEGER NOT NULL, 
                    'sport_id' INTEGER NOT NULL, 
                    'sport_type' TEXT NOT NULL, 
                    'modified' TEXT NOT NULL, 
                    'sub_sport_url' TEXT NOT NULL, 
                    PRIMARY KEY('sport_id')
                    )""".trimIndent())
                // roomId is AUTOINCREMENT, so SQLite assigns it and never reuses a value. The same
                // sport_id may therefore appear in many rows, for example once per
                // device_model_name.
                db.execSQL("""
                    CREATE TABLE 'device_sport' (
                    'sport_id' INTEGER NOT NULL, 
                    'modified' TEXT NOT NULL, 
                    'device_model_name' TEXT NOT NULL, 
                    'device_sport_proto' BLOB NOT NULL, 
                    'roomId' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)""".trimIndent())
            }
        }

        /**
         * Version 4 to 5 adds a session table and a raw data table linked to it by session start
         * time. With enforcement on, deleting a user deletes that user's sessions, and deleting a
         * session deletes its raw data, so one user delete clears both levels.
         */
        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The SQL is built by concatenation, so each fragment must carry its own trailing
                // space or comma. The start time is the key, and is_session_finished is 0 when an
                // insert leaves it out.
                db.execSQL("CREATE TABLE 'training_recording_session_entity' (" +
                        "'user_id' INTEGER NOT NULL, " +
                        "'training_recording_start_time' TEXT NOT NULL, " +
                        "'is_session_finished' INTEGER NOT NULL DEFAULT 0, " +
                        "PRIMARY KEY('training_recording_start_time'), " +
                        "FOREIGN KEY('user_id') REFERENCES 'user'('id') ON DELETE CASCADE" +
                        ")")

                // With foreign key checks on, recording_session_start_time must match the
                // training_recording_start_time of an existing session row. save_time must be
                // unique across all raw data rows.
                db.execSQL("CREATE TABLE 'training_recording_raw_data_entity'(" +
                        "'save_time' TEXT NOT NULL, " +
                        "'recording_session_start_time' TEXT NOT NULL, " +
                        "'raw_data' TEXT NOT NULL, " +
                        "PRIMARY KEY('save_time'), " +
                        "FOREIGN KEY('recording_session_start_time') REFERENCES " +
                        "'training_recording_session_entity'('training_recording_start_time') ON DELETE CASCADE" +
                        ")")
            }

        }

        /**
         * Version 5 to 6 adds two sample tables with the same payload column: one keyed by date
         * alone, and one that allows several payloads per date.
         */
        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // trimMargin strips each line up to and including the leading |, so the SQL sent
                // to SQLite contains no margin characters.
                db.execSQL(
                    """
                    |CREATE TABLE IF NOT EXISTS 'automatic_samples' 
                    |(
                    |  'user_id' INTEGER NOT NULL,
                    |  'device_remote_id' TEXT NOT NULL,
                    |  'date' TEXT NOT NULL,
                    |  'state_hash' INTEGER NOT NULL,
                    |  'automatic_samples_proto' BLOB NOT NULL,
                    |  PRIMARY KEY('date'), 
                    |  FOREIGN KEY('user_id') REFERENCES 'user'('id') ON UPDATE NO ACTION ON DELETE CASCADE
                    |)""".trimMargin())
                // The key is date plus the blob, so two rows for the same date collide only when
                // their automatic_samples_proto bytes are identical. is_synced_to_service is 0
                // when an insert leaves it out.
                db.execSQL(
                    """
                    |CREATE TABLE IF NOT EXISTS 'device_automatic_samples' 
                    |(
                    |  'user_id' INTEGER NOT NULL,
                    |  'device_remote_id' TEXT NOT NULL,
                    |  'date' TEXT NOT NULL,
                    |  'is_synced_to_service' INTEGER NOT NULL DEFAULT 0,
                    |  'automatic_samples_proto' BLOB NOT NULL,
                    |  PRIMARY KEY('date', 'automatic_samples_proto'), 
                    |  FOREIGN KEY('user_id') REFERENCES 'user'('id') ON UPDATE NO ACTION ON DELETE CASCADE
                    |)""".trimMargin())
            }
        }

        /**
         * Version 6 to 7 changes the key of automatic_samples from date to device_remote_id plus
         * date. SQLite's ALTER TABLE cannot change a primary key, so this step builds a new table,
         * copies the rows, drops the old table and renames the new one into place.
         */
        val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Has the same columns as the old table; only the key differs. Example: rows for
                // device A and device B on the same date could not both exist before, and now both
                // fit because the pairs differ.
                db.execSQL(
                    """
                     |CREATE TABLE IF NOT EXISTS 'new_automatic_samples' 
                     |(
                     |  'user_id' INTEGER NOT NULL,
                     |  'device_remote_id' TEXT NOT NULL,
                     |  'date' TEXT NOT NULL,
                     |  'state_hash' INTEGER NOT NULL,
                     |  'automatic_samples_proto' BLOB NOT NULL,
                     |  PRIMARY KEY('device_remote_id', 'date'), 
                     |  FOREIGN KEY('user_id') REFERENCES 'user'('id') ON UPDATE NO ACTION ON DELETE CASCADE
                     |)
                    """.trimMargin())
                // The copy cannot hit a key conflict: the old dates were unique, so every device
                // and date pair taken from them is unique too. Columns are named on both sides, so
                // the copy does not depend on column order.
                db.execSQL(
                    """
                    |INSERT INTO new_automatic_samples(user_id, device_remote_id, date, state_hash, automatic_samples_proto) 
                    |SELECT user_id, device_remote_id, date, state_hash, automatic_samples_proto 
                    |FROM automatic_samples
                    |""".trimMargin())
                // The drop must come after the copy, or the rows would be lost. It must also come
                // before the rename, because the target name is taken until then.
                db.execSQL("DROP TABLE automatic_samples")
                // After the rename the table has the old name again, so SQL written against
                // automatic_samples still finds it, now with the new key.
                db.execSQL("ALTER TABLE new_automatic_samples RENAME TO automatic_samples")
            }
        }

        /**
         * Version 7 to 8 adds per-date load values. date is the only key, and with enforcement on,
         * deleting a user cascades to these rows.
         */
        val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    """
                    |CREATE TABLE 'cardio_load' 
                    |(
                    |  'user_id' INTEGER NOT NULL,
                    |  'date' TEXT NOT NULL,
                    |  'acute' REAL NOT NULL,
                    |  'chronic' REAL NOT NULL,
                    |  'average_90_days' REAL NOT NULL,
                    |  'validity' INTEGER NOT NULL,
                    |  PRIMARY KEY('date'), 
                    |  FOREIGN KEY('user_id') REFERENCES 'user'('id') ON DELETE CASCADE
                    |)""".trimMargin())
            }
        }

        /**
         * Version 8 to 9 adds columns to three existing tables. SQLite accepts ADD COLUMN with NOT
         * NULL only when a non-null default is given, and every existing row reads that default
         * afterwards.
         */
        val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE 'detailed_sleep_data' ADD COLUMN 'recording_device_model' TEXT DEFAULT '' NOT NULL")
                // Existing sleep rows read -1 in this column and the next.
                db.execSQL("ALTER TABLE 'detailed_sleep_data' ADD COLUMN 'original_start_time_ms' INTEGER DEFAULT -1 NOT NULL")
                db.execSQL("ALTER TABLE 'detailed_sleep_data' ADD COLUMN 'original_end_time_ms' INTEGER DEFAULT -1 NOT NULL")
                // is_deleted starts at 0 for every existing hypnogram row here and, on the next
                // line, for every existing sleep_score row.
                db.execSQL("ALTER TABLE 'hypnogram' ADD COLUMN 'is_deleted' INTEGER DEFAULT 0 NOT NULL")
                db.execSQL("ALTER TABLE 'sleep_score' ADD COLUMN 'is_deleted' INTEGER DEFAULT 0 NOT NULL")
            }
        }

        /**
         * Version 9 to 10 adds a table of executed syncs. The key is polar_feature with from_date
         * and to_date and leaves out user_id, so a feature and date range can be stored once in
         * total, not once per user. executed_device_id is the only nullable column.
         */
        val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS 'executed_syncs_room_entity' (
                        'user_id' INTEGER NOT NULL,
                        'polar_feature' TEXT NOT NULL,
                        'last_sync_executed' TEXT NOT NULL,
                        'from_date' TEXT NOT NULL, 
                        'to_date' TEXT NOT NULL, 
                        'executed_device_id' TEXT DEFAULT NULL, 
                        'sync_type' TEXT NOT NULL, 
                        PRIMARY KEY('polar_feature','from_date', 'to_date'), 
                        FOREIGN KEY('user_id') REFERENCES 'user'('id') ON DELETE CASCADE
                    )""".trimIndent())
            }
        }

        /**
         * Version 10 to 11 adds training sessions and their exercises. Column names here are
         * quoted with backticks while the table names use single quotes; SQLite reads both as
         * names in CREATE TABLE.
         */
        val MIGRATION_10_11 = object : Migration(10, 11) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // date_time is the only key, so there is one session per timestamp. Columns such
                // as is_deleted and is_shared are INTEGER NOT NULL with no default, so inserts
                // must give them. The five proto blobs are the only nullable columns.
                db.execSQL(
                    """ 
                        CREATE TABLE IF NOT EXISTS 'training_session' (
                        `date_time` TEXT NOT NULL, 
                        `user_id` INTEGER NOT NULL, 
                        `ecosystem_id` INTEGER NOT NULL, 
                        `last_modified` TEXT NOT NULL, 
                        `reference_last_modified` TEXT NOT NULL, 
                        `sync_to_training_computer` INTEGER NOT NULL, 
                        `is_deleted` INTEGER NOT NULL, 
                        `is_shared` INTEGER NOT NULL, 
                        `training_session_target_id` INTEGER NOT NULL, 
                        `duration` TEXT NOT NULL, 
                        `sport_id` INTEGER NOT NULL, 
                        `perceived_load` REAL NOT NULL, 
                        `muscle_load` REAL NOT NULL, 
                        `cardio_load` REAL NOT NULL, 
                        `perceived_load_interpretation` INTEGER NOT NULL, 
                        `muscle_load_interpretation` INTEGER NOT NULL, 
                        `cardio_load_interpretation` INTEGER NOT NULL, 
                        `rpe` INTEGER NOT NULL, 
                        `vo2max` INTEGER NOT NULL, 
                        `ftp` INTEGER NOT NULL, 
                        `running_test_category` TEXT NOT NULL, 
                        `share_token` TEXT NOT NULL, 
                        `end_date_time` TEXT NOT NULL, 
                        `is_update_max_hr_dialog_shown` INTEGER NOT NULL, 
                        `is_synced_to_google_fit` INTEGER NOT NULL, 
                        `training_session_proto` BLOB, 
                        `identifier_proto` BLOB, 
                        `user_physical_info_proto` BLOB, 
                        `generic_period_proto` BLOB, 
                        `training_session_target_proto` BLOB, 
                        `exercises` TEXT NOT NULL, 
                        PRIMARY KEY(`date_time`), 
                        FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE 
                    )
                    """.trimIndent()
                )
                // exercise_room_id is the key, so many exercise rows may share one
                // training_session_date_time. With enforcement on, deleting that session, or the
                // user above it, cascades down to these rows.
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS 'exercise' (
                        `exercise_room_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
                        `training_session_date_time` TEXT NOT NULL, 
                        `exercise_index` INTEGER NOT NULL, 
                        `base_proto` BLOB, 
                        `samples_proto` BLOB, 
                        `statistics_proto` BLOB, 
                        `laps_proto` BLOB, 
                        `auto_laps_proto` BLOB, 
                        `zones_proto` BLOB, 
                        `route_samples_proto` BLOB, 
                        `rr_samples_proto` BLOB, 
                        `phase_repetitions_proto` BLOB, 
                        `swim_samples_proto` BLOB, 
                        `target_info_proto` BLOB, 
                        `trans_route_proto` BLOB, 
                        `trans_samples_proto` BLOB, 
                        `trans_rr_samples_proto` BLOB, 
                        `exercise_start_date_time` TEXT NOT NULL, 
                        `heart_rate_samples` TEXT NOT NULL, 
                        `samples_recording_interval_millis` INTEGER NOT NULL, 
                        FOREIGN KEY(`training_session_date_time`) REFERENCES `training_session`(`date_time`) ON UPDATE NO ACTION ON DELETE CASCADE 
                    )
                    """.trimIndent()
                )
            }
        }

        /**
         * Version 11 to 12 adds two walking test columns to training_session; existing sessions
         * read their defaults.
         */
        val MIGRATION_11_12 = object : Migration(11, 12) {
            override fun migrate(db: SupportSQLiteDatabase){
                // Existing sessions get an empty string for the category.
                db.execSQL("ALTER TABLE 'training_session' ADD COLUMN 'walking_test_category' TEXT DEFAULT '' NOT NULL")
                db.execSQL("ALTER TABLE 'training_session' ADD COLUMN 'walking_test_fitness_class' INTEGER DEFAULT '-1' NOT NULL")
            }
        }

        /**
         * Version 12 to 13 adds three settings tables and a new column on cardio_load.
         */
        val MIGRATION_12_13 = object : Migration(12, 13) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Keyed by user_id, so there is one row per user, removed with that user when
                // cascading is on.
                db.execSQL(
                    "CREATE TABLE 'my_day_settings' (" +
                            "'user_id' INTEGER NOT NULL, 'sorting_mode' TEXT NOT NULL, " +
                            "'timebased_sorting_mode' TEXT NOT NULL, " +
                            "PRIMARY KEY('user_id'), FOREIGN KEY('user_id') REFERENCES 'user'('id') ON DELETE CASCADE" +
                            ")")
                // data_type alone is the key, so each data type can have only one row in total,
                // whatever the user. user_id references my_day_settings instead of user, so with
                // enforcement on, a user's settings row must exist before rows can be inserted
                // here. Deleting the user cascades from user to settings to these rows.
                db.execSQL(
                    "CREATE TABLE 'my_day_data_type_settings' (" +
                            "'data_type' TEXT NOT NULL, 'user_id' INTEGER NOT NULL, " +
                            "'is_data_type_enabled' INTEGER NOT NULL, " +
                            "'sort_index' INTEGER NOT NULL, PRIMARY KEY('data_type'), " +
                            "FOREIGN KEY('user_id') REFERENCES 'my_day_settings'('user_id') ON DELETE CASCADE" +
                            ")")
                // Keyed by user_id, so there is one onboarding row per user, with the message
                // state and last modified value stored as text.
                db.execSQL(
                    "CREATE TABLE 'my_day_on_boarding' (" +
                            "'user_id' INTEGER NOT NULL, " +
                            "'on_boarding_message_state' TEXT NOT NULL, " +
                            "'on_boarding_last_modified' TEXT NOT NULL, " +
                            "PRIMARY KEY('user_id'), " +
                            "FOREIGN KEY('user_id') REFERENCES 'user'('id') ON DELETE CASCADE" +
                            ")")
                // Existing cardio_load rows read 0 in the new column.
                db.execSQL("ALTER TABLE 'cardio_load' ADD COLUMN 'last_modified_millis' INTEGER DEFAULT 0 NOT NULL")
            }
        }

        /**
         * Version 13 to 14 adds one column; every existing device_sport row reads an empty string
         * for device_sport_icon_list.
         */
        val MIGRATION_13_14 = object : Migration(13, 14) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE 'device_sport' ADD COLUMN 'device_sport_icon_list' TEXT DEFAULT '' NOT NULL")
            }
        }

        /**
         * Version 14 to 15 adds three linked tables: device_cache keyed by cid, identifier rows
         * that point at a cid, and entries that point at an identifier. With enforcement on,
         * deleting a user cascades through all three levels, and deleting a cache or identifier
         * row removes everything below it.
         */
        val MIGRATION_14_15 = object : Migration(14, 15) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    """ 
                        CREATE TABLE IF NOT EXISTS 'device_cache' (
                        `cid` TEXT NOT NULL, 
                        `user_id` INTEGER NOT NULL, 
                        `device_id` TEXT NOT NULL, 
                        PRIMARY KEY(`cid`), 
                        FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE 
                    ) """.trimIndent()
                )
                // SQLite assigns device_cache_identifier, and several identifier rows may share
                // one device_cache_cid.
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS 'device_cache_identifiers' (
                        `device_cache_identifier` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
                        `device_cache_cid` TEXT NOT NULL,
                        FOREIGN KEY(`device_cache_cid`) REFERENCES `device_cache`(`cid`) ON UPDATE NO ACTION ON DELETE CASCADE 
                    )
                    """.trimIndent()
                )
                // device_cache_id holds a number from device_cache_identifiers, not a cid. payload
                // may be NULL, while path is required.
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS 'device_entries' (
                        `device_cache_id` INTEGER NOT NULL,
                        `path` TEXT NOT NULL,
                        `payload` BLOB,
                        `device_entry_room_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        FOREIGN KEY(`device_cache_id`) REFERENCES `device_cache_identifiers`(`device_cache_identifier`) ON UPDATE NO ACTION ON DELETE CASCADE 
                    )
                    """.trimIndent())
            }
        }

        /**
         * This is a getter, so each read builds a new list holding the same migration objects. The
         * list runs from 1_2 to 14_15 with no gap, so a database at any version from 1 to 14 can
         * reach 15 step by step. A step defined above joins this chain only once it is listed
         * here.
         */
        val migrations: List<Migration>
            get() = listOf(
                MIGRATION_1_2,
                MIGRATION_2_3,
                MIGRATION_3_4,
                MIGRATION_4_5,
                MIGRATION_5_6,
                MIGRATION_6_7,
                MIGRATION_7_8,
                MIGRATION_8_9,
                MIGRATION_9_10,
                MIGRATION_10_11,
                MIGRATION_11_12,
                MIGRATION_12_13,
                MIGRATION_13_14,
                MIGRATION_14_15,
            )
    }
}
