/*
 * Defines a Room database over twenty-three application tables and hands out one data access
 * object for each of thirteen domains. Room's open helper drives the database lifecycle through
 * the delegate built in createOpenHelper. createAllTables runs on a fresh file, onOpen enables
 * foreign keys and starts change tracking, and onValidateSchema compares every table on disk with
 * the layout expected here. The same table names are written out separately in
 * createInvalidationTracker, createAllTables, dropAllTables and onValidateSchema, so these four
 * lists must be kept in step. Each DAO getter builds its implementation against this database on
 * first use and then caches it in a volatile field under a lock shared by all the getters.
 */
package fi.velvotro.polarflow.db.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.util.TableInfo;

import fi.velvotro.polarflow.data.activity.dailyactivitygoal.room.DailyActivityGoalRoomDao;
import fi.velvotro.polarflow.data.activity.dailyactivitygoal.room.DailyActivityGoalRoomDao_Impl;
import fi.velvotro.polarflow.data.automaticsamples.room.AutomaticSamplesRoomDao;
import fi.velvotro.polarflow.core.database.domains.automaticsamples.AutomaticSamplesRoomDao_Impl;
import fi.velvotro.polarflow.data.awards.room.AwardRoomDao;
import fi.velvotro.polarflow.data.awards.room.AwardRoomDao_Impl;
import fi.velvotro.polarflow.data.cardioload.room.CardioLoadRoomDao;
import fi.velvotro.polarflow.data.cardioload.room.CardioLoadRoomDao_Impl;
import fi.velvotro.polarflow.data.myday.room.MyDayOnBoardingRoomDao;
import fi.velvotro.polarflow.core.database.domains.myday.MyDayOnBoardingRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.myday.MyDaySettingsRoomDao;
import fi.velvotro.polarflow.data.myday.room.MyDaySettingsRoomDao_Impl;
import fi.velvotro.polarflow.data.sleep.room.SleepRoomDao;
import fi.velvotro.polarflow.data.sleep.room.SleepRoomDao_Impl;
import fi.velvotro.polarflow.data.sports.room.SportRoomDao;
import fi.velvotro.polarflow.data.sports.room.SportRoomDao_Impl;
import fi.velvotro.polarflow.data.trainingrecording.room.TrainingSessionRawDataRoomDao;
import fi.velvotro.polarflow.core.database.domains.trainingrecording.TrainingSessionRawDataRoomDao_Impl;
import fi.velvotro.polarflow.data.trainingsession.room.TrainingSessionRoomDao;
import fi.velvotro.polarflow.data.trainingsession.room.TrainingSessionRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.user.UserRoomDao;
import fi.velvotro.polarflow.core.database.domains.user.UserRoomDao_Impl;
import fi.velvotro.polarflow.data.devicecache.DeviceCacheDao;
import fi.velvotro.polarflow.service.sync.devicecache.room.DeviceCacheDao_Impl;
import fi.velvotro.polarflow.core.database.domains.executedsyncs.ExecutedSyncsRoomDao;
import fi.velvotro.polarflow.core.database.domains.executedsyncs.ExecutedSyncsRoomDao_Impl;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete FlowDatabase that supplies the schema, lifecycle callbacks, converter requirements and
 * DAO instances. The abstract getters it overrides are the only way callers reach the DAOs, and
 * each DAO is built with a reference back to this object so it can run queries on the database
 * that onOpen stores.
 */
public final class FlowDatabase_Impl extends FlowDatabase {

    /**
     * Cached DAO instances, each null until its getter first runs and never reset afterwards. The
     * fields are volatile so that a thread reading a non-null value outside the lock also sees a
     * fully constructed DAO, which the double-checked getters below depend on.
     */
    private volatile UserRoomDao _userRoomDao;

    private volatile AwardRoomDao _awardRoomDao;

    private volatile DailyActivityGoalRoomDao _dailyActivityGoalRoomDao;

    private volatile SleepRoomDao _sleepRoomDao;

    private volatile SportRoomDao _sportRoomDao;

    private volatile TrainingSessionRawDataRoomDao _trainingSessionRawDataRoomDao;

    private volatile AutomaticSamplesRoomDao _automaticSamplesRoomDao;

    private volatile CardioLoadRoomDao _cardioLoadRoomDao;

    private volatile ExecutedSyncsRoomDao _executedSyncsRoomDao;

    private volatile TrainingSessionRoomDao _trainingSessionRoomDao;

    private volatile MyDaySettingsRoomDao _myDaySettingsRoomDao;

    private volatile MyDayOnBoardingRoomDao _myDayOnBoardingRoomDao;

    /**
     * Typed by the DeviceCacheDao interface but filled with a DeviceCacheDao_Impl in
     * getDeviceCacheDao, like the other fields with their own implementations.
     */
    private volatile DeviceCacheDao _deviceCacheDao;

    // Tracks changes to every table of the database.
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty because the schema declares no full-text tables, so no table has a shadow table
        // whose changes need to be reported under another name.
        final java.util.HashMap<String, String> _shadowTablesMap = new java.util.HashMap<String, String>(0);
        // Empty because the schema declares no views; a view would need an entry listing the
        // tables it reads so that observers of the view are notified.
        final java.util.HashMap<String, Set<String>> _viewTables = new java.util.HashMap<String, Set<String>>(0);
        // Every table that createAllTables makes is listed here. A table left out of this list
        // would still work for reads and writes, but queries observing it would never be told that
        // its rows changed.
        return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables,
                "user",
                "weekly_award",
                "event_award",
                "daily_activity_goal",
                "hypnogram",
                "sleep_score",
                "detailed_sleep_data",
                "sport",
                "device_sport",
                "training_recording_session_entity",
                "training_recording_raw_data_entity",
                "automatic_samples",
                "device_automatic_samples",
                "cardio_load",
                "executed_syncs_room_entity",
                "training_session",
                "exercise",
                "my_day_settings",
                "my_day_data_type_settings",
                "my_day_on_boarding",
                "device_cache",
                "device_cache_identifiers",
                "device_entries");
    }

    // Builds the open helper that creates, opens and validates the schema (version 15).
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(15) gives the schema version that RoomOpenHelper compares with the version
        // stored in the file to decide whether to create the database, run migrations, or do
        // neither. The two strings passed after the delegate are the hashes RoomOpenHelper checks
        // against the identity hash stored in room_master_table. The first of them must equal the
        // value written in createAllTables, or opening an existing file will fail the identity
        // check.
        final androidx.room.RoomOpenHelper _openCallback = new androidx.room.RoomOpenHelper(config, new androidx.room.RoomOpenHelper.Delegate(15) {
            // Creates all tables and stores the schema identity hash.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The user table has only an integer id and is the parent row for most other
                // tables. Once onOpen turns on foreign keys, a row in any child table must carry a
                // user_id that already exists here, so a user has to be inserted before any of
                // that user's data.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The primary key is date alone, so only one weekly award row can exist for each
                // date whatever its user_id or id. Inserting a second row with the same date
                // conflicts with the first. The NO ACTION delete rule means that deleting a user
                // fails while award rows still point at it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `weekly_award` (`id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `date` TEXT NOT NULL, `last_modified` TEXT NOT NULL, `identifier` BLOB, `weekly_award_proto` BLOB NOT NULL, PRIMARY KEY(`date`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Same layout and keys as weekly_award, with event_award_proto as the required
                // payload. Deleting a user fails while event award rows still refer to it, because
                // the delete rule is NO ACTION rather than CASCADE.
                db.execSQL("CREATE TABLE IF NOT EXISTS `event_award` (`id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `date` TEXT NOT NULL, `last_modified` TEXT NOT NULL, `identifier` BLOB, `event_award_proto` BLOB NOT NULL, PRIMARY KEY(`date`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Keyed by user_id, so each user has at most one goal row. This is also a NO
                // ACTION reference to user, so goal rows must be removed before their user can be
                // deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `daily_activity_goal` (`user_id` INTEGER NOT NULL, `last_modified` TEXT NOT NULL, `daily_activity_met_min_goal` REAL NOT NULL, `daily_activity_proto` BLOB NOT NULL, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Keyed by date alone. ON DELETE CASCADE removes these rows automatically when
                // their user row is deleted. is_deleted is an ordinary integer column, so rows
                // flagged this way stay in the table until something deletes them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hypnogram` (`user_id` INTEGER NOT NULL, `ecosystem_id` INTEGER NOT NULL, `date` TEXT NOT NULL, `last_modified` TEXT NOT NULL, `is_deleted` INTEGER NOT NULL, `sleep_analysis_result_proto_bytes` BLOB NOT NULL, `identifier_proto_bytes` BLOB, PRIMARY KEY(`date`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Mirrors hypnogram in columns, key and cascade rule; only the required payload
                // column differs.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sleep_score` (`user_id` INTEGER NOT NULL, `ecosystem_id` INTEGER NOT NULL, `date` TEXT NOT NULL, `last_modified` TEXT NOT NULL, `is_deleted` INTEGER NOT NULL, `sleep_score_proto_bytes` BLOB NOT NULL, `identifier_proto_bytes` BLOB, PRIMARY KEY(`date`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // One wide row per date, holding fifty-seven required columns. The phase, duration
                // and start time lists are stored as TEXT, so whatever fills them must produce
                // strings that the reading side can parse back. Rows cascade away with their user.
                db.execSQL("CREATE TABLE IF NOT EXISTS `detailed_sleep_data` (`date` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `recording_device_model` TEXT NOT NULL, `phases` TEXT NOT NULL, `durations` TEXT NOT NULL, `start_times` TEXT NOT NULL, `phases_for_ui` TEXT NOT NULL, `durations_for_ui` TEXT NOT NULL, `start_times_for_ui` TEXT NOT NULL, `sleep_start_time_ms` INTEGER NOT NULL, `sleep_end_time_ms` INTEGER NOT NULL, `original_start_time_ms` INTEGER NOT NULL, `original_end_time_ms` INTEGER NOT NULL, `timezone_offset_minutes` INTEGER NOT NULL, `sleep_duration` INTEGER NOT NULL, `sleep_goal` INTEGER NOT NULL, `sleep_quality_rate` INTEGER NOT NULL, `sleep_start_offset` INTEGER NOT NULL, `sleep_end_offset` INTEGER NOT NULL, `sleep_cycles_count` INTEGER NOT NULL, `sleep_continuity` REAL NOT NULL, `sleep_continuity_index_class` INTEGER NOT NULL, `sleep_feedback_index` INTEGER NOT NULL, `sleep_span` INTEGER NOT NULL, `time_slept_duration` INTEGER NOT NULL, `interruptions_duration` INTEGER NOT NULL, `light_sleep_duration` INTEGER NOT NULL, `rem_sleep_duration` INTEGER NOT NULL, `deep_sleep_duration` INTEGER NOT NULL, `unknown_sleep_duration` INTEGER NOT NULL, `sleep_score` REAL NOT NULL, `sleep_score_baseline` REAL NOT NULL, `score_rate` REAL NOT NULL, `score_sleep_time_baseline` REAL NOT NULL, `sleep_time_average` REAL NOT NULL, `long_interruptions_duration` INTEGER NOT NULL, `score_time_long_interruptions` REAL NOT NULL, `score_time_long_interruptions_baseline` REAL NOT NULL, `sleep_time_long_interruptions_average` REAL NOT NULL, `score_continuity` REAL NOT NULL, `score_continuity_baseline` REAL NOT NULL, `sleep_continuity_average` REAL NOT NULL, `score_efficiency` REAL NOT NULL, `score_efficiency_baseline` REAL NOT NULL, `sleep_efficiency` REAL NOT NULL, `sleep_efficiency_average` REAL NOT NULL, `score_group_duration` REAL NOT NULL, `score_group_solidity` REAL NOT NULL, `score_group_solidity_baseline` REAL NOT NULL, `score_group_refresh` REAL NOT NULL, `score_group_refresh_baseline` REAL NOT NULL, `score_rem` REAL NOT NULL, `score_rem_baseline` REAL NOT NULL, `score_rem_percent_average` REAL NOT NULL, `score_n3` REAL NOT NULL, `score_n3_baseline` REAL NOT NULL, `score_n3_percent_average` REAL NOT NULL, PRIMARY KEY(`date`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Keyed by sport_id and has no foreign keys, so sports exist independently of any
                // user and survive user deletion. Both icon BLOBs are NOT NULL, so inserting a
                // sport with no icon data fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sport` (`sport_id` INTEGER NOT NULL, `sport_type` TEXT NOT NULL, `modified` TEXT NOT NULL, `sub_sport_url` TEXT NOT NULL, `parent_id` INTEGER NOT NULL, `sub_sport_id` INTEGER NOT NULL, `sport_proto` BLOB NOT NULL, `img_icon_bytes` BLOB NOT NULL, `sif_icon_bytes` BLOB NOT NULL, `added_locally` INTEGER NOT NULL, PRIMARY KEY(`sport_id`))");
                // roomId is an AUTOINCREMENT key, so SQLite assigns a new id on every insert and
                // never reuses ids from deleted rows. Nothing in the table makes sport_id and
                // device_model_name unique, so the same pair can be stored more than once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `device_sport` (`sport_id` INTEGER NOT NULL, `device_model_name` TEXT NOT NULL, `modified` TEXT NOT NULL, `device_sport_proto` BLOB NOT NULL, `device_sport_icon_list` TEXT NOT NULL, `roomId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Keyed by the recording start time text. A user delete cascades into this table
                // and from here on into the raw data rows that reference it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `training_recording_session_entity` (`user_id` INTEGER NOT NULL, `training_recording_start_time` TEXT NOT NULL, `is_session_finished` INTEGER NOT NULL, PRIMARY KEY(`training_recording_start_time`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Each raw data row is keyed by save_time and must reference an existing recording
                // session through its start time. Deleting the session, or the user that owns it,
                // cascades down and removes these rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `training_recording_raw_data_entity` (`save_time` TEXT NOT NULL, `recording_session_start_time` TEXT NOT NULL, `raw_data` TEXT NOT NULL, PRIMARY KEY(`save_time`), FOREIGN KEY(`recording_session_start_time`) REFERENCES `training_recording_session_entity`(`training_recording_start_time`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The composite key (device_remote_id, date) allows one row per device per day.
                // The same date can therefore appear for several devices, unlike the date-only
                // keys of the sleep tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS `automatic_samples` (`user_id` INTEGER NOT NULL, `device_remote_id` TEXT NOT NULL, `date` TEXT NOT NULL, `state_hash` INTEGER NOT NULL, `automatic_samples_proto` BLOB NOT NULL, PRIMARY KEY(`device_remote_id`, `date`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The key combines date with the samples BLOB itself, so two rows for one date are
                // kept apart only when their payload bytes differ. Identical payloads for the same
                // date conflict with each other even if they come from different devices.
                db.execSQL("CREATE TABLE IF NOT EXISTS `device_automatic_samples` (`user_id` INTEGER NOT NULL, `device_remote_id` TEXT NOT NULL, `date` TEXT NOT NULL, `is_synced_to_service` INTEGER NOT NULL, `automatic_samples_proto` BLOB NOT NULL, PRIMARY KEY(`date`, `automatic_samples_proto`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // One row per date, with three REAL load figures and a validity integer. Rows
                // cascade on user delete.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cardio_load` (`date` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `acute` REAL NOT NULL, `chronic` REAL NOT NULL, `average_90_days` REAL NOT NULL, `validity` INTEGER NOT NULL, `last_modified_millis` INTEGER NOT NULL, PRIMARY KEY(`date`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The key is (polar_feature, from_date, to_date), so running the same feature
                // again over the same date range targets the existing row. executed_device_id is
                // the only nullable column here.
                db.execSQL("CREATE TABLE IF NOT EXISTS `executed_syncs_room_entity` (`user_id` INTEGER NOT NULL, `polar_feature` TEXT NOT NULL, `last_sync_executed` TEXT NOT NULL, `from_date` TEXT NOT NULL, `to_date` TEXT NOT NULL, `executed_device_id` TEXT, `sync_type` TEXT NOT NULL, PRIMARY KEY(`polar_feature`, `from_date`, `to_date`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Keyed by the session start date_time text. The five proto columns are nullable
                // while exercises is required TEXT. Deleting the user cascades here and then on to
                // exercise rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `training_session` (`date_time` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `ecosystem_id` INTEGER NOT NULL, `last_modified` TEXT NOT NULL, `reference_last_modified` TEXT NOT NULL, `sync_to_training_computer` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `is_shared` INTEGER NOT NULL, `training_session_target_id` INTEGER NOT NULL, `duration` TEXT NOT NULL, `sport_id` INTEGER NOT NULL, `perceived_load` REAL NOT NULL, `muscle_load` REAL NOT NULL, `cardio_load` REAL NOT NULL, `perceived_load_interpretation` INTEGER NOT NULL, `muscle_load_interpretation` INTEGER NOT NULL, `cardio_load_interpretation` INTEGER NOT NULL, `rpe` INTEGER NOT NULL, `vo2max` INTEGER NOT NULL, `ftp` INTEGER NOT NULL, `running_test_category` TEXT NOT NULL, `walking_test_category` TEXT NOT NULL, `walking_test_fitness_class` INTEGER NOT NULL, `share_token` TEXT NOT NULL, `end_date_time` TEXT NOT NULL, `is_update_max_hr_dialog_shown` INTEGER NOT NULL, `is_synced_to_google_fit` INTEGER NOT NULL, `training_session_proto` BLOB, `identifier_proto` BLOB, `user_physical_info_proto` BLOB, `generic_period_proto` BLOB, `training_session_target_proto` BLOB, `exercises` TEXT NOT NULL, PRIMARY KEY(`date_time`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Exercises reference their session by date_time and get an autoincrement
                // exercise_room_id. Nothing stops two rows from sharing a session and
                // exercise_index. Deleting a training session removes all its exercises.
                db.execSQL("CREATE TABLE IF NOT EXISTS `exercise` (`training_session_date_time` TEXT NOT NULL, `exercise_index` INTEGER NOT NULL, `base_proto` BLOB, `samples_proto` BLOB, `statistics_proto` BLOB, `laps_proto` BLOB, `auto_laps_proto` BLOB, `zones_proto` BLOB, `route_samples_proto` BLOB, `rr_samples_proto` BLOB, `phase_repetitions_proto` BLOB, `swim_samples_proto` BLOB, `target_info_proto` BLOB, `trans_route_proto` BLOB, `trans_samples_proto` BLOB, `trans_rr_samples_proto` BLOB, `exercise_start_date_time` TEXT NOT NULL, `heart_rate_samples` TEXT NOT NULL, `samples_recording_interval_millis` INTEGER NOT NULL, `exercise_room_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`training_session_date_time`) REFERENCES `training_session`(`date_time`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // One settings row per user, which also serves as the parent for
                // my_day_data_type_settings.
                db.execSQL("CREATE TABLE IF NOT EXISTS `my_day_settings` (`user_id` INTEGER NOT NULL, `sorting_mode` TEXT NOT NULL, `timebased_sorting_mode` TEXT NOT NULL, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Keyed by data_type alone, so a data type can have only one row across all users.
                // The user_id column points at my_day_settings rather than at user, so the
                // settings row must exist first. Deleting a user cascades through my_day_settings
                // down to these rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `my_day_data_type_settings` (`data_type` TEXT NOT NULL, `is_data_type_enabled` INTEGER NOT NULL, `sort_index` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, PRIMARY KEY(`data_type`), FOREIGN KEY(`user_id`) REFERENCES `my_day_settings`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // One onboarding row per user, holding message state and last-modified text, and
                // it cascades with the user.
                db.execSQL("CREATE TABLE IF NOT EXISTS `my_day_on_boarding` (`user_id` INTEGER NOT NULL, `on_boarding_message_state` TEXT NOT NULL, `on_boarding_last_modified` TEXT NOT NULL, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Keyed by cid text. This is the root of a three-level chain through
                // device_cache_identifiers down to device_entries, and every level cascades on
                // delete.
                db.execSQL("CREATE TABLE IF NOT EXISTS `device_cache` (`cid` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `device_id` TEXT NOT NULL, PRIMARY KEY(`cid`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Each identifier row gets an autoincrement integer key and must name an existing
                // device_cache cid.
                db.execSQL("CREATE TABLE IF NOT EXISTS `device_cache_identifiers` (`device_cache_identifier` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_cache_cid` TEXT NOT NULL, FOREIGN KEY(`device_cache_cid`) REFERENCES `device_cache`(`cid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Entries point at an identifier's integer key, so deleting a user removes
                // device_cache, then its identifiers, then these entries. payload is nullable, so
                // an entry may store a path with no bytes.
                db.execSQL("CREATE TABLE IF NOT EXISTS `device_entries` (`device_cache_id` INTEGER NOT NULL, `path` TEXT NOT NULL, `payload` BLOB, `device_entry_room_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`device_cache_id`) REFERENCES `device_cache_identifiers`(`device_cache_identifier`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // room_master_table is Room's own bookkeeping table. It is not listed in the
                // invalidation tracker and is not dropped by dropAllTables.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on one fixed key keeps exactly one row whose hash
                // RoomOpenHelper reads back on later opens. The hash literal must match the first
                // hash passed to RoomOpenHelper.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '48bd2ad42ca80de509b9b645ca427f2c')");
            }

            // Drops all tables and notifies the registered callbacks.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // RoomOpenHelper calls this during a destructive migration and then recreates the
                // tables with createAllTables. Every table is dropped with IF EXISTS, so a file
                // that is missing some of the tables does not stop the reset.
                db.execSQL("DROP TABLE IF EXISTS `user`");
                db.execSQL("DROP TABLE IF EXISTS `weekly_award`");
                db.execSQL("DROP TABLE IF EXISTS `event_award`");
                db.execSQL("DROP TABLE IF EXISTS `daily_activity_goal`");
                db.execSQL("DROP TABLE IF EXISTS `hypnogram`");
                db.execSQL("DROP TABLE IF EXISTS `sleep_score`");
                db.execSQL("DROP TABLE IF EXISTS `detailed_sleep_data`");
                db.execSQL("DROP TABLE IF EXISTS `sport`");
                db.execSQL("DROP TABLE IF EXISTS `device_sport`");
                db.execSQL("DROP TABLE IF EXISTS `training_recording_session_entity`");
                db.execSQL("DROP TABLE IF EXISTS `training_recording_raw_data_entity`");
                db.execSQL("DROP TABLE IF EXISTS `automatic_samples`");
                db.execSQL("DROP TABLE IF EXISTS `device_automatic_samples`");
                db.execSQL("DROP TABLE IF EXISTS `cardio_load`");
                db.execSQL("DROP TABLE IF EXISTS `executed_syncs_room_entity`");
                db.execSQL("DROP TABLE IF EXISTS `training_session`");
                db.execSQL("DROP TABLE IF EXISTS `exercise`");
                db.execSQL("DROP TABLE IF EXISTS `my_day_settings`");
                db.execSQL("DROP TABLE IF EXISTS `my_day_data_type_settings`");
                db.execSQL("DROP TABLE IF EXISTS `my_day_on_boarding`");
                db.execSQL("DROP TABLE IF EXISTS `device_cache`");
                db.execSQL("DROP TABLE IF EXISTS `device_cache_identifiers`");
                db.execSQL("DROP TABLE IF EXISTS `device_entries`");
                // The null check allows for a database built without callbacks; in that case the
                // tables are still dropped but nobody is notified.
                if (FlowDatabase_Impl.this.mCallbacks != null) {
                    // The list size is read once before looping, so a callback added during the
                    // loop is not called in this pass.
                    for (int _i = 0, _size = FlowDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        FlowDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            // Notifies the registered callbacks that the database was created.
            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // Runs after the tables exist, so callbacks registered on the database can insert
                // seed rows here.
                if (FlowDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = FlowDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        FlowDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            // Stores the opened database, enables foreign keys and notifies the registered callbacks.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stored before anything else so that DAOs and the invalidation tracker, which
                // work through this database object, can already use the open connection.
                FlowDatabase_Impl.this.mDatabase = db;
                db.execSQL("PRAGMA foreign_keys = ON");
                // Sets up change tracking on this connection for the tables named in
                // createInvalidationTracker, which observing queries depend on.
                FlowDatabase_Impl.this.internalInitInvalidationTracker(db);
                // The callbacks run last, after foreign keys and change tracking are in place.
                if (FlowDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = FlowDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        FlowDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            // Nothing to do after a migration.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Cleanup before a migration.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes Room's full-text sync triggers before migrations alter the tables.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            // Checks every table against the expected schema.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase _db) {
                // Each block below follows the same pattern: it builds the expected columns,
                // foreign keys and indices, reads the actual table with TableInfo.read, and
                // returns a failure on the first table that differs, so later tables are not
                // checked. TableInfo.Column takes the name, type affinity, not-null flag, primary
                // key position (0 when the column is not part of the key), default value and a
                // created-from marker.
                final java.util.HashMap<String, TableInfo.Column> _columnsUser = new java.util.HashMap<String, TableInfo.Column>(1);
                // Position 1 marks id as the whole primary key, matching PRIMARY KEY(`id`) in
                // createAllTables.
                _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // The user table declares no foreign keys, so an empty set is expected. A foreign
                // key added to the table on disk alone would fail this check.
                final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysUser = new java.util.HashSet<TableInfo.ForeignKey>(0);
                // No indices are declared anywhere in this schema, so every table expects an empty
                // index set.
                final java.util.HashSet<TableInfo.Index> _indicesUser = new java.util.HashSet<TableInfo.Index>(0);
                final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
                // Reads the live column, foreign key and index definitions from the open database.
                // A table that is missing reads back as empty and so fails the comparison.
                final TableInfo _existingUser = TableInfo.read(_db, "user");
                // TableInfo equality compares name, columns, foreign keys and indices. A
                // difference in type affinity, nullability or primary key position is enough to
                // fail.
                if (!_infoUser.equals(_existingUser)) {
                    // The message names the table and the entity class it should map to, and
                    // prints the expected and found descriptions one after the other.
                    // RoomOpenHelper then refuses to open the database with this message.
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "user(fi.velvotro.polarflow.data.user.room.UserRoomEntity).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                // Six columns in a map sized to six. Only date carries key position 1, matching
                // the date-only primary key even though an id column exists.
                final java.util.HashMap<String, TableInfo.Column> _columnsWeeklyAward = new java.util.HashMap<String, TableInfo.Column>(6);
                _columnsWeeklyAward.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                _columnsWeeklyAward.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                _columnsWeeklyAward.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, 1));
                _columnsWeeklyAward.put("last_modified", new TableInfo.Column("last_modified", "TEXT", true, 0, null, 1));
                // The false flag matches `identifier` being the only nullable column of
                // weekly_award.
                _columnsWeeklyAward.put("identifier", new TableInfo.Column("identifier", "BLOB", false, 0, null, 1));
                _columnsWeeklyAward.put("weekly_award_proto", new TableInfo.Column("weekly_award_proto", "BLOB", true, 0, null, 1));
                final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysWeeklyAward = new java.util.HashSet<TableInfo.ForeignKey>(1);
                // ForeignKey arguments are the parent table, the delete rule, the update rule, the
                // child columns and the parent columns. Here both rules are NO ACTION, as created.
                _foreignKeysWeeklyAward.add(new TableInfo.ForeignKey("user", "NO ACTION", "NO ACTION", java.util.Arrays.asList("user_id"), java.util.Arrays.asList("id")));
                final java.util.HashSet<TableInfo.Index> _indicesWeeklyAward = new java.util.HashSet<TableInfo.Index>(0);
                final TableInfo _infoWeeklyAward = new TableInfo("weekly_award", _columnsWeeklyAward, _foreignKeysWeeklyAward, _indicesWeeklyAward);
                final TableInfo _existingWeeklyAward = TableInfo.read(_db, "weekly_award");
                if (!_infoWeeklyAward.equals(_existingWeeklyAward)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "weekly_award(fi.velvotro.polarflow.data.awards.room.WeeklyAwardRoomEntity).\n"
                            + " Expected:\n" + _infoWeeklyAward + "\n"
                            + " Found:\n" + _existingWeeklyAward);
                }
                // Same expectations as weekly_award except for the payload column name and the
                // table named in the failure message.
                final java.util.HashMap<String, TableInfo.Column> _columnsEventAward = new java.util.HashMap<String, TableInfo.Column>(6);
                _columnsEventAward.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                _columnsEventAward.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                _columnsEventAward.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, 1));
                _columnsEventAward.put("last_modified", new TableInfo.Column("last_modified", "TEXT", true, 0, null, 1));
                _columnsEventAward.put("identifier", new TableInfo.Column("identifier", "BLOB", false, 0, null, 1));
                _columnsEventAward.put("event_award_proto", new TableInfo.Column("event_award_proto", "BLOB", true, 0, null, 1));
                final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysEventAward = new java.util.HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysEventAward.add(new TableInfo.ForeignKey("user", "NO ACTION", "NO ACTION", java.util.Arrays.asList("user_id"), java.util.Arrays.asList("id")));
                final java.util.HashSet<TableInfo.Index> _indicesEventAward = new java.util.HashSet<TableInfo.Index>(0);
                final TableInfo _infoEventAward = new TableInfo("event_award", _columnsEventAward, _foreignKeysEventAward, _indicesEventAward);
                final TableInfo _existingEventAward = TableInfo.read(_db, "event_award");
                if (!_infoEventAward.equals(_existingEventAward)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "event_award(fi.velvotro.polarflow.data.awards.room.EventAwardRoomEntity).\n"
                            + " Expected:\n" + _infoEventAward + "\n"
                            + " Found:\n" + _existingEventAward);
                }
                // user_id is both key position 1 and the foreign key column, matching the
                // one-goal-per-user layout.
                final java.util.HashMap<String, TableInfo.Column> _columnsDailyActivityGoal = new java.util.HashMap<String, TableInfo.Column>(4);
                _columnsDailyActivityGoal.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, 1));
                _columnsDailyActivityGoal.put("last_modified", new TableInfo.Column("last_modified", "TEXT", true, 0, null, 1));
                _columnsDailyActivityGoal.put("daily_activity_met_min_goal", new TableInfo.Column("daily_activity_met_min_goal", "REAL", true, 0, null, 1));
                _columnsDailyActivityGoal.put("daily_activity_proto", new TableInfo.Column("daily_activity_proto", "BLOB", true, 0, null, 1));
                final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysDailyActivityGoal = new java.util.HashSet<TableInfo.ForeignKey>(1);
                // NO ACTION on delete, matching createAllTables. Changing it to CASCADE in only
                // one of the two places would make validation fail after a migration.
                _foreignKeysDailyActivityGoal.add(new TableInfo.ForeignKey("user", "NO ACTION", "NO ACTION", java.util.Arrays.asList("user_id"), java.util.Arrays.asList("id")));
                final java.util.HashSet<TableInfo.Index> _indicesDailyActivityGoal = new java.util.HashSet<TableInfo.Index>(0);
                final TableInfo _infoDailyActivityGoal = new TableInfo("daily_activity_goal", _columnsDailyActivityGoal, _foreignKeysDailyActivityGoal, _indicesDailyActivityGoal);
                final TableInfo _existingDailyActivityGoal = TableInfo.read(_db, "daily_activity_goal");
                if (!_infoDailyActivityGoal.equals(_existingDailyActivityGoal)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "daily_activity_goal(fi.velvotro.polarflow.data.activity.dailyactivitygoal.room.DailyActivityGoalRoomEntity).\n"
                            + " Expected:\n" + _infoDailyActivityGoal + "\n"
                            + " Found:\n" + _existingDailyActivityGoal);
                }
                // Seven columns with date as the key. identifier_proto_bytes is the nullable one.
                final java.util.HashMap<String, TableInfo.Column> _columnsHypnogram = new java.util.HashMap<String, TableInfo.Column>(7);
                _columnsHypnogram.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                _columnsHypnogram.put("ecosystem_id", new TableInfo.Column("ecosystem_id", "INTEGER", true, 0, null, 1));
                _columnsHypnogram.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, 1));
                _columnsHypnogram.put("last_modified", new TableInfo.Column("last_modified", "TEXT", true, 0, null, 1));
                _columnsHypnogram.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, 1));
                _columnsHypnogram.put("sleep_analysis_result_proto_bytes", new TableInfo.Column("sleep_analysis_result_proto_bytes", "BLOB", true, 0, null, 1));
                _columnsHypnogram.put("identifier_proto_bytes", new TableInfo.Column("identifier_proto_bytes", "BLOB", false, 0, null, 1));
                final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysHypnogram = new java.util.HashSet<TableInfo.ForeignKey>(1);
                // The first rule string is the delete action, so CASCADE here matches ON DELETE
                // CASCADE on user_id.
                _foreignKeysHypnogram.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", java.util.Arrays.asList("user_id"), java.util.Arrays.asList("id")));
                final java.util.HashSet<TableInfo.Index> _indicesHypnogram = new java.util.HashSet<TableInfo.Index>(0);
                final TableInfo _infoHypnogram = new TableInfo("hypnogram", _columnsHypnogram, _foreignKeysHypnogram, _indicesHypnogram);
                final TableInfo _existingHypnogram = TableInfo.read(_db, "hypnogram");
                if (!_infoHypnogram.equals(_existingHypnogram)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "hypnogram(fi.velvotro.polarflow.data.sleep.room.entity.HypnogramRoomEntity).\n"
                            + " Expected:\n" + _infoHypnogram + "\n"
                            + " Found:\n" + _existingHypnogram);
                }
                // Same structure as the hypnogram check, with sleep_score_proto_bytes as the
                // required payload.
                final java.util.HashMap<String, TableInfo.Column> _columnsSleepScore = new java.util.HashMap<String, TableInfo.Column>(7);
                _columnsSleepScore.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                _columnsSleepScore.put("ecosystem_id", new TableInfo.Column("ecosystem_id", "INTEGER", true, 0, null, 1));
                _columnsSleepScore.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, 1));
                _columnsSleepScore.put("last_modified", new TableInfo.Column("last_modified", "TEXT", true, 0, null, 1));
                _columnsSleepScore.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, 1));
                _columnsSleepScore.put("sleep_score_proto_bytes", new TableInfo.Column("sleep_score_proto_bytes", "BLOB", true, 0, null, 1));
                _columnsSleepScore.put("identifier_proto_bytes", new TableInfo.Column("identifier_proto_bytes", "BLOB", false, 0, null, 1));
                final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysSleepScore = new java.util.HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysSleepScore.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", java.util.Arrays.asList("user_id"), java.util.Arrays.asList("id")));
                final java.util.HashSet<TableInfo.Index> _indicesSleepScore = new java.util.HashSet<TableInfo.Index>(0);
                final TableInfo _infoSleepScore = new TableInfo("sleep_score", _columnsSleepScore, _foreignKeysSleepScore, _indicesSleepScore);
                final TableInfo _existingSleepScore = TableInfo.read(_db, "sleep_score");
                if (!_infoSleepScore.equals(_existingSleepScore)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "sleep_score(fi.velvotro.polarflow.data.sleep.room.entity.SleepScoreRoomEntity).\n"
                            + " Expected:\n" + _infoSleepScore + "\n"
                            + " Found:\n" + _existingSleepScore);
                }
                // The map is sized for all fifty-seven columns. Every column except date is
                // outside the key, and every column is NOT NULL, so a migration that leaves any
                // column nullable fails here.
                final java.util.HashMap<String, TableInfo.Column> _columnsDetailedSleepData = new java.util.HashMap<String, TableInfo.Column>(57);
                _columnsDetailedSleepData.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, 1));
                _columnsDetailedSleepData.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                _columnsDetailedSleepData.put("recording_device_model", new TableInfo.Column("recording_device_model", "TEXT", true, 0, null, 1));
                _columnsDetailedSleepData.put("phases", new TableInfo.Column("phases", "TEXT", true, 0, null, 1));
                _columnsDetailedSleepData.put("durations", new TableInfo.Column("durations", "TEXT", true, 0, null, 1));
                _columnsDetailedSleepData.put("start_times", new TableInfo.Column("start_times", "TEXT", true, 0, null, 1));
                _columnsDetailedSleepData.put("phases_for_ui", new TableInfo.Column("phases_for_ui", "TEXT", true, 0, null, 1));
                _columnsDetailedSleepData.put("durations_for_ui", new TableInfo.Column("durations_for_ui", "TEXT", true, 0, null, 1));
                _columnsDetailedSleepData.put("start_times_for_ui", new TableInfo.Column("start_times_for_ui", "TEXT", true, 0, null, 1));
                _columnsDetailedSleepData.put("sleep_start_time_ms", new TableInfo.Column("sleep_start_time_ms", "INTEGER", true, 0, null, 1));
                _columnsDetailedSleepData.put("sleep_end_time_ms", new TableInfo.Column("sleep_end_time_ms", "INTEGER", true, 0, null, 1));
                _columnsDetailedSleepData.put("original_start_time_ms", new TableInfo.Column("original_start_time_ms", "INTEGER", true, 0, null, 1));
                _columnsDetailedSleepData.put("original_end_time_ms", new TableInfo.Column("original_end_time_ms", "INTEGER", true, 0, null, 1));
                _columnsDetailedSleepData.put("timezone_offset_minutes", new TableInfo.Column("timezone_offset_minutes", "INTEGER", true, 0, null, 1));
                _columnsDetailedSleepData.put("sleep_duration", new TableInfo.Column("sleep_duration", "INTEGER", true, 0, null, 1));
                _columnsDetailedSleepData.put("sleep_goal", new TableInfo.Column("sleep_goal", "INTEGER", true, 0, null, 1));
                _columnsDetailedSleepData.put("sleep_quality_rate", new TableInfo.Column("sleep_quality_rate", "INTEGER", true, 0, null, 1));
                _columnsDetailedSleepData.put("sleep_start_offset", new TableInfo.Column("sleep_start_offset", "INTEGER", true, 0, null, 1));
                _columnsDetailedSleepData.put("sleep_end_offset", new TableInfo.Column("sleep_end_offset", "INTEGER", true, 0, null, 1));
                _columnsDetailedSleepData.put("sleep_cycles_count", new TableInfo.Column("sleep_cycles_count", "INTEGER", true, 0, null, 1));
                // Columns declared REAL in the CREATE statement must read back with REAL affinity.
                // For example, sleep_continuity stored as INTEGER would fail the comparison.
                _columnsDetailedSleepData.put("sleep_continuity", new TableInfo.Column("sleep_continuity", "REAL", true, 0, null, 1));
                _columnsDetailedSleepData.put("sleep_continuity_index_class", new TableInfo.Column("sleep_continuity_index_class", "INTEGER", true, 0, null, 1));
                _columnsDetailedSleepData.put("sleep_feedback_index", new TableInfo.Column("sleep_feedback_index", "INTEGER", true, 0, null, 1));
                _columnsDetailedSleepData.put("sleep_span", new TableInfo.Column("sleep_span", "INTEGER", true, 0, null, 1));
                _columnsDetailedSleepData.put("time_slept_duration", new TableInfo.Column("time_slept_duration", "INTEGER", true, 0, null, 1));
                _columnsDetailedSleepData.put("interruptions_duration", new TableInfo.Column("interruptions_duration", "INTEGER", true, 0, null, 1));
                _columnsDetailedSleepData.put("light_sleep_duration", new TableInfo.Column("light_sleep_duration", "INTEGER", true, 0, null, 1));
                _columnsDetailedSleepData.put("rem_sleep_duration", new TableInfo.Column("rem_sleep_duration", "INTEGER", true, 0, null, 1));
                _columnsDetailedSleepData.put("deep_sleep_duration", new TableInfo.Column("deep_sleep_duration", "INTEGER", true, 0, null, 1));
                _columnsDetailedSleepData.put("unknown_sleep_duration", new TableInfo.Column("unknown_sleep_duration", "INTEGER", true, 0, null, 1));
                _columnsDetailedSleepData.put("sleep_score", new TableInfo.Column("sleep_score", "REAL", true, 0, null, 1));
                _columnsDetailedSleepData.put("sleep_score_baseline", new TableInfo.Column("sleep_score_baseline", "REAL", true, 0, null, 1));
                _columnsDetailedSleepData.put("score_rate", new TableInfo.Column("score_rate", "REAL", true, 0, null, 1));
                _columnsDetailedSleepData.put("score_sleep_time_baseline", new TableInfo.Column("score_sleep_time_baseline", "REAL", true, 0, null, 1));
                _columnsDetailedSleepData.put("sleep_time_average", new TableInfo.Column("sleep_time_average", "REAL", true, 0, null, 1));
                _columnsDetailedSleepData.put("long_interruptions_duration", new TableInfo.Column("long_interruptions_duration", "INTEGER", true, 0, null, 1));
                _columnsDetailedSleepData.put("score_time_long_interruptions", new TableInfo.Column("score_time_long_interruptions", "REAL", true, 0, null, 1));
                _columnsDetailedSleepData.put("score_time_long_interruptions_baseline", new TableInfo.Column("score_time_long_interruptions_baseline", "REAL", true, 0, null, 1));
                _columnsDetailedSleepData.put("sleep_time_long_interruptions_average", new TableInfo.Column("sleep_time_long_interruptions_average", "REAL", true, 0, null, 1));
                _columnsDetailedSleepData.put("score_continuity", new TableInfo.Column("score_continuity", "REAL", true, 0, null, 1));
                _columnsDetailedSleepData.put("score_continuity_baseline", new TableInfo.Column("score_continuity_baseline", "REAL", true, 0, null, 1));
                _columnsDetailedSleepData.put("sleep_continuity_average", new TableInfo.Column("sleep_continuity_average", "REAL", true, 0, null, 1));
                _columnsDetailedSleepData.put("score_efficiency", new TableInfo.Column("score_efficiency", "REAL", true, 0, null, 1));
                _columnsDetailedSleepData.put("score_efficiency_baseline", new TableInfo.Column("score_efficiency_baseline", "REAL", true, 0, null, 1));
                _columnsDetailedSleepData.put("sleep_efficiency", new TableInfo.Column("sleep_efficiency", "REAL", true, 0, null, 1));
                _columnsDetailedSleepData.put("sleep_efficiency_average", new TableInfo.Column("sleep_efficiency_average", "REAL", true, 0, null, 1));
                _columnsDetailedSleepData.put("score_group_duration", new TableInfo.Column("score_group_duration", "REAL", true, 0, null, 1));
                _columnsDetailedSleepData.put("score_group_solidity", new TableInfo.Column("score_group_solidity", "REAL", true, 0, null, 1));
                _columnsDetailedSleepData.put("score_group_solidity_baseline", new TableInfo.Column("score_group_solidity_baseline", "REAL", true, 0, null, 1));
                _columnsDetailedSleepData.put("score_group_refresh", new TableInfo.Column("score_group_refresh", "REAL", true, 0, null, 1));
                _columnsDetailedSleepData.put("score_group_refresh_baseline", new TableInfo.Column("score_group_refresh_baseline", "REAL", true, 0, null, 1));
                _columnsDetailedSleepData.put("score_rem", new TableInfo.Column("score_rem", "REAL", true, 0, null, 1));
                _columnsDetailedSleepData.put("score_rem_baseline", new TableInfo.Column("score_rem_baseline", "REAL", true, 0, null, 1));
                _columnsDetailedSleepData.put("score_rem_percent_average", new TableInfo.Column("score_rem_percent_average", "REAL", true, 0, null, 1));
                _columnsDetailedSleepData.put("score_n3", new TableInfo.Column("score_n3", "REAL", true, 0, null, 1));
                _columnsDetailedSleepData.put("score_n3_baseline", new TableInfo.Column("score_n3_baseline", "REAL", true, 0, null, 1));
                _columnsDetailedSleepData.put("score_n3_percent_average", new TableInfo.Column("score_n3_percent_average", "REAL", true, 0, null, 1));
                final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysDetailedSleepData = new java.util.HashSet<TableInfo.ForeignKey>(1);
                // Cascading reference from user_id to user.id, as in the other sleep tables.
                _foreignKeysDetailedSleepData.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", java.util.Arrays.asList("user_id"), java.util.Arrays.asList("id")));
                final java.util.HashSet<TableInfo.Index> _indicesDetailedSleepData = new java.util.HashSet<TableInfo.Index>(0);
                final TableInfo _infoDetailedSleepData = new TableInfo("detailed_sleep_data", _columnsDetailedSleepData, _foreignKeysDetailedSleepData, _indicesDetailedSleepData);
                final TableInfo _existingDetailedSleepData = TableInfo.read(_db, "detailed_sleep_data");
                if (!_infoDetailedSleepData.equals(_existingDetailedSleepData)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "detailed_sleep_data(fi.velvotro.polarflow.data.sleep.room.entity.DetailedSleepDataRoomEntity).\n"
                            + " Expected:\n" + _infoDetailedSleepData + "\n"
                            + " Found:\n" + _existingDetailedSleepData);
                }
                // Ten columns with sport_id at position 1. The empty foreign key set below means a
                // sport row must not be linked to any other table.
                final java.util.HashMap<String, TableInfo.Column> _columnsSport = new java.util.HashMap<String, TableInfo.Column>(10);
                _columnsSport.put("sport_id", new TableInfo.Column("sport_id", "INTEGER", true, 1, null, 1));
                _columnsSport.put("sport_type", new TableInfo.Column("sport_type", "TEXT", true, 0, null, 1));
                _columnsSport.put("modified", new TableInfo.Column("modified", "TEXT", true, 0, null, 1));
                _columnsSport.put("sub_sport_url", new TableInfo.Column("sub_sport_url", "TEXT", true, 0, null, 1));
                _columnsSport.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, 1));
                _columnsSport.put("sub_sport_id", new TableInfo.Column("sub_sport_id", "INTEGER", true, 0, null, 1));
                _columnsSport.put("sport_proto", new TableInfo.Column("sport_proto", "BLOB", true, 0, null, 1));
                _columnsSport.put("img_icon_bytes", new TableInfo.Column("img_icon_bytes", "BLOB", true, 0, null, 1));
                _columnsSport.put("sif_icon_bytes", new TableInfo.Column("sif_icon_bytes", "BLOB", true, 0, null, 1));
                _columnsSport.put("added_locally", new TableInfo.Column("added_locally", "INTEGER", true, 0, null, 1));
                final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysSport = new java.util.HashSet<TableInfo.ForeignKey>(0);
                final java.util.HashSet<TableInfo.Index> _indicesSport = new java.util.HashSet<TableInfo.Index>(0);
                final TableInfo _infoSport = new TableInfo("sport", _columnsSport, _foreignKeysSport, _indicesSport);
                final TableInfo _existingSport = TableInfo.read(_db, "sport");
                if (!_infoSport.equals(_existingSport)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "sport(fi.velvotro.polarflow.data.sports.room.SportEntity).\n"
                            + " Expected:\n" + _infoSport + "\n"
                            + " Found:\n" + _existingSport);
                }
                // roomId is the only key column, at position 1. Columns declared INTEGER PRIMARY
                // KEY AUTOINCREMENT still read back as type INTEGER with key position 1.
                final java.util.HashMap<String, TableInfo.Column> _columnsDeviceSport = new java.util.HashMap<String, TableInfo.Column>(6);
                _columnsDeviceSport.put("sport_id", new TableInfo.Column("sport_id", "INTEGER", true, 0, null, 1));
                _columnsDeviceSport.put("device_model_name", new TableInfo.Column("device_model_name", "TEXT", true, 0, null, 1));
                _columnsDeviceSport.put("modified", new TableInfo.Column("modified", "TEXT", true, 0, null, 1));
                _columnsDeviceSport.put("device_sport_proto", new TableInfo.Column("device_sport_proto", "BLOB", true, 0, null, 1));
                _columnsDeviceSport.put("device_sport_icon_list", new TableInfo.Column("device_sport_icon_list", "TEXT", true, 0, null, 1));
                _columnsDeviceSport.put("roomId", new TableInfo.Column("roomId", "INTEGER", true, 1, null, 1));
                final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysDeviceSport = new java.util.HashSet<TableInfo.ForeignKey>(0);
                final java.util.HashSet<TableInfo.Index> _indicesDeviceSport = new java.util.HashSet<TableInfo.Index>(0);
                final TableInfo _infoDeviceSport = new TableInfo("device_sport", _columnsDeviceSport, _foreignKeysDeviceSport, _indicesDeviceSport);
                final TableInfo _existingDeviceSport = TableInfo.read(_db, "device_sport");
                if (!_infoDeviceSport.equals(_existingDeviceSport)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "device_sport(fi.velvotro.polarflow.data.sports.room.DeviceSportEntity).\n"
                            + " Expected:\n" + _infoDeviceSport + "\n"
                            + " Found:\n" + _existingDeviceSport);
                }
                // The start time text is the key, and user_id cascades to user.
                final java.util.HashMap<String, TableInfo.Column> _columnsTrainingRecordingSessionEntity = new java.util.HashMap<String, TableInfo.Column>(3);
                _columnsTrainingRecordingSessionEntity.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                _columnsTrainingRecordingSessionEntity.put("training_recording_start_time", new TableInfo.Column("training_recording_start_time", "TEXT", true, 1, null, 1));
                _columnsTrainingRecordingSessionEntity.put("is_session_finished", new TableInfo.Column("is_session_finished", "INTEGER", true, 0, null, 1));
                final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysTrainingRecordingSessionEntity = new java.util.HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysTrainingRecordingSessionEntity.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", java.util.Arrays.asList("user_id"), java.util.Arrays.asList("id")));
                final java.util.HashSet<TableInfo.Index> _indicesTrainingRecordingSessionEntity = new java.util.HashSet<TableInfo.Index>(0);
                final TableInfo _infoTrainingRecordingSessionEntity = new TableInfo("training_recording_session_entity", _columnsTrainingRecordingSessionEntity, _foreignKeysTrainingRecordingSessionEntity, _indicesTrainingRecordingSessionEntity);
                final TableInfo _existingTrainingRecordingSessionEntity = TableInfo.read(_db, "training_recording_session_entity");
                if (!_infoTrainingRecordingSessionEntity.equals(_existingTrainingRecordingSessionEntity)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "training_recording_session_entity(fi.velvotro.polarflow.data.trainingrecording.room.TrainingRecordingSessionEntity).\n"
                            + " Expected:\n" + _infoTrainingRecordingSessionEntity + "\n"
                            + " Found:\n" + _existingTrainingRecordingSessionEntity);
                }
                // save_time is the key, and recording_session_start_time references the session
                // table's key column.
                final java.util.HashMap<String, TableInfo.Column> _columnsTrainingRecordingRawDataEntity = new java.util.HashMap<String, TableInfo.Column>(3);
                _columnsTrainingRecordingRawDataEntity.put("save_time", new TableInfo.Column("save_time", "TEXT", true, 1, null, 1));
                _columnsTrainingRecordingRawDataEntity.put("recording_session_start_time", new TableInfo.Column("recording_session_start_time", "TEXT", true, 0, null, 1));
                _columnsTrainingRecordingRawDataEntity.put("raw_data", new TableInfo.Column("raw_data", "TEXT", true, 0, null, 1));
                final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysTrainingRecordingRawDataEntity = new java.util.HashSet<TableInfo.ForeignKey>(1);
                // The parent here is training_recording_session_entity, not user, so raw data
                // follows its session's lifetime.
                _foreignKeysTrainingRecordingRawDataEntity.add(new TableInfo.ForeignKey("training_recording_session_entity", "CASCADE", "NO ACTION", java.util.Arrays.asList("recording_session_start_time"), java.util.Arrays.asList("training_recording_start_time")));
                final java.util.HashSet<TableInfo.Index> _indicesTrainingRecordingRawDataEntity = new java.util.HashSet<TableInfo.Index>(0);
                final TableInfo _infoTrainingRecordingRawDataEntity = new TableInfo("training_recording_raw_data_entity", _columnsTrainingRecordingRawDataEntity, _foreignKeysTrainingRecordingRawDataEntity, _indicesTrainingRecordingRawDataEntity);
                final TableInfo _existingTrainingRecordingRawDataEntity = TableInfo.read(_db, "training_recording_raw_data_entity");
                if (!_infoTrainingRecordingRawDataEntity.equals(_existingTrainingRecordingRawDataEntity)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "training_recording_raw_data_entity(fi.velvotro.polarflow.data.trainingrecording.room.TrainingRecordingSessionRawDataSnapshot).\n"
                            + " Expected:\n" + _infoTrainingRecordingRawDataEntity + "\n"
                            + " Found:\n" + _existingTrainingRecordingRawDataEntity);
                }
                // Composite key positions follow the PRIMARY KEY clause order, giving
                // device_remote_id 1 and date 2. Swapping the order in the CREATE statement would
                // change these positions and fail the check.
                final java.util.HashMap<String, TableInfo.Column> _columnsAutomaticSamples = new java.util.HashMap<String, TableInfo.Column>(5);
                _columnsAutomaticSamples.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                _columnsAutomaticSamples.put("device_remote_id", new TableInfo.Column("device_remote_id", "TEXT", true, 1, null, 1));
                _columnsAutomaticSamples.put("date", new TableInfo.Column("date", "TEXT", true, 2, null, 1));
                _columnsAutomaticSamples.put("state_hash", new TableInfo.Column("state_hash", "INTEGER", true, 0, null, 1));
                _columnsAutomaticSamples.put("automatic_samples_proto", new TableInfo.Column("automatic_samples_proto", "BLOB", true, 0, null, 1));
                final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysAutomaticSamples = new java.util.HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysAutomaticSamples.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", java.util.Arrays.asList("user_id"), java.util.Arrays.asList("id")));
                final java.util.HashSet<TableInfo.Index> _indicesAutomaticSamples = new java.util.HashSet<TableInfo.Index>(0);
                final TableInfo _infoAutomaticSamples = new TableInfo("automatic_samples", _columnsAutomaticSamples, _foreignKeysAutomaticSamples, _indicesAutomaticSamples);
                final TableInfo _existingAutomaticSamples = TableInfo.read(_db, "automatic_samples");
                if (!_infoAutomaticSamples.equals(_existingAutomaticSamples)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "automatic_samples(fi.velvotro.polarflow.data.automaticsamples.room.AutomaticSamplesRoomEntity).\n"
                            + " Expected:\n" + _infoAutomaticSamples + "\n"
                            + " Found:\n" + _existingAutomaticSamples);
                }
                // Here date is position 1 and the BLOB automatic_samples_proto is position 2,
                // matching PRIMARY KEY(`date`, `automatic_samples_proto`). device_remote_id is
                // outside the key.
                final java.util.HashMap<String, TableInfo.Column> _columnsDeviceAutomaticSamples = new java.util.HashMap<String, TableInfo.Column>(5);
                _columnsDeviceAutomaticSamples.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                _columnsDeviceAutomaticSamples.put("device_remote_id", new TableInfo.Column("device_remote_id", "TEXT", true, 0, null, 1));
                _columnsDeviceAutomaticSamples.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, 1));
                _columnsDeviceAutomaticSamples.put("is_synced_to_service", new TableInfo.Column("is_synced_to_service", "INTEGER", true, 0, null, 1));
                _columnsDeviceAutomaticSamples.put("automatic_samples_proto", new TableInfo.Column("automatic_samples_proto", "BLOB", true, 2, null, 1));
                final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysDeviceAutomaticSamples = new java.util.HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDeviceAutomaticSamples.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", java.util.Arrays.asList("user_id"), java.util.Arrays.asList("id")));
                final java.util.HashSet<TableInfo.Index> _indicesDeviceAutomaticSamples = new java.util.HashSet<TableInfo.Index>(0);
                final TableInfo _infoDeviceAutomaticSamples = new TableInfo("device_automatic_samples", _columnsDeviceAutomaticSamples, _foreignKeysDeviceAutomaticSamples, _indicesDeviceAutomaticSamples);
                final TableInfo _existingDeviceAutomaticSamples = TableInfo.read(_db, "device_automatic_samples");
                if (!_infoDeviceAutomaticSamples.equals(_existingDeviceAutomaticSamples)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "device_automatic_samples(fi.velvotro.polarflow.data.automaticsamples.room.DeviceAutomaticSamplesRoomEntity).\n"
                            + " Expected:\n" + _infoDeviceAutomaticSamples + "\n"
                            + " Found:\n" + _existingDeviceAutomaticSamples);
                }
                // Seven required columns, with date at position 1. The REAL load values and
                // integer validity are checked by affinity only, not by range.
                final java.util.HashMap<String, TableInfo.Column> _columnsCardioLoad = new java.util.HashMap<String, TableInfo.Column>(7);
                _columnsCardioLoad.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, 1));
                _columnsCardioLoad.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                _columnsCardioLoad.put("acute", new TableInfo.Column("acute", "REAL", true, 0, null, 1));
                _columnsCardioLoad.put("chronic", new TableInfo.Column("chronic", "REAL", true, 0, null, 1));
                _columnsCardioLoad.put("average_90_days", new TableInfo.Column("average_90_days", "REAL", true, 0, null, 1));
                _columnsCardioLoad.put("validity", new TableInfo.Column("validity", "INTEGER", true, 0, null, 1));
                _columnsCardioLoad.put("last_modified_millis", new TableInfo.Column("last_modified_millis", "INTEGER", true, 0, null, 1));
                final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysCardioLoad = new java.util.HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysCardioLoad.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", java.util.Arrays.asList("user_id"), java.util.Arrays.asList("id")));
                final java.util.HashSet<TableInfo.Index> _indicesCardioLoad = new java.util.HashSet<TableInfo.Index>(0);
                final TableInfo _infoCardioLoad = new TableInfo("cardio_load", _columnsCardioLoad, _foreignKeysCardioLoad, _indicesCardioLoad);
                final TableInfo _existingCardioLoad = TableInfo.read(_db, "cardio_load");
                if (!_infoCardioLoad.equals(_existingCardioLoad)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "cardio_load(fi.velvotro.polarflow.data.cardioload.room.CardioLoadEntity).\n"
                            + " Expected:\n" + _infoCardioLoad + "\n"
                            + " Found:\n" + _existingCardioLoad);
                }
                // Key positions 1, 2 and 3 go to polar_feature, from_date and to_date.
                // executed_device_id is the single column whose not-null flag is false.
                final java.util.HashMap<String, TableInfo.Column> _columnsExecutedSyncsRoomEntity = new java.util.HashMap<String, TableInfo.Column>(7);
                _columnsExecutedSyncsRoomEntity.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                _columnsExecutedSyncsRoomEntity.put("polar_feature", new TableInfo.Column("polar_feature", "TEXT", true, 1, null, 1));
                _columnsExecutedSyncsRoomEntity.put("last_sync_executed", new TableInfo.Column("last_sync_executed", "TEXT", true, 0, null, 1));
                _columnsExecutedSyncsRoomEntity.put("from_date", new TableInfo.Column("from_date", "TEXT", true, 2, null, 1));
                _columnsExecutedSyncsRoomEntity.put("to_date", new TableInfo.Column("to_date", "TEXT", true, 3, null, 1));
                _columnsExecutedSyncsRoomEntity.put("executed_device_id", new TableInfo.Column("executed_device_id", "TEXT", false, 0, null, 1));
                _columnsExecutedSyncsRoomEntity.put("sync_type", new TableInfo.Column("sync_type", "TEXT", true, 0, null, 1));
                final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysExecutedSyncsRoomEntity = new java.util.HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysExecutedSyncsRoomEntity.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", java.util.Arrays.asList("user_id"), java.util.Arrays.asList("id")));
                final java.util.HashSet<TableInfo.Index> _indicesExecutedSyncsRoomEntity = new java.util.HashSet<TableInfo.Index>(0);
                final TableInfo _infoExecutedSyncsRoomEntity = new TableInfo("executed_syncs_room_entity", _columnsExecutedSyncsRoomEntity, _foreignKeysExecutedSyncsRoomEntity, _indicesExecutedSyncsRoomEntity);
                final TableInfo _existingExecutedSyncsRoomEntity = TableInfo.read(_db, "executed_syncs_room_entity");
                if (!_infoExecutedSyncsRoomEntity.equals(_existingExecutedSyncsRoomEntity)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "executed_syncs_room_entity(fi.velvotro.polarflow.sync.executedsyncs.room.ExecutedSyncsRoomEntity).\n"
                            + " Expected:\n" + _infoExecutedSyncsRoomEntity + "\n"
                            + " Found:\n" + _existingExecutedSyncsRoomEntity);
                }
                // Thirty-three columns keyed by date_time. The five proto BLOB columns near the
                // end are the only nullable ones.
                final java.util.HashMap<String, TableInfo.Column> _columnsTrainingSession = new java.util.HashMap<String, TableInfo.Column>(33);
                _columnsTrainingSession.put("date_time", new TableInfo.Column("date_time", "TEXT", true, 1, null, 1));
                _columnsTrainingSession.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                _columnsTrainingSession.put("ecosystem_id", new TableInfo.Column("ecosystem_id", "INTEGER", true, 0, null, 1));
                _columnsTrainingSession.put("last_modified", new TableInfo.Column("last_modified", "TEXT", true, 0, null, 1));
                _columnsTrainingSession.put("reference_last_modified", new TableInfo.Column("reference_last_modified", "TEXT", true, 0, null, 1));
                _columnsTrainingSession.put("sync_to_training_computer", new TableInfo.Column("sync_to_training_computer", "INTEGER", true, 0, null, 1));
                _columnsTrainingSession.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, 1));
                _columnsTrainingSession.put("is_shared", new TableInfo.Column("is_shared", "INTEGER", true, 0, null, 1));
                _columnsTrainingSession.put("training_session_target_id", new TableInfo.Column("training_session_target_id", "INTEGER", true, 0, null, 1));
                _columnsTrainingSession.put("duration", new TableInfo.Column("duration", "TEXT", true, 0, null, 1));
                _columnsTrainingSession.put("sport_id", new TableInfo.Column("sport_id", "INTEGER", true, 0, null, 1));
                _columnsTrainingSession.put("perceived_load", new TableInfo.Column("perceived_load", "REAL", true, 0, null, 1));
                _columnsTrainingSession.put("muscle_load", new TableInfo.Column("muscle_load", "REAL", true, 0, null, 1));
                _columnsTrainingSession.put("cardio_load", new TableInfo.Column("cardio_load", "REAL", true, 0, null, 1));
                _columnsTrainingSession.put("perceived_load_interpretation", new TableInfo.Column("perceived_load_interpretation", "INTEGER", true, 0, null, 1));
                _columnsTrainingSession.put("muscle_load_interpretation", new TableInfo.Column("muscle_load_interpretation", "INTEGER", true, 0, null, 1));
                _columnsTrainingSession.put("cardio_load_interpretation", new TableInfo.Column("cardio_load_interpretation", "INTEGER", true, 0, null, 1));
                _columnsTrainingSession.put("rpe", new TableInfo.Column("rpe", "INTEGER", true, 0, null, 1));
                _columnsTrainingSession.put("vo2max", new TableInfo.Column("vo2max", "INTEGER", true, 0, null, 1));
                _columnsTrainingSession.put("ftp", new TableInfo.Column("ftp", "INTEGER", true, 0, null, 1));
                _columnsTrainingSession.put("running_test_category", new TableInfo.Column("running_test_category", "TEXT", true, 0, null, 1));
                _columnsTrainingSession.put("walking_test_category", new TableInfo.Column("walking_test_category", "TEXT", true, 0, null, 1));
                _columnsTrainingSession.put("walking_test_fitness_class", new TableInfo.Column("walking_test_fitness_class", "INTEGER", true, 0, null, 1));
                _columnsTrainingSession.put("share_token", new TableInfo.Column("share_token", "TEXT", true, 0, null, 1));
                _columnsTrainingSession.put("end_date_time", new TableInfo.Column("end_date_time", "TEXT", true, 0, null, 1));
                _columnsTrainingSession.put("is_update_max_hr_dialog_shown", new TableInfo.Column("is_update_max_hr_dialog_shown", "INTEGER", true, 0, null, 1));
                _columnsTrainingSession.put("is_synced_to_google_fit", new TableInfo.Column("is_synced_to_google_fit", "INTEGER", true, 0, null, 1));
                _columnsTrainingSession.put("training_session_proto", new TableInfo.Column("training_session_proto", "BLOB", false, 0, null, 1));
                _columnsTrainingSession.put("identifier_proto", new TableInfo.Column("identifier_proto", "BLOB", false, 0, null, 1));
                _columnsTrainingSession.put("user_physical_info_proto", new TableInfo.Column("user_physical_info_proto", "BLOB", false, 0, null, 1));
                _columnsTrainingSession.put("generic_period_proto", new TableInfo.Column("generic_period_proto", "BLOB", false, 0, null, 1));
                _columnsTrainingSession.put("training_session_target_proto", new TableInfo.Column("training_session_target_proto", "BLOB", false, 0, null, 1));
                _columnsTrainingSession.put("exercises", new TableInfo.Column("exercises", "TEXT", true, 0, null, 1));
                final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysTrainingSession = new java.util.HashSet<TableInfo.ForeignKey>(1);
                // Cascading link to user. The exercise table in turn points at this table's
                // date_time key.
                _foreignKeysTrainingSession.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", java.util.Arrays.asList("user_id"), java.util.Arrays.asList("id")));
                final java.util.HashSet<TableInfo.Index> _indicesTrainingSession = new java.util.HashSet<TableInfo.Index>(0);
                final TableInfo _infoTrainingSession = new TableInfo("training_session", _columnsTrainingSession, _foreignKeysTrainingSession, _indicesTrainingSession);
                final TableInfo _existingTrainingSession = TableInfo.read(_db, "training_session");
                if (!_infoTrainingSession.equals(_existingTrainingSession)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "training_session(fi.velvotro.polarflow.data.trainingsession.room.TrainingSessionRoomEntity).\n"
                            + " Expected:\n" + _infoTrainingSession + "\n"
                            + " Found:\n" + _existingTrainingSession);
                }
                // Twenty columns, of which fifteen proto BLOBs are nullable. exercise_room_id
                // holds key position 1 and training_session_date_time is a plain column.
                final java.util.HashMap<String, TableInfo.Column> _columnsExercise = new java.util.HashMap<String, TableInfo.Column>(20);
                _columnsExercise.put("training_session_date_time", new TableInfo.Column("training_session_date_time", "TEXT", true, 0, null, 1));
                _columnsExercise.put("exercise_index", new TableInfo.Column("exercise_index", "INTEGER", true, 0, null, 1));
                _columnsExercise.put("base_proto", new TableInfo.Column("base_proto", "BLOB", false, 0, null, 1));
                _columnsExercise.put("samples_proto", new TableInfo.Column("samples_proto", "BLOB", false, 0, null, 1));
                _columnsExercise.put("statistics_proto", new TableInfo.Column("statistics_proto", "BLOB", false, 0, null, 1));
                _columnsExercise.put("laps_proto", new TableInfo.Column("laps_proto", "BLOB", false, 0, null, 1));
                _columnsExercise.put("auto_laps_proto", new TableInfo.Column("auto_laps_proto", "BLOB", false, 0, null, 1));
                _columnsExercise.put("zones_proto", new TableInfo.Column("zones_proto", "BLOB", false, 0, null, 1));
                _columnsExercise.put("route_samples_proto", new TableInfo.Column("route_samples_proto", "BLOB", false, 0, null, 1));
                _columnsExercise.put("rr_samples_proto", new TableInfo.Column("rr_samples_proto", "BLOB", false, 0, null, 1));
                _columnsExercise.put("phase_repetitions_proto", new TableInfo.Column("phase_repetitions_proto", "BLOB", false, 0, null, 1));
                _columnsExercise.put("swim_samples_proto", new TableInfo.Column("swim_samples_proto", "BLOB", false, 0, null, 1));
                _columnsExercise.put("target_info_proto", new TableInfo.Column("target_info_proto", "BLOB", false, 0, null, 1));
                _columnsExercise.put("trans_route_proto", new TableInfo.Column("trans_route_proto", "BLOB", false, 0, null, 1));
                _columnsExercise.put("trans_samples_proto", new TableInfo.Column("trans_samples_proto", "BLOB", false, 0, null, 1));
                _columnsExercise.put("trans_rr_samples_proto", new TableInfo.Column("trans_rr_samples_proto", "BLOB", false, 0, null, 1));
                _columnsExercise.put("exercise_start_date_time", new TableInfo.Column("exercise_start_date_time", "TEXT", true, 0, null, 1));
                _columnsExercise.put("heart_rate_samples", new TableInfo.Column("heart_rate_samples", "TEXT", true, 0, null, 1));
                _columnsExercise.put("samples_recording_interval_millis", new TableInfo.Column("samples_recording_interval_millis", "INTEGER", true, 0, null, 1));
                _columnsExercise.put("exercise_room_id", new TableInfo.Column("exercise_room_id", "INTEGER", true, 1, null, 1));
                final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysExercise = new java.util.HashSet<TableInfo.ForeignKey>(1);
                // The parent columns list holds date_time, the primary key of training_session,
                // which the child column references.
                _foreignKeysExercise.add(new TableInfo.ForeignKey("training_session", "CASCADE", "NO ACTION", java.util.Arrays.asList("training_session_date_time"), java.util.Arrays.asList("date_time")));
                final java.util.HashSet<TableInfo.Index> _indicesExercise = new java.util.HashSet<TableInfo.Index>(0);
                final TableInfo _infoExercise = new TableInfo("exercise", _columnsExercise, _foreignKeysExercise, _indicesExercise);
                final TableInfo _existingExercise = TableInfo.read(_db, "exercise");
                if (!_infoExercise.equals(_existingExercise)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "exercise(fi.velvotro.polarflow.data.trainingsession.room.ExerciseRoomEntity).\n"
                            + " Expected:\n" + _infoExercise + "\n"
                            + " Found:\n" + _existingExercise);
                }
                // user_id is both the key and a cascading reference to user.
                final java.util.HashMap<String, TableInfo.Column> _columnsMyDaySettings = new java.util.HashMap<String, TableInfo.Column>(3);
                _columnsMyDaySettings.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, 1));
                _columnsMyDaySettings.put("sorting_mode", new TableInfo.Column("sorting_mode", "TEXT", true, 0, null, 1));
                _columnsMyDaySettings.put("timebased_sorting_mode", new TableInfo.Column("timebased_sorting_mode", "TEXT", true, 0, null, 1));
                final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysMyDaySettings = new java.util.HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysMyDaySettings.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", java.util.Arrays.asList("user_id"), java.util.Arrays.asList("id")));
                final java.util.HashSet<TableInfo.Index> _indicesMyDaySettings = new java.util.HashSet<TableInfo.Index>(0);
                final TableInfo _infoMyDaySettings = new TableInfo("my_day_settings", _columnsMyDaySettings, _foreignKeysMyDaySettings, _indicesMyDaySettings);
                final TableInfo _existingMyDaySettings = TableInfo.read(_db, "my_day_settings");
                if (!_infoMyDaySettings.equals(_existingMyDaySettings)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "my_day_settings(fi.velvotro.polarflow.data.myday.room.MyDaySettingsRoomEntity).\n"
                            + " Expected:\n" + _infoMyDaySettings + "\n"
                            + " Found:\n" + _existingMyDaySettings);
                }
                // data_type alone is the key at position 1, so user_id is not part of the key
                // here.
                final java.util.HashMap<String, TableInfo.Column> _columnsMyDayDataTypeSettings = new java.util.HashMap<String, TableInfo.Column>(4);
                _columnsMyDayDataTypeSettings.put("data_type", new TableInfo.Column("data_type", "TEXT", true, 1, null, 1));
                _columnsMyDayDataTypeSettings.put("is_data_type_enabled", new TableInfo.Column("is_data_type_enabled", "INTEGER", true, 0, null, 1));
                _columnsMyDayDataTypeSettings.put("sort_index", new TableInfo.Column("sort_index", "INTEGER", true, 0, null, 1));
                _columnsMyDayDataTypeSettings.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysMyDayDataTypeSettings = new java.util.HashSet<TableInfo.ForeignKey>(1);
                // The parent is my_day_settings and the parent column is its user_id key, not the
                // user table.
                _foreignKeysMyDayDataTypeSettings.add(new TableInfo.ForeignKey("my_day_settings", "CASCADE", "NO ACTION", java.util.Arrays.asList("user_id"), java.util.Arrays.asList("user_id")));
                final java.util.HashSet<TableInfo.Index> _indicesMyDayDataTypeSettings = new java.util.HashSet<TableInfo.Index>(0);
                final TableInfo _infoMyDayDataTypeSettings = new TableInfo("my_day_data_type_settings", _columnsMyDayDataTypeSettings, _foreignKeysMyDayDataTypeSettings, _indicesMyDayDataTypeSettings);
                final TableInfo _existingMyDayDataTypeSettings = TableInfo.read(_db, "my_day_data_type_settings");
                if (!_infoMyDayDataTypeSettings.equals(_existingMyDayDataTypeSettings)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "my_day_data_type_settings(fi.velvotro.polarflow.data.myday.room.MyDaySettingsDataTypeEntity).\n"
                            + " Expected:\n" + _infoMyDayDataTypeSettings + "\n"
                            + " Found:\n" + _existingMyDayDataTypeSettings);
                }
                // Same shape as my_day_settings: a per-user key with two required text columns.
                final java.util.HashMap<String, TableInfo.Column> _columnsMyDayOnBoarding = new java.util.HashMap<String, TableInfo.Column>(3);
                _columnsMyDayOnBoarding.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, 1));
                _columnsMyDayOnBoarding.put("on_boarding_message_state", new TableInfo.Column("on_boarding_message_state", "TEXT", true, 0, null, 1));
                _columnsMyDayOnBoarding.put("on_boarding_last_modified", new TableInfo.Column("on_boarding_last_modified", "TEXT", true, 0, null, 1));
                final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysMyDayOnBoarding = new java.util.HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysMyDayOnBoarding.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", java.util.Arrays.asList("user_id"), java.util.Arrays.asList("id")));
                final java.util.HashSet<TableInfo.Index> _indicesMyDayOnBoarding = new java.util.HashSet<TableInfo.Index>(0);
                final TableInfo _infoMyDayOnBoarding = new TableInfo("my_day_on_boarding", _columnsMyDayOnBoarding, _foreignKeysMyDayOnBoarding, _indicesMyDayOnBoarding);
                final TableInfo _existingMyDayOnBoarding = TableInfo.read(_db, "my_day_on_boarding");
                if (!_infoMyDayOnBoarding.equals(_existingMyDayOnBoarding)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "my_day_on_boarding(fi.velvotro.polarflow.data.myday.room.MyDayOnBoardingRoomEntity).\n"
                            + " Expected:\n" + _infoMyDayOnBoarding + "\n"
                            + " Found:\n" + _existingMyDayOnBoarding);
                }
                // cid text is the key. The user reference cascades.
                final java.util.HashMap<String, TableInfo.Column> _columnsDeviceCache = new java.util.HashMap<String, TableInfo.Column>(3);
                _columnsDeviceCache.put("cid", new TableInfo.Column("cid", "TEXT", true, 1, null, 1));
                _columnsDeviceCache.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                _columnsDeviceCache.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0, null, 1));
                final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysDeviceCache = new java.util.HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDeviceCache.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", java.util.Arrays.asList("user_id"), java.util.Arrays.asList("id")));
                final java.util.HashSet<TableInfo.Index> _indicesDeviceCache = new java.util.HashSet<TableInfo.Index>(0);
                final TableInfo _infoDeviceCache = new TableInfo("device_cache", _columnsDeviceCache, _foreignKeysDeviceCache, _indicesDeviceCache);
                final TableInfo _existingDeviceCache = TableInfo.read(_db, "device_cache");
                if (!_infoDeviceCache.equals(_existingDeviceCache)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "device_cache(fi.velvotro.polarflow.service.sync.devicecache.room.DeviceCacheRoomEntity).\n"
                            + " Expected:\n" + _infoDeviceCache + "\n"
                            + " Found:\n" + _existingDeviceCache);
                }
                // The autoincrement identifier is key position 1, and device_cache_cid references
                // device_cache.cid.
                final java.util.HashMap<String, TableInfo.Column> _columnsDeviceCacheIdentifiers = new java.util.HashMap<String, TableInfo.Column>(2);
                _columnsDeviceCacheIdentifiers.put("device_cache_identifier", new TableInfo.Column("device_cache_identifier", "INTEGER", true, 1, null, 1));
                _columnsDeviceCacheIdentifiers.put("device_cache_cid", new TableInfo.Column("device_cache_cid", "TEXT", true, 0, null, 1));
                final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysDeviceCacheIdentifiers = new java.util.HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDeviceCacheIdentifiers.add(new TableInfo.ForeignKey("device_cache", "CASCADE", "NO ACTION", java.util.Arrays.asList("device_cache_cid"), java.util.Arrays.asList("cid")));
                final java.util.HashSet<TableInfo.Index> _indicesDeviceCacheIdentifiers = new java.util.HashSet<TableInfo.Index>(0);
                final TableInfo _infoDeviceCacheIdentifiers = new TableInfo("device_cache_identifiers", _columnsDeviceCacheIdentifiers, _foreignKeysDeviceCacheIdentifiers, _indicesDeviceCacheIdentifiers);
                final TableInfo _existingDeviceCacheIdentifiers = TableInfo.read(_db, "device_cache_identifiers");
                if (!_infoDeviceCacheIdentifiers.equals(_existingDeviceCacheIdentifiers)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "device_cache_identifiers(fi.velvotro.polarflow.service.sync.devicecache.room.DeviceCacheIdentifierRoomEntity).\n"
                            + " Expected:\n" + _infoDeviceCacheIdentifiers + "\n"
                            + " Found:\n" + _existingDeviceCacheIdentifiers);
                }
                // device_entry_room_id is the key, payload is nullable, and device_cache_id points
                // to the identifier table's integer key.
                final java.util.HashMap<String, TableInfo.Column> _columnsDeviceEntries = new java.util.HashMap<String, TableInfo.Column>(4);
                _columnsDeviceEntries.put("device_cache_id", new TableInfo.Column("device_cache_id", "INTEGER", true, 0, null, 1));
                _columnsDeviceEntries.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
                _columnsDeviceEntries.put("payload", new TableInfo.Column("payload", "BLOB", false, 0, null, 1));
                _columnsDeviceEntries.put("device_entry_room_id", new TableInfo.Column("device_entry_room_id", "INTEGER", true, 1, null, 1));
                final java.util.HashSet<TableInfo.ForeignKey> _foreignKeysDeviceEntries = new java.util.HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDeviceEntries.add(new TableInfo.ForeignKey("device_cache_identifiers", "CASCADE", "NO ACTION", java.util.Arrays.asList("device_cache_id"), java.util.Arrays.asList("device_cache_identifier")));
                final java.util.HashSet<TableInfo.Index> _indicesDeviceEntries = new java.util.HashSet<TableInfo.Index>(0);
                final TableInfo _infoDeviceEntries = new TableInfo("device_entries", _columnsDeviceEntries, _foreignKeysDeviceEntries, _indicesDeviceEntries);
                final TableInfo _existingDeviceEntries = TableInfo.read(_db, "device_entries");
                if (!_infoDeviceEntries.equals(_existingDeviceEntries)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "device_entries(fi.velvotro.polarflow.service.sync.devicecache.room.DeviceEntryRoomEntity).\n"
                            + " Expected:\n" + _infoDeviceEntries + "\n"
                            + " Found:\n" + _existingDeviceEntries);
                }
                // Reached only when all twenty-three tables matched. A null message signals
                // success.
                return new androidx.room.RoomOpenHelper.ValidationResult(true, null);
            }
        }, "48bd2ad42ca80de509b9b645ca427f2c", "afba28afdd2a37e7e0aa1f4208b80c34");
        // name comes from the Room configuration; a null name gives an in-memory database, because
        // SupportSQLiteOpenHelper opens an unnamed database in memory. The callback makes every
        // open go through the delegate above.
        final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        // The factory supplied in the configuration chooses the SQLite implementation. This method
        // only wires the callback and name into it.
        final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // No automatic migrations.
    @Override
    public List<androidx.room.migration.Migration> getAutoMigrations(
            Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
        // Returns an empty fixed-size list. Schema changes between versions therefore depend on
        // migrations supplied elsewhere or on destructive migration.
        return Arrays.asList();
    }

    /**
     * With no auto migrations declared, no AutoMigrationSpec classes are required, so an empty set
     * is returned.
     */
    @Override
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs(
            ) {
        // A new mutable set is created on each call rather than shared.
        final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    // Type converters required by each DAO.
    @Override
    protected java.util.Map<Class<?>, java.util.List<Class<?>>> getRequiredTypeConverters(
            ) {
        // Maps each DAO interface to the converter classes its implementation reports. Room checks
        // these against the converters supplied when the database is built, before the DAOs are
        // used.
        final java.util.HashMap<Class<?>, java.util.List<Class<?>>> _typeConvertersMap = new java.util.HashMap<Class<?>, java.util.List<Class<?>>>();
        // One entry per DAO getter below, for thirteen in all. A DAO added without an entry here
        // would have its converter needs left unchecked.
        _typeConvertersMap.put(UserRoomDao.class, UserRoomDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(AwardRoomDao.class, AwardRoomDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(DailyActivityGoalRoomDao.class, DailyActivityGoalRoomDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SleepRoomDao.class, SleepRoomDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SportRoomDao.class, SportRoomDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TrainingSessionRawDataRoomDao.class, TrainingSessionRawDataRoomDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(AutomaticSamplesRoomDao.class, AutomaticSamplesRoomDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(CardioLoadRoomDao.class, CardioLoadRoomDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ExecutedSyncsRoomDao.class, ExecutedSyncsRoomDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TrainingSessionRoomDao.class, TrainingSessionRoomDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(MyDaySettingsRoomDao.class, MyDaySettingsRoomDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(MyDayOnBoardingRoomDao.class, MyDayOnBoardingRoomDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(DeviceCacheDao.class, DeviceCacheDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Every DAO getter below uses the same double-checked lazy creation, so the same instance is
     * returned for the life of this database object.
     */
    @Override
    public AutomaticSamplesRoomDao getAutomaticSamplesDao() {
        // Fast path: once the volatile field is set, callers return without taking the lock.
        if (_automaticSamplesRoomDao != null) {
            return _automaticSamplesRoomDao;
        } else {
            // The lock is this database object, shared by all thirteen getters, so a first call to
            // one getter briefly blocks first calls to the others.
            synchronized (this) {
                // Rechecked inside the lock because another thread may have created the DAO
                // between the unlocked check and acquiring the lock. Without this second check two
                // instances could be built and one of them lost.
                if(_automaticSamplesRoomDao == null) {
                    // The DAO receives this database so that its queries run on the connection set
                    // in onOpen.
                    _automaticSamplesRoomDao = new AutomaticSamplesRoomDao_Impl(this);
                }
                // Returned from inside the lock, which gives the caller the instance that was just
                // stored or the one another thread stored first.
                return _automaticSamplesRoomDao;
            }
        }
    }

    /**
     * Same lazy, locked creation for the award DAO.
     */
    @Override
    public AwardRoomDao getAwardDao() {
        if (_awardRoomDao != null) {
            return _awardRoomDao;
        } else {
            synchronized (this) {
                if(_awardRoomDao == null) {
                    _awardRoomDao = new AwardRoomDao_Impl(this);
                }
                return _awardRoomDao;
            }
        }
    }

    /**
     * Same pattern for the cardio load DAO.
     */
    @Override
    public CardioLoadRoomDao getCardioLoadDao() {
        if (_cardioLoadRoomDao != null) {
            return _cardioLoadRoomDao;
        } else {
            synchronized (this) {
                if(_cardioLoadRoomDao == null) {
                    _cardioLoadRoomDao = new CardioLoadRoomDao_Impl(this);
                }
                return _cardioLoadRoomDao;
            }
        }
    }

    /**
     * Same pattern for the daily activity goal DAO.
     */
    @Override
    public DailyActivityGoalRoomDao getDailyActivityGoalDao() {
        if (_dailyActivityGoalRoomDao != null) {
            return _dailyActivityGoalRoomDao;
        } else {
            synchronized (this) {
                if(_dailyActivityGoalRoomDao == null) {
                    _dailyActivityGoalRoomDao = new DailyActivityGoalRoomDao_Impl(this);
                }
                return _dailyActivityGoalRoomDao;
            }
        }
    }

    /**
     * Same pattern, with the field typed by the DeviceCacheDao interface.
     */
    @Override
    public DeviceCacheDao getDeviceCacheDao() {
        if (_deviceCacheDao != null) {
            return _deviceCacheDao;
        } else {
            synchronized (this) {
                if(_deviceCacheDao == null) {
                    _deviceCacheDao = new DeviceCacheDao_Impl(this);
                }
                return _deviceCacheDao;
            }
        }
    }

    /**
     * Same pattern for the executed syncs DAO.
     */
    @Override
    public ExecutedSyncsRoomDao getExecutedSyncsDao() {
        if (_executedSyncsRoomDao != null) {
            return _executedSyncsRoomDao;
        } else {
            synchronized (this) {
                if(_executedSyncsRoomDao == null) {
                    _executedSyncsRoomDao = new ExecutedSyncsRoomDao_Impl(this);
                }
                return _executedSyncsRoomDao;
            }
        }
    }

    /**
     * Same pattern for the onboarding DAO.
     */
    @Override
    public MyDayOnBoardingRoomDao getMyDayOnBoardingDao() {
        if (_myDayOnBoardingRoomDao != null) {
            return _myDayOnBoardingRoomDao;
        } else {
            synchronized (this) {
                if(_myDayOnBoardingRoomDao == null) {
                    _myDayOnBoardingRoomDao = new MyDayOnBoardingRoomDao_Impl(this);
                }
                return _myDayOnBoardingRoomDao;
            }
        }
    }

    /**
     * Same pattern for the settings DAO.
     */
    @Override
    public MyDaySettingsRoomDao getMyDaySettingsDao() {
        if (_myDaySettingsRoomDao != null) {
            return _myDaySettingsRoomDao;
        } else {
            synchronized (this) {
                if(_myDaySettingsRoomDao == null) {
                    _myDaySettingsRoomDao = new MyDaySettingsRoomDao_Impl(this);
                }
                return _myDaySettingsRoomDao;
            }
        }
    }

    /**
     * Same pattern for the sleep DAO.
     */
    @Override
    public SleepRoomDao getSleepDao() {
        if (_sleepRoomDao != null) {
            return _sleepRoomDao;
        } else {
            synchronized (this) {
                if(_sleepRoomDao == null) {
                    _sleepRoomDao = new SleepRoomDao_Impl(this);
                }
                return _sleepRoomDao;
            }
        }
    }

    /**
     * Same pattern for the sport DAO.
     */
    @Override
    public SportRoomDao getSportDao() {
        if (_sportRoomDao != null) {
            return _sportRoomDao;
        } else {
            synchronized (this) {
                if(_sportRoomDao == null) {
                    _sportRoomDao = new SportRoomDao_Impl(this);
                }
                return _sportRoomDao;
            }
        }
    }

    /**
     * Same pattern for the raw data DAO.
     */
    @Override
    public TrainingSessionRawDataRoomDao getTrainingSessionRawDataDao() {
        if (_trainingSessionRawDataRoomDao != null) {
            return _trainingSessionRawDataRoomDao;
        } else {
            synchronized (this) {
                if(_trainingSessionRawDataRoomDao == null) {
                    _trainingSessionRawDataRoomDao = new TrainingSessionRawDataRoomDao_Impl(this);
                }
                return _trainingSessionRawDataRoomDao;
            }
        }
    }

    /**
     * Same pattern for the training session DAO.
     */
    @Override
    public TrainingSessionRoomDao getTrainingSessionDao() {
        if (_trainingSessionRoomDao != null) {
            return _trainingSessionRoomDao;
        } else {
            synchronized (this) {
                if(_trainingSessionRoomDao == null) {
                    _trainingSessionRoomDao = new TrainingSessionRoomDao_Impl(this);
                }
                return _trainingSessionRoomDao;
            }
        }
    }

    /**
     * Same pattern for the user DAO.
     */
    @Override
    public UserRoomDao getUserDao() {
        if (_userRoomDao != null) {
            return _userRoomDao;
        } else {
            synchronized (this) {
                if(_userRoomDao == null) {
                    _userRoomDao = new UserRoomDao_Impl(this);
                }
                return _userRoomDao;
            }
        }
    }
}
