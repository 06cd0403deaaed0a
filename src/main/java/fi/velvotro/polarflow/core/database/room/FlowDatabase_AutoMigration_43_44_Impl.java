/*
 * Upgrades the Room database schema from version 43 to 44 with a fixed sequence of SQL statements.
 * The migrate method first creates a group of empty device and BLE tables that are linked by
 * cascading foreign keys. It then rebuilds a long list of existing tables one at a time: it
 * creates a `_new_` copy, copies the rows across, drops the original, renames the copy and
 * re-creates its indexes. The foreign keys of each rebuilt table are verified before the next one
 * starts. Among the rebuilt tables, each one that references another rebuilt table comes after it.
 * Only when every statement and check has passed does the spec object's post-migrate hook receive
 * the database.
 */
package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteDatabase;

import fi.velvotro.polarflow.core.database.room.automigration.AutoMigrationSpec43to44;

/**
 * A Migration whose start and end versions are set to 43 and 44 in the constructor, so Room uses
 * it only to move a database from exactly version 43 to version 44. Apart from the spec instance
 * it holds no state.
 */
final class FlowDatabase_AutoMigration_43_44_Impl extends Migration {
  /**
   * Spec whose onPostMigrate is the last call in migrate. It is typed as the AutoMigrationSpec
   * interface, so that hook is the only thing invoked on it here.
   */
  private final AutoMigrationSpec callback;

  /**
   * Takes no arguments: the version pair is fixed and the spec is built here rather than supplied
   * by the caller.
   */
  public FlowDatabase_AutoMigration_43_44_Impl() {
    // These numbers must match the schemas the SQL was written against. The SELECT statements
    // below read version-43 column names such as `device_remote_id`, which the new table
    // definitions no longer contain.
    super(43, 44);
    this.callback = new AutoMigrationSpec43to44();
  }

  /**
   * Runs every statement in order against db, which must hold the version-43 schema. Nothing is
   * caught, so the first SQL error or failed foreign-key check propagates out. When that happens,
   * the remaining statements and the post-migrate hook are skipped.
   */
  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // New table, created empty; no statement in this method fills it. IF NOT EXISTS leaves an
    // existing `device` table untouched, including its columns. Rows are keyed by (uuid, user_id),
    // so a uuid can appear once per user. `uuid` must also match an `id` in
    // `generic_changelog_data`. With foreign-key enforcement on, deleting that changelog row
    // cascades to the device rows and from there to the tables below that hang off `device`.
    db.execSQL("CREATE TABLE IF NOT EXISTS `device` (`uuid` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `model_name` TEXT NOT NULL, `color` TEXT NOT NULL, `device_type` TEXT NOT NULL, `is_polar_device` INTEGER NOT NULL, `devicedata_proto` BLOB NOT NULL, `battery_status` INTEGER NOT NULL, `language_code` TEXT, `firmware_version` TEXT, `registration_time` TEXT, `favourite_target_list` TEXT, `favourite_target_list_last_modified` TEXT, `language_version` TEXT, `languages_json` TEXT, `last_device_sync_time` TEXT, `last_firmware_update_check_time` TEXT, `next_device_telemetry_sync_allowed_millis` INTEGER NOT NULL, `next_error_log_sync_allowed_millis` INTEGER NOT NULL, `sync_needed` INTEGER NOT NULL, `supports_voice_feedback` INTEGER NOT NULL, `sales_region` TEXT, PRIMARY KEY(`uuid`, `user_id`), FOREIGN KEY(`uuid`) REFERENCES `generic_changelog_data`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // The index lists (user_id, uuid), the same order that the child tables below use in their
    // foreign keys to `device`. Lookups on that pair, and on user_id alone, can use it.
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_device_user_id_uuid` ON `device` (`user_id`, `uuid`)");
    // Holds one firmware-update row per (user_id, uuid) device and cascades away with its `device`
    // row. Its own key is the parent key for the language-file and subcomponent tables created
    // next.
    db.execSQL("CREATE TABLE IF NOT EXISTS `device_firmware_update_info` (`user_id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `device_name` TEXT NOT NULL, `device_description` TEXT NOT NULL, `device_color` TEXT, `firmware_version` TEXT NOT NULL, `firmware_download_url_langs` TEXT, `firmware_download_url_no_langs` TEXT, `firmware_download_langs_base_url` TEXT, `mandatory_firmware` INTEGER NOT NULL, `subcomponent_conflict` INTEGER NOT NULL, `subcomponent_conflict_message` TEXT, PRIMARY KEY(`user_id`, `uuid`), FOREIGN KEY(`user_id`, `uuid`) REFERENCES `device`(`user_id`, `uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // Each row has an autoincrement `id`, and (user_id, uuid) is only a foreign key, not unique. A
    // device can therefore have any number of language files, all removed by cascade when its
    // update-info row is deleted.
    db.execSQL("CREATE TABLE IF NOT EXISTS `firmware_language_file` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `code` TEXT NOT NULL, `file` TEXT NOT NULL, FOREIGN KEY(`user_id`, `uuid`) REFERENCES `device_firmware_update_info`(`user_id`, `uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // Indexing the child side of a foreign key lets cascading deletes and per-device queries find
    // rows without scanning the whole table. The same indexing is used for the other child tables
    // in this method.
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_firmware_language_file_user_id_uuid` ON `firmware_language_file` (`user_id`, `uuid`)");
    // Same shape as the language-file table: an autoincrement id and a non-unique (user_id, uuid)
    // link to `device_firmware_update_info`. Each row stores one subcomponent name with its
    // version.
    db.execSQL("CREATE TABLE IF NOT EXISTS `firmware_subcomponent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `version` TEXT NOT NULL, FOREIGN KEY(`user_id`, `uuid`) REFERENCES `device_firmware_update_info`(`user_id`, `uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_firmware_subcomponent_user_id_uuid` ON `firmware_subcomponent` (`user_id`, `uuid`)");
    // Holds at most one settings blob per device. (user_id, uuid) is both the primary key and the
    // foreign key to `device`, so a second plain insert for the same device fails on the key.
    db.execSQL("CREATE TABLE IF NOT EXISTS `device_settings` (`user_id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `settings` BLOB NOT NULL, PRIMARY KEY(`user_id`, `uuid`), FOREIGN KEY(`user_id`, `uuid`) REFERENCES `device`(`user_id`, `uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_device_settings_user_id_uuid` ON `device_settings` (`user_id`, `uuid`)");
    // BLE pairing record per device, keyed and cascaded like the settings table. Only user_id,
    // uuid, paired, last_modified and manufacturer are NOT NULL. A row can therefore be inserted
    // with just those five values, and every other field left null.
    db.execSQL("CREATE TABLE IF NOT EXISTS `ble_device_info` (`user_id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `paired` TEXT NOT NULL, `last_modified` TEXT NOT NULL, `manufacturer` TEXT NOT NULL, `deleted_timestamp` TEXT, `mac_address` TEXT, `mac_type` TEXT, `device_id` TEXT, `name` TEXT, `battery_level` INTEGER, `manufacturer_name` TEXT, `model_name` TEXT, `peer_ltk` TEXT, `peer_irk` TEXT, `peer_csrk` TEXT, `peer_rand` TEXT, `peer_ediv` INTEGER, `encr_key_size` INTEGER, `distributed_keys_bitmask` INTEGER, `authenticated` INTEGER, `sensor_location` TEXT, `obsolete_device_version` TEXT, `secondary_software_version` TEXT, `serial_number` TEXT, `local_ltk` TEXT, `local_rand` TEXT, `local_ediv` INTEGER, `device_appearance` TEXT, `part_of_distributed_power_system` INTEGER, `hardware_code` TEXT, `device_version` TEXT, `connection_features` TEXT, `system_id` TEXT, PRIMARY KEY(`user_id`, `uuid`), FOREIGN KEY(`user_id`, `uuid`) REFERENCES `device`(`user_id`, `uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // Stores feature names for a BLE device, any number per device. They are removed with their
    // `ble_device_info` row.
    db.execSQL("CREATE TABLE IF NOT EXISTS `ble_device_features` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `feature` TEXT NOT NULL, FOREIGN KEY(`user_id`, `uuid`) REFERENCES `ble_device_info`(`user_id`, `uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_ble_device_features_user_id_uuid` ON `ble_device_features` (`user_id`, `uuid`)");
    // In this table the device link is named `device_uuid`; together with `user_id` it references
    // `ble_device_info`(user_id, uuid). Each service gets its own autoincrement `id`, which
    // `ble_characteristic` points at.
    db.execSQL("CREATE TABLE IF NOT EXISTS `ble_service` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `service_uuid` TEXT NOT NULL, `device_uuid` TEXT NOT NULL, FOREIGN KEY(`user_id`, `device_uuid`) REFERENCES `ble_device_info`(`user_id`, `uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_ble_service_user_id_device_uuid` ON `ble_service` (`user_id`, `device_uuid`)");
    // Unlike the other `ble_` children, `id` is declared as a table-level primary key without
    // AUTOINCREMENT. `consent` is the only nullable column, and rows still cascade with their BLE
    // device.
    db.execSQL("CREATE TABLE IF NOT EXISTS `ble_user_data` (`id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `user_index` INTEGER NOT NULL, `device_user_index` INTEGER NOT NULL, `consent` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`user_id`, `uuid`) REFERENCES `ble_device_info`(`user_id`, `uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_ble_user_data_user_id_uuid` ON `ble_user_data` (`user_id`, `uuid`)");
    // Stores a subcomponent name with two nullable version strings, and cascades with its BLE
    // device like the other `ble_` children.
    db.execSQL("CREATE TABLE IF NOT EXISTS `ble_device_subcomponent_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `obsolete_required_version` TEXT, `version` TEXT, FOREIGN KEY(`user_id`, `uuid`) REFERENCES `ble_device_info`(`user_id`, `uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_ble_device_subcomponent_info_user_id_uuid` ON `ble_device_subcomponent_info` (`user_id`, `uuid`)");
    // Third level of the BLE cascade: each characteristic hangs off a service by its `id`. With
    // enforcement on, deleting a `device` row removes its BLE info, then the services, then their
    // characteristics.
    db.execSQL("CREATE TABLE IF NOT EXISTS `ble_characteristic` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `service_id` INTEGER NOT NULL, `handle` INTEGER NOT NULL, `type` TEXT NOT NULL, FOREIGN KEY(`service_id`) REFERENCES `ble_service`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_ble_characteristic_service_id` ON `ble_characteristic` (`service_id`)");
    // Start of the rebuild sequence used for every existing table from here on. SQLite's ALTER
    // TABLE cannot alter keys or constraints, so the full definition is created under a `_new_`
    // name instead. In this table `date` alone is the primary key. The user link is ON DELETE NO
    // ACTION rather than CASCADE, so with enforcement on a `user` row cannot be deleted while
    // award rows still point to it.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_weekly_award` (`id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `date` TEXT NOT NULL, `last_modified` TEXT NOT NULL, `identifier` BLOB, `weekly_award_proto` BLOB NOT NULL, PRIMARY KEY(`date`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
    // Rows are copied by explicit column lists, so values pair by position in the two lists, not
    // by table column order. The new key is `date` alone and this is a plain INSERT. If two old
    // rows share a `date` (say, two users on the same day), the statement fails with a constraint
    // error and aborts the migration.
    db.execSQL("INSERT INTO `_new_weekly_award` (`id`,`user_id`,`date`,`last_modified`,`identifier`,`weekly_award_proto`) SELECT `id`,`user_id`,`date`,`last_modified`,`identifier`,`weekly_award_proto` FROM `weekly_award`");
    // The original is dropped only after the copy has succeeded. Dropping it also drops any index
    // on it, which is why indexes are created again after the rename.
    db.execSQL("DROP TABLE `weekly_award`");
    // Gives the copy the original name, which the index statement and the foreign-key check below
    // refer to.
    db.execSQL("ALTER TABLE `_new_weekly_award` RENAME TO `weekly_award`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_weekly_award_user_id` ON `weekly_award` (`user_id`)");
    DBUtil.foreignKeyCheck(db, "weekly_award");
    // Same rebuild as weekly_award, this time for event awards. The key is `date` alone and user
    // deletion is NO ACTION, so the duplicate-date and user-deletion rules above apply here too.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_event_award` (`id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `date` TEXT NOT NULL, `last_modified` TEXT NOT NULL, `identifier` BLOB, `event_award_proto` BLOB NOT NULL, PRIMARY KEY(`date`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
    db.execSQL("INSERT INTO `_new_event_award` (`id`,`user_id`,`date`,`last_modified`,`identifier`,`event_award_proto`) SELECT `id`,`user_id`,`date`,`last_modified`,`identifier`,`event_award_proto` FROM `event_award`");
    db.execSQL("DROP TABLE `event_award`");
    db.execSQL("ALTER TABLE `_new_event_award` RENAME TO `event_award`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_event_award_user_id` ON `event_award` (`user_id`)");
    DBUtil.foreignKeyCheck(db, "event_award");
    // Hypnogram rebuild. The key is again `date` alone, but the user link cascades, so deleting a
    // user removes their hypnograms. The analysis bytes are NOT NULL while the identifier bytes
    // are optional. An old row with NULL analysis bytes would therefore fail the copy.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_hypnogram` (`user_id` INTEGER NOT NULL, `ecosystem_id` INTEGER NOT NULL, `date` TEXT NOT NULL, `last_modified` TEXT NOT NULL, `is_deleted` INTEGER NOT NULL, `sleep_analysis_result_proto_bytes` BLOB NOT NULL, `identifier_proto_bytes` BLOB, PRIMARY KEY(`date`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_hypnogram` (`user_id`,`ecosystem_id`,`date`,`last_modified`,`is_deleted`,`sleep_analysis_result_proto_bytes`,`identifier_proto_bytes`) SELECT `user_id`,`ecosystem_id`,`date`,`last_modified`,`is_deleted`,`sleep_analysis_result_proto_bytes`,`identifier_proto_bytes` FROM `hypnogram`");
    db.execSQL("DROP TABLE `hypnogram`");
    db.execSQL("ALTER TABLE `_new_hypnogram` RENAME TO `hypnogram`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_hypnogram_user_id` ON `hypnogram` (`user_id`)");
    DBUtil.foreignKeyCheck(db, "hypnogram");
    // Sleep-score rebuild. It has the same shape as the hypnogram table, with
    // `sleep_score_proto_bytes` as the required payload.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_sleep_score` (`user_id` INTEGER NOT NULL, `ecosystem_id` INTEGER NOT NULL, `date` TEXT NOT NULL, `last_modified` TEXT NOT NULL, `is_deleted` INTEGER NOT NULL, `sleep_score_proto_bytes` BLOB NOT NULL, `identifier_proto_bytes` BLOB, PRIMARY KEY(`date`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_sleep_score` (`user_id`,`ecosystem_id`,`date`,`last_modified`,`is_deleted`,`sleep_score_proto_bytes`,`identifier_proto_bytes`) SELECT `user_id`,`ecosystem_id`,`date`,`last_modified`,`is_deleted`,`sleep_score_proto_bytes`,`identifier_proto_bytes` FROM `sleep_score`");
    db.execSQL("DROP TABLE `sleep_score`");
    db.execSQL("ALTER TABLE `_new_sleep_score` RENAME TO `sleep_score`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_sleep_score_user_id` ON `sleep_score` (`user_id`)");
    DBUtil.foreignKeyCheck(db, "sleep_score");
    // A wide detailed-sleep row keyed by `date`. The two `*_last_modified_millis` columns default
    // to 0, but only for later inserts that omit them. The copy below names both columns, so a
    // NULL read from the old table is inserted as NULL and breaks NOT NULL instead of becoming 0.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_detailed_sleep_data` (`date` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `recording_device_model` TEXT NOT NULL, `phases` TEXT NOT NULL, `durations` TEXT NOT NULL, `start_times` TEXT NOT NULL, `phases_for_ui` TEXT NOT NULL, `durations_for_ui` TEXT NOT NULL, `start_times_for_ui` TEXT NOT NULL, `sleep_start_time_ms` INTEGER NOT NULL, `sleep_end_time_ms` INTEGER NOT NULL, `original_start_time_ms` INTEGER NOT NULL, `original_end_time_ms` INTEGER NOT NULL, `timezone_offset_minutes` INTEGER NOT NULL, `sleep_duration` INTEGER NOT NULL, `sleep_goal` INTEGER NOT NULL, `sleep_quality_rate` INTEGER NOT NULL, `sleep_start_offset` INTEGER NOT NULL, `sleep_end_offset` INTEGER NOT NULL, `sleep_cycles_count` INTEGER NOT NULL, `sleep_continuity` REAL NOT NULL, `sleep_continuity_index_class` INTEGER NOT NULL, `sleep_feedback_index` INTEGER NOT NULL, `sleep_span` INTEGER NOT NULL, `time_slept_duration` INTEGER NOT NULL, `interruptions_duration` INTEGER NOT NULL, `light_sleep_duration` INTEGER NOT NULL, `rem_sleep_duration` INTEGER NOT NULL, `deep_sleep_duration` INTEGER NOT NULL, `unknown_sleep_duration` INTEGER NOT NULL, `sleep_score` REAL NOT NULL, `sleep_score_baseline` REAL NOT NULL, `score_rate` REAL NOT NULL, `score_sleep_time_baseline` REAL NOT NULL, `sleep_time_average` REAL NOT NULL, `long_interruptions_duration` INTEGER NOT NULL, `score_time_long_interruptions` REAL NOT NULL, `score_time_long_interruptions_baseline` REAL NOT NULL, `sleep_time_long_interruptions_average` REAL NOT NULL, `score_continuity` REAL NOT NULL, `score_continuity_baseline` REAL NOT NULL, `sleep_continuity_average` REAL NOT NULL, `score_efficiency` REAL NOT NULL, `score_efficiency_baseline` REAL NOT NULL, `sleep_efficiency` REAL NOT NULL, `sleep_efficiency_average` REAL NOT NULL, `score_group_duration` REAL NOT NULL, `score_group_solidity` REAL NOT NULL, `score_group_solidity_baseline` REAL NOT NULL, `score_group_refresh` REAL NOT NULL, `score_group_refresh_baseline` REAL NOT NULL, `score_rem` REAL NOT NULL, `score_rem_baseline` REAL NOT NULL, `score_rem_percent_average` REAL NOT NULL, `score_n3` REAL NOT NULL, `score_n3_baseline` REAL NOT NULL, `score_n3_percent_average` REAL NOT NULL, `sleep_analysis_result_last_modified_millis` INTEGER NOT NULL DEFAULT 0, `sleep_score_last_modified_millis` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`date`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // The two column lists must stay in the same order. SQLite's loose column typing would accept
    // a swapped pair without complaint and store values in the wrong columns.
    db.execSQL("INSERT INTO `_new_detailed_sleep_data` (`date`,`user_id`,`recording_device_model`,`phases`,`durations`,`start_times`,`phases_for_ui`,`durations_for_ui`,`start_times_for_ui`,`sleep_start_time_ms`,`sleep_end_time_ms`,`original_start_time_ms`,`original_end_time_ms`,`timezone_offset_minutes`,`sleep_duration`,`sleep_goal`,`sleep_quality_rate`,`sleep_start_offset`,`sleep_end_offset`,`sleep_cycles_count`,`sleep_continuity`,`sleep_continuity_index_class`,`sleep_feedback_index`,`sleep_span`,`time_slept_duration`,`interruptions_duration`,`light_sleep_duration`,`rem_sleep_duration`,`deep_sleep_duration`,`unknown_sleep_duration`,`sleep_score`,`sleep_score_baseline`,`score_rate`,`score_sleep_time_baseline`,`sleep_time_average`,`long_interruptions_duration`,`score_time_long_interruptions`,`score_time_long_interruptions_baseline`,`sleep_time_long_interruptions_average`,`score_continuity`,`score_continuity_baseline`,`sleep_continuity_average`,`score_efficiency`,`score_efficiency_baseline`,`sleep_efficiency`,`sleep_efficiency_average`,`score_group_duration`,`score_group_solidity`,`score_group_solidity_baseline`,`score_group_refresh`,`score_group_refresh_baseline`,`score_rem`,`score_rem_baseline`,`score_rem_percent_average`,`score_n3`,`score_n3_baseline`,`score_n3_percent_average`,`sleep_analysis_result_last_modified_millis`,`sleep_score_last_modified_millis`) SELECT `date`,`user_id`,`recording_device_model`,`phases`,`durations`,`start_times`,`phases_for_ui`,`durations_for_ui`,`start_times_for_ui`,`sleep_start_time_ms`,`sleep_end_time_ms`,`original_start_time_ms`,`original_end_time_ms`,`timezone_offset_minutes`,`sleep_duration`,`sleep_goal`,`sleep_quality_rate`,`sleep_start_offset`,`sleep_end_offset`,`sleep_cycles_count`,`sleep_continuity`,`sleep_continuity_index_class`,`sleep_feedback_index`,`sleep_span`,`time_slept_duration`,`interruptions_duration`,`light_sleep_duration`,`rem_sleep_duration`,`deep_sleep_duration`,`unknown_sleep_duration`,`sleep_score`,`sleep_score_baseline`,`score_rate`,`score_sleep_time_baseline`,`sleep_time_average`,`long_interruptions_duration`,`score_time_long_interruptions`,`score_time_long_interruptions_baseline`,`sleep_time_long_interruptions_average`,`score_continuity`,`score_continuity_baseline`,`sleep_continuity_average`,`score_efficiency`,`score_efficiency_baseline`,`sleep_efficiency`,`sleep_efficiency_average`,`score_group_duration`,`score_group_solidity`,`score_group_solidity_baseline`,`score_group_refresh`,`score_group_refresh_baseline`,`score_rem`,`score_rem_baseline`,`score_rem_percent_average`,`score_n3`,`score_n3_baseline`,`score_n3_percent_average`,`sleep_analysis_result_last_modified_millis`,`sleep_score_last_modified_millis` FROM `detailed_sleep_data`");
    db.execSQL("DROP TABLE `detailed_sleep_data`");
    db.execSQL("ALTER TABLE `_new_detailed_sleep_data` RENAME TO `detailed_sleep_data`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_detailed_sleep_data_user_id` ON `detailed_sleep_data` (`user_id`)");
    // Verifies that every copied sleep row still points at an existing user.
    DBUtil.foreignKeyCheck(db, "detailed_sleep_data");
    // Recording sessions are keyed by their start-time text, and `sport_id` defaults to -1 for
    // inserts that leave it out. This table is the parent of
    // `training_recording_data_snapshot_entity`, which is rebuilt later, so that table's check
    // runs against these rows.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_training_recording_session_entity` (`user_id` INTEGER NOT NULL, `training_recording_start_time` TEXT NOT NULL, `is_session_finished` INTEGER NOT NULL, `sport_id` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`training_recording_start_time`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_training_recording_session_entity` (`user_id`,`training_recording_start_time`,`is_session_finished`,`sport_id`) SELECT `user_id`,`training_recording_start_time`,`is_session_finished`,`sport_id` FROM `training_recording_session_entity`");
    db.execSQL("DROP TABLE `training_recording_session_entity`");
    db.execSQL("ALTER TABLE `_new_training_recording_session_entity` RENAME TO `training_recording_session_entity`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_training_recording_session_entity_user_id` ON `training_recording_session_entity` (`user_id`)");
    DBUtil.foreignKeyCheck(db, "training_recording_session_entity");
    // Automatic samples are keyed by (device_uuid, date), so each device has at most one row per
    // date.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_automatic_samples` (`user_id` INTEGER NOT NULL, `device_uuid` TEXT NOT NULL, `date` TEXT NOT NULL, `state_hash` INTEGER NOT NULL, `automatic_samples_proto` BLOB NOT NULL, PRIMARY KEY(`device_uuid`, `date`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // Renames a column during the copy: the old `device_remote_id` values land in `device_uuid`
    // because the two lists pair them by position. Old rows that repeat a (device, date) pair
    // would fail the new key.
    db.execSQL("INSERT INTO `_new_automatic_samples` (`user_id`,`device_uuid`,`date`,`state_hash`,`automatic_samples_proto`) SELECT `user_id`,`device_remote_id`,`date`,`state_hash`,`automatic_samples_proto` FROM `automatic_samples`");
    db.execSQL("DROP TABLE `automatic_samples`");
    db.execSQL("ALTER TABLE `_new_automatic_samples` RENAME TO `automatic_samples`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_automatic_samples_user_id` ON `automatic_samples` (`user_id`)");
    DBUtil.foreignKeyCheck(db, "automatic_samples");
    // The key is (date, automatic_samples_proto), so uniqueness includes the blob bytes. One date
    // may hold several rows as long as their payloads differ; a second row with an identical
    // payload for that date is rejected.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_device_automatic_samples` (`user_id` INTEGER NOT NULL, `device_uuid` TEXT NOT NULL, `date` TEXT NOT NULL, `is_synced_to_service` INTEGER NOT NULL, `automatic_samples_proto` BLOB NOT NULL, PRIMARY KEY(`date`, `automatic_samples_proto`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // Same `device_remote_id` to `device_uuid` rename as in automatic_samples.
    // `is_synced_to_service` is carried over unchanged.
    db.execSQL("INSERT INTO `_new_device_automatic_samples` (`user_id`,`device_uuid`,`date`,`is_synced_to_service`,`automatic_samples_proto`) SELECT `user_id`,`device_remote_id`,`date`,`is_synced_to_service`,`automatic_samples_proto` FROM `device_automatic_samples`");
    db.execSQL("DROP TABLE `device_automatic_samples`");
    db.execSQL("ALTER TABLE `_new_device_automatic_samples` RENAME TO `device_automatic_samples`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_device_automatic_samples_user_id` ON `device_automatic_samples` (`user_id`)");
    DBUtil.foreignKeyCheck(db, "device_automatic_samples");
    // Cardio load is stored per `date`, which is the sole key, with the acute, chronic and 90-day
    // values as REAL. Rows cascade with their user.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_cardio_load` (`date` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `acute` REAL NOT NULL, `chronic` REAL NOT NULL, `average_90_days` REAL NOT NULL, `validity` INTEGER NOT NULL, `last_modified_millis` INTEGER NOT NULL, PRIMARY KEY(`date`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_cardio_load` (`date`,`user_id`,`acute`,`chronic`,`average_90_days`,`validity`,`last_modified_millis`) SELECT `date`,`user_id`,`acute`,`chronic`,`average_90_days`,`validity`,`last_modified_millis` FROM `cardio_load`");
    db.execSQL("DROP TABLE `cardio_load`");
    db.execSQL("ALTER TABLE `_new_cardio_load` RENAME TO `cardio_load`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_cardio_load_user_id` ON `cardio_load` (`user_id`)");
    DBUtil.foreignKeyCheck(db, "cardio_load");
    // A sync record is identified by its feature plus its from/to date range. A second plain
    // insert for the same feature and range therefore conflicts. `executed_device_id` is the only
    // nullable column.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_executed_syncs_room_entity` (`user_id` INTEGER NOT NULL, `polar_feature` TEXT NOT NULL, `last_sync_executed` TEXT NOT NULL, `from_date` TEXT NOT NULL, `to_date` TEXT NOT NULL, `executed_device_id` TEXT, `sync_type` TEXT NOT NULL, PRIMARY KEY(`polar_feature`, `from_date`, `to_date`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_executed_syncs_room_entity` (`user_id`,`polar_feature`,`last_sync_executed`,`from_date`,`to_date`,`executed_device_id`,`sync_type`) SELECT `user_id`,`polar_feature`,`last_sync_executed`,`from_date`,`to_date`,`executed_device_id`,`sync_type` FROM `executed_syncs_room_entity`");
    db.execSQL("DROP TABLE `executed_syncs_room_entity`");
    db.execSQL("ALTER TABLE `_new_executed_syncs_room_entity` RENAME TO `executed_syncs_room_entity`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_executed_syncs_room_entity_user_id` ON `executed_syncs_room_entity` (`user_id`)");
    DBUtil.foreignKeyCheck(db, "executed_syncs_room_entity");
    // Training sessions are keyed by `date_time`, which `exercise` references. Every column is NOT
    // NULL except the five proto blobs. This table is rebuilt before `exercise`, so the exercise
    // check below runs against the final parent rows.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_training_session` (`date_time` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `ecosystem_id` INTEGER NOT NULL, `last_modified` TEXT NOT NULL, `reference_last_modified` TEXT NOT NULL, `sync_to_training_computer` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `is_shared` INTEGER NOT NULL, `training_session_target_id` INTEGER NOT NULL, `duration` TEXT NOT NULL, `sport_id` INTEGER NOT NULL, `perceived_load` REAL NOT NULL, `muscle_load` REAL NOT NULL, `cardio_load` REAL NOT NULL, `perceived_load_interpretation` INTEGER NOT NULL, `muscle_load_interpretation` INTEGER NOT NULL, `cardio_load_interpretation` INTEGER NOT NULL, `rpe` INTEGER NOT NULL, `vo2max` INTEGER NOT NULL, `ftp` INTEGER NOT NULL, `running_test_category` TEXT NOT NULL, `walking_test_category` TEXT NOT NULL, `walking_test_fitness_class` INTEGER NOT NULL, `share_token` TEXT NOT NULL, `end_date_time` TEXT NOT NULL, `is_update_max_hr_dialog_shown` INTEGER NOT NULL, `is_synced_to_google_fit` INTEGER NOT NULL, `training_session_proto` BLOB, `identifier_proto` BLOB, `user_physical_info_proto` BLOB, `generic_period_proto` BLOB, `training_session_target_proto` BLOB, `exercises` TEXT NOT NULL, PRIMARY KEY(`date_time`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_training_session` (`date_time`,`user_id`,`ecosystem_id`,`last_modified`,`reference_last_modified`,`sync_to_training_computer`,`is_deleted`,`is_shared`,`training_session_target_id`,`duration`,`sport_id`,`perceived_load`,`muscle_load`,`cardio_load`,`perceived_load_interpretation`,`muscle_load_interpretation`,`cardio_load_interpretation`,`rpe`,`vo2max`,`ftp`,`running_test_category`,`walking_test_category`,`walking_test_fitness_class`,`share_token`,`end_date_time`,`is_update_max_hr_dialog_shown`,`is_synced_to_google_fit`,`training_session_proto`,`identifier_proto`,`user_physical_info_proto`,`generic_period_proto`,`training_session_target_proto`,`exercises`) SELECT `date_time`,`user_id`,`ecosystem_id`,`last_modified`,`reference_last_modified`,`sync_to_training_computer`,`is_deleted`,`is_shared`,`training_session_target_id`,`duration`,`sport_id`,`perceived_load`,`muscle_load`,`cardio_load`,`perceived_load_interpretation`,`muscle_load_interpretation`,`cardio_load_interpretation`,`rpe`,`vo2max`,`ftp`,`running_test_category`,`walking_test_category`,`walking_test_fitness_class`,`share_token`,`end_date_time`,`is_update_max_hr_dialog_shown`,`is_synced_to_google_fit`,`training_session_proto`,`identifier_proto`,`user_physical_info_proto`,`generic_period_proto`,`training_session_target_proto`,`exercises` FROM `training_session`");
    db.execSQL("DROP TABLE `training_session`");
    db.execSQL("ALTER TABLE `_new_training_session` RENAME TO `training_session`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_training_session_user_id` ON `training_session` (`user_id`)");
    // Confirms that each session's `user_id` exists before any exercise row is checked against
    // these sessions.
    DBUtil.foreignKeyCheck(db, "training_session");
    // Exercises belong to a session through `training_session_date_time` and cascade with it. The
    // proto path columns are nullable text, and `exercise_room_id` is the AUTOINCREMENT key,
    // declared last.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_exercise` (`training_session_date_time` TEXT NOT NULL, `exercise_index` INTEGER NOT NULL, `base_proto_path` TEXT, `samples_proto_path` TEXT, `statistics_proto_path` TEXT, `laps_proto_path` TEXT, `auto_laps_proto_path` TEXT, `zones_proto_path` TEXT, `route_samples_proto_path` TEXT, `rr_samples_proto_path` TEXT, `phase_repetitions_proto_path` TEXT, `swim_samples_proto_path` TEXT, `target_info_proto_path` TEXT, `trans_route_proto_path` TEXT, `trans_samples_proto_path` TEXT, `trans_rr_samples_proto_path` TEXT, `exercise_start_date_time` TEXT NOT NULL, `heart_rate_samples` TEXT NOT NULL, `samples_recording_interval_millis` INTEGER NOT NULL, `exercise_room_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`training_session_date_time`) REFERENCES `training_session`(`date_time`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // `exercise_room_id` is copied explicitly, so existing exercise ids keep their values instead
    // of being renumbered.
    db.execSQL("INSERT INTO `_new_exercise` (`training_session_date_time`,`exercise_index`,`base_proto_path`,`samples_proto_path`,`statistics_proto_path`,`laps_proto_path`,`auto_laps_proto_path`,`zones_proto_path`,`route_samples_proto_path`,`rr_samples_proto_path`,`phase_repetitions_proto_path`,`swim_samples_proto_path`,`target_info_proto_path`,`trans_route_proto_path`,`trans_samples_proto_path`,`trans_rr_samples_proto_path`,`exercise_start_date_time`,`heart_rate_samples`,`samples_recording_interval_millis`,`exercise_room_id`) SELECT `training_session_date_time`,`exercise_index`,`base_proto_path`,`samples_proto_path`,`statistics_proto_path`,`laps_proto_path`,`auto_laps_proto_path`,`zones_proto_path`,`route_samples_proto_path`,`rr_samples_proto_path`,`phase_repetitions_proto_path`,`swim_samples_proto_path`,`target_info_proto_path`,`trans_route_proto_path`,`trans_samples_proto_path`,`trans_rr_samples_proto_path`,`exercise_start_date_time`,`heart_rate_samples`,`samples_recording_interval_millis`,`exercise_room_id` FROM `exercise`");
    db.execSQL("DROP TABLE `exercise`");
    db.execSQL("ALTER TABLE `_new_exercise` RENAME TO `exercise`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_exercise_training_session_date_time` ON `exercise` (`training_session_date_time`)");
    // Verifies that every exercise's session `date_time` exists in the training_session table that
    // was just rebuilt.
    DBUtil.foreignKeyCheck(db, "exercise");
    // Unlike the other tables, the user link here points to `my_day_settings`(user_id), not
    // `user`. `data_type` alone is the key, so each data type has one row in total, not one per
    // user.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_my_day_data_type_settings` (`data_type` TEXT NOT NULL, `is_data_type_enabled` INTEGER NOT NULL, `sort_index` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, PRIMARY KEY(`data_type`), FOREIGN KEY(`user_id`) REFERENCES `my_day_settings`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_my_day_data_type_settings` (`data_type`,`is_data_type_enabled`,`sort_index`,`user_id`) SELECT `data_type`,`is_data_type_enabled`,`sort_index`,`user_id` FROM `my_day_data_type_settings`");
    db.execSQL("DROP TABLE `my_day_data_type_settings`");
    db.execSQL("ALTER TABLE `_new_my_day_data_type_settings` RENAME TO `my_day_data_type_settings`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_my_day_data_type_settings_user_id` ON `my_day_data_type_settings` (`user_id`)");
    DBUtil.foreignKeyCheck(db, "my_day_data_type_settings");
    // The device cache is keyed by `cid` and cascades with its user. It is the parent of both
    // `device_cache_identifiers` and `device_changelog_entries`, and both of those are rebuilt
    // after it.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_device_cache` (`cid` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `device_uuid` TEXT NOT NULL, PRIMARY KEY(`cid`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // The old table's `device_id` column feeds `device_uuid`; the matching positions in the two
    // lists perform the rename.
    db.execSQL("INSERT INTO `_new_device_cache` (`cid`,`user_id`,`device_uuid`) SELECT `cid`,`user_id`,`device_id` FROM `device_cache`");
    db.execSQL("DROP TABLE `device_cache`");
    db.execSQL("ALTER TABLE `_new_device_cache` RENAME TO `device_cache`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_device_cache_user_id` ON `device_cache` (`user_id`)");
    // A second index, on `device_uuid`, so lookups of cache rows by device do not need a table
    // scan.
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_device_cache_device_uuid` ON `device_cache` (`device_uuid`)");
    DBUtil.foreignKeyCheck(db, "device_cache");
    // Each identifier row has an autoincrement key that `device_entries` points to, and links to a
    // cache by `cid`, cascading with it.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_device_cache_identifiers` (`device_cache_identifier` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_cache_cid` TEXT NOT NULL, FOREIGN KEY(`device_cache_cid`) REFERENCES `device_cache`(`cid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // Identifier values are copied as they are, so the `device_cache_id` values in
    // `device_entries` still match after both rebuilds.
    db.execSQL("INSERT INTO `_new_device_cache_identifiers` (`device_cache_identifier`,`device_cache_cid`) SELECT `device_cache_identifier`,`device_cache_cid` FROM `device_cache_identifiers`");
    db.execSQL("DROP TABLE `device_cache_identifiers`");
    db.execSQL("ALTER TABLE `_new_device_cache_identifiers` RENAME TO `device_cache_identifiers`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_device_cache_identifiers_device_cache_cid` ON `device_cache_identifiers` (`device_cache_cid`)");
    DBUtil.foreignKeyCheck(db, "device_cache_identifiers");
    // Each entry points at an identifier row (`device_cache_id` to `device_cache_identifier`).
    // This completes the cascade chain user, then device_cache, then device_cache_identifiers,
    // then device_entries. `payload` is the only nullable column.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_device_entries` (`device_cache_id` INTEGER NOT NULL, `path` TEXT NOT NULL, `payload` BLOB, `device_entry_room_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`device_cache_id`) REFERENCES `device_cache_identifiers`(`device_cache_identifier`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_device_entries` (`device_cache_id`,`path`,`payload`,`device_entry_room_id`) SELECT `device_cache_id`,`path`,`payload`,`device_entry_room_id` FROM `device_entries`");
    db.execSQL("DROP TABLE `device_entries`");
    db.execSQL("ALTER TABLE `_new_device_entries` RENAME TO `device_entries`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_device_entries_device_cache_id` ON `device_entries` (`device_cache_id`)");
    // Runs after both parents were rebuilt, so it checks entries against the final identifier
    // rows.
    DBUtil.foreignKeyCheck(db, "device_entries");
    // Snapshots are keyed by `save_time`, and each is tied to a session start time. The five
    // sample columns default to '[]' for inserts that omit them. The copy names them explicitly,
    // so an old NULL is not replaced and would fail NOT NULL.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_training_recording_data_snapshot_entity` (`save_time` TEXT NOT NULL, `recording_session_start_time` TEXT NOT NULL, `duration_samples` TEXT NOT NULL DEFAULT '[]', `distance_samples` TEXT NOT NULL DEFAULT '[]', `speed_samples` TEXT NOT NULL DEFAULT '[]', `heart_rate_samples` TEXT NOT NULL DEFAULT '[]', `location_samples` TEXT NOT NULL DEFAULT '[]', `accumulated_calories` TEXT, `accumulated_hr_zone_data` TEXT, `accumulated_speed_zone_data` TEXT, PRIMARY KEY(`save_time`), FOREIGN KEY(`recording_session_start_time`) REFERENCES `training_recording_session_entity`(`training_recording_start_time`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_training_recording_data_snapshot_entity` (`save_time`,`recording_session_start_time`,`duration_samples`,`distance_samples`,`speed_samples`,`heart_rate_samples`,`location_samples`,`accumulated_calories`,`accumulated_hr_zone_data`,`accumulated_speed_zone_data`) SELECT `save_time`,`recording_session_start_time`,`duration_samples`,`distance_samples`,`speed_samples`,`heart_rate_samples`,`location_samples`,`accumulated_calories`,`accumulated_hr_zone_data`,`accumulated_speed_zone_data` FROM `training_recording_data_snapshot_entity`");
    db.execSQL("DROP TABLE `training_recording_data_snapshot_entity`");
    db.execSQL("ALTER TABLE `_new_training_recording_data_snapshot_entity` RENAME TO `training_recording_data_snapshot_entity`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_training_recording_data_snapshot_entity_recording_session_start_time` ON `training_recording_data_snapshot_entity` (`recording_session_start_time`)");
    // Verifies each snapshot's session start time against the recording-session table that was
    // rebuilt earlier.
    DBUtil.foreignKeyCheck(db, "training_recording_data_snapshot_entity");
    // Apps are keyed by `package_name` alone, so each package has one row regardless of user. Rows
    // cascade with that user.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_smart_notification_app` (`user_id` INTEGER NOT NULL, `package_name` TEXT NOT NULL, `app_name` TEXT NOT NULL, `is_blocked` INTEGER NOT NULL, PRIMARY KEY(`package_name`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_smart_notification_app` (`user_id`,`package_name`,`app_name`,`is_blocked`) SELECT `user_id`,`package_name`,`app_name`,`is_blocked` FROM `smart_notification_app`");
    db.execSQL("DROP TABLE `smart_notification_app`");
    db.execSQL("ALTER TABLE `_new_smart_notification_app` RENAME TO `smart_notification_app`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_smart_notification_app_user_id` ON `smart_notification_app` (`user_id`)");
    DBUtil.foreignKeyCheck(db, "smart_notification_app");
    // Changelog changes keep their AUTOINCREMENT `id` through the copy, so their relative order by
    // id is preserved. The defaults ('' for `metadata_id`, 0 for the sync time and for the
    // validation status) again apply only to later inserts that omit those columns.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_changelog_change` (`user_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `marker` INTEGER NOT NULL, `domain` INTEGER NOT NULL, `metadata_id` TEXT NOT NULL DEFAULT '', `change_event` BLOB NOT NULL, `synced_to_remote_millis` INTEGER NOT NULL DEFAULT 0, `validation_status` INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_changelog_change` (`user_id`,`id`,`marker`,`domain`,`metadata_id`,`change_event`,`synced_to_remote_millis`,`validation_status`) SELECT `user_id`,`id`,`marker`,`domain`,`metadata_id`,`change_event`,`synced_to_remote_millis`,`validation_status` FROM `changelog_change`");
    db.execSQL("DROP TABLE `changelog_change`");
    db.execSQL("ALTER TABLE `_new_changelog_change` RENAME TO `changelog_change`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_changelog_change_user_id` ON `changelog_change` (`user_id`)");
    DBUtil.foreignKeyCheck(db, "changelog_change");
    // Alertness rows are keyed by `ecosystem_id`, which is TEXT here, unlike the INTEGER
    // `ecosystem_id` in the hypnogram and sleep-score tables.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_alertness_period` (`user_id` INTEGER NOT NULL, `ecosystem_id` TEXT NOT NULL, `sleep_date` TEXT NOT NULL, `metadata_start_timestamp_millis` INTEGER NOT NULL, `data_period_start_millis` INTEGER NOT NULL, `data_period_end_millis` INTEGER NOT NULL, `last_modified_millis` INTEGER NOT NULL, `alertness_validity` TEXT NOT NULL, `sleep_inertia` TEXT NOT NULL, `grade` REAL NOT NULL, `grade_type` TEXT NOT NULL, `grade_validity_seconds` INTEGER NOT NULL, `grade_classification` TEXT NOT NULL, `hourly_alertness_levels` TEXT NOT NULL, `sleep_start_time_ms` INTEGER NOT NULL, `sleep_end_time_ms` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `alertness_proto_bytes` BLOB NOT NULL, `data_metadata_bytes` BLOB NOT NULL, PRIMARY KEY(`ecosystem_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_alertness_period` (`user_id`,`ecosystem_id`,`sleep_date`,`metadata_start_timestamp_millis`,`data_period_start_millis`,`data_period_end_millis`,`last_modified_millis`,`alertness_validity`,`sleep_inertia`,`grade`,`grade_type`,`grade_validity_seconds`,`grade_classification`,`hourly_alertness_levels`,`sleep_start_time_ms`,`sleep_end_time_ms`,`is_deleted`,`alertness_proto_bytes`,`data_metadata_bytes`) SELECT `user_id`,`ecosystem_id`,`sleep_date`,`metadata_start_timestamp_millis`,`data_period_start_millis`,`data_period_end_millis`,`last_modified_millis`,`alertness_validity`,`sleep_inertia`,`grade`,`grade_type`,`grade_validity_seconds`,`grade_classification`,`hourly_alertness_levels`,`sleep_start_time_ms`,`sleep_end_time_ms`,`is_deleted`,`alertness_proto_bytes`,`data_metadata_bytes` FROM `alertness_period`");
    db.execSQL("DROP TABLE `alertness_period`");
    db.execSQL("ALTER TABLE `_new_alertness_period` RENAME TO `alertness_period`");
    // A unique index adds a second rule besides the key: one row per (sleep_date, grade_type). If
    // the copied rows contain two with the same pair, for example two rows for one night with the
    // same grade type but different ecosystem ids, creating the index fails and the migration
    // aborts.
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_alertness_period_sleep_date_grade_type` ON `alertness_period` (`sleep_date`, `grade_type`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_alertness_period_user_id` ON `alertness_period` (`user_id`)");
    DBUtil.foreignKeyCheck(db, "alertness_period");
    // Circadian bedtime periods are keyed by `sleep_date` even though they also carry an
    // `ecosystem_id`. Only one row per sleep date can exist, and duplicate dates among the old
    // rows would fail the copy.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_circadian_bedtime_period` (`user_id` INTEGER NOT NULL, `ecosystem_id` TEXT NOT NULL, `sleep_date` TEXT NOT NULL, `metadata_start_timestamp_millis` INTEGER NOT NULL, `data_period_start_millis` INTEGER NOT NULL, `data_period_end_millis` INTEGER NOT NULL, `last_modified_millis` INTEGER NOT NULL, `circadian_bed_time_result_type` TEXT NOT NULL, `circadian_bed_time_start` TEXT NOT NULL, `circadian_bed_time_end` TEXT NOT NULL, `preferred_bed_time` TEXT NOT NULL, `preferred_wake_up_time` TEXT NOT NULL, `sleep_gate_recognizability` TEXT NOT NULL, `circadian_bedtime_validity` TEXT NOT NULL, `is_deleted` INTEGER NOT NULL, `circadian_bedtime_proto_bytes` BLOB NOT NULL, `data_metadata_bytes` BLOB NOT NULL, PRIMARY KEY(`sleep_date`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_circadian_bedtime_period` (`user_id`,`ecosystem_id`,`sleep_date`,`metadata_start_timestamp_millis`,`data_period_start_millis`,`data_period_end_millis`,`last_modified_millis`,`circadian_bed_time_result_type`,`circadian_bed_time_start`,`circadian_bed_time_end`,`preferred_bed_time`,`preferred_wake_up_time`,`sleep_gate_recognizability`,`circadian_bedtime_validity`,`is_deleted`,`circadian_bedtime_proto_bytes`,`data_metadata_bytes`) SELECT `user_id`,`ecosystem_id`,`sleep_date`,`metadata_start_timestamp_millis`,`data_period_start_millis`,`data_period_end_millis`,`last_modified_millis`,`circadian_bed_time_result_type`,`circadian_bed_time_start`,`circadian_bed_time_end`,`preferred_bed_time`,`preferred_wake_up_time`,`sleep_gate_recognizability`,`circadian_bedtime_validity`,`is_deleted`,`circadian_bedtime_proto_bytes`,`data_metadata_bytes` FROM `circadian_bedtime_period`");
    db.execSQL("DROP TABLE `circadian_bedtime_period`");
    db.execSQL("ALTER TABLE `_new_circadian_bedtime_period` RENAME TO `circadian_bedtime_period`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_circadian_bedtime_period_user_id` ON `circadian_bedtime_period` (`user_id`)");
    DBUtil.foreignKeyCheck(db, "circadian_bedtime_period");
    // Movements are keyed by an explicit `id` without AUTOINCREMENT, and the copy keeps those ids
    // as they are.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_movement` (`id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `movement_proto` BLOB NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_movement` (`id`,`user_id`,`name`,`movement_proto`) SELECT `id`,`user_id`,`name`,`movement_proto` FROM `movement`");
    db.execSQL("DROP TABLE `movement`");
    db.execSQL("ALTER TABLE `_new_movement` RENAME TO `movement`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_movement_user_id` ON `movement` (`user_id`)");
    DBUtil.foreignKeyCheck(db, "movement");
    // Daily activity keeps its AUTOINCREMENT `id`. Copying the id explicitly matters here because
    // `inactivity_trigger_info` and `sleep_data` reference `daily_activity`(id) and are rebuilt
    // next. Their foreign-key checks would fail if the ids changed.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_daily_activity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `date` TEXT NOT NULL, `activity_goal` REAL NOT NULL, `met_samples` TEXT NOT NULL, `met_samples_source` TEXT NOT NULL, `activity_classes` BLOB NOT NULL, `step_samples` TEXT NOT NULL, `last_met_sample_index` INTEGER NOT NULL, `last_activity_class_index` INTEGER NOT NULL, `last_modified` TEXT NOT NULL, `is_synced_to_google_fit` INTEGER NOT NULL, FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_daily_activity` (`id`,`user_id`,`date`,`activity_goal`,`met_samples`,`met_samples_source`,`activity_classes`,`step_samples`,`last_met_sample_index`,`last_activity_class_index`,`last_modified`,`is_synced_to_google_fit`) SELECT `id`,`user_id`,`date`,`activity_goal`,`met_samples`,`met_samples_source`,`activity_classes`,`step_samples`,`last_met_sample_index`,`last_activity_class_index`,`last_modified`,`is_synced_to_google_fit` FROM `daily_activity`");
    db.execSQL("DROP TABLE `daily_activity`");
    db.execSQL("ALTER TABLE `_new_daily_activity` RENAME TO `daily_activity`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_daily_activity_user_id` ON `daily_activity` (`user_id`)");
    DBUtil.foreignKeyCheck(db, "daily_activity");
    // Child of daily_activity through the `activity` column. It is rebuilt after its parent, so
    // its check runs against the rebuilt ids.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_inactivity_trigger_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `activity` INTEGER NOT NULL, `seconds` INTEGER NOT NULL, FOREIGN KEY(`activity`) REFERENCES `daily_activity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_inactivity_trigger_info` (`id`,`activity`,`seconds`) SELECT `id`,`activity`,`seconds` FROM `inactivity_trigger_info`");
    db.execSQL("DROP TABLE `inactivity_trigger_info`");
    db.execSQL("ALTER TABLE `_new_inactivity_trigger_info` RENAME TO `inactivity_trigger_info`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_inactivity_trigger_info_activity` ON `inactivity_trigger_info` (`activity`)");
    DBUtil.foreignKeyCheck(db, "inactivity_trigger_info");
    // Sleep data also hangs off daily activity through `activity`. The times and duration are
    // INTEGER and the quality is REAL.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_sleep_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `activity` INTEGER NOT NULL, `laydown_time` INTEGER NOT NULL, `wakeup_time` INTEGER NOT NULL, `sleep_duration` INTEGER NOT NULL, `sleep_quality` REAL NOT NULL, FOREIGN KEY(`activity`) REFERENCES `daily_activity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_sleep_data` (`id`,`activity`,`laydown_time`,`wakeup_time`,`sleep_duration`,`sleep_quality`) SELECT `id`,`activity`,`laydown_time`,`wakeup_time`,`sleep_duration`,`sleep_quality` FROM `sleep_data`");
    db.execSQL("DROP TABLE `sleep_data`");
    db.execSQL("ALTER TABLE `_new_sleep_data` RENAME TO `sleep_data`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_sleep_data_activity` ON `sleep_data` (`activity`)");
    // Confirms that every sleep-data row still references an existing daily_activity id.
    DBUtil.foreignKeyCheck(db, "sleep_data");
    // Changelog data is keyed by its TEXT `id`. The `device` table created at the start of this
    // method references that same key through its `uuid` column.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_generic_changelog_data` (`user_id` INTEGER NOT NULL, `id` TEXT NOT NULL, `domain_id` INTEGER NOT NULL, `metadata_start_timestamp_seconds` INTEGER NOT NULL, `metadata_end_timestamp_seconds` INTEGER NOT NULL, `metadata_modified_timestamp_seconds` INTEGER NOT NULL, `data_metadata_bytes` BLOB NOT NULL, `data_bytes` BLOB NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_generic_changelog_data` (`user_id`,`id`,`domain_id`,`metadata_start_timestamp_seconds`,`metadata_end_timestamp_seconds`,`metadata_modified_timestamp_seconds`,`data_metadata_bytes`,`data_bytes`) SELECT `user_id`,`id`,`domain_id`,`metadata_start_timestamp_seconds`,`metadata_end_timestamp_seconds`,`metadata_modified_timestamp_seconds`,`data_metadata_bytes`,`data_bytes` FROM `generic_changelog_data`");
    db.execSQL("DROP TABLE `generic_changelog_data`");
    db.execSQL("ALTER TABLE `_new_generic_changelog_data` RENAME TO `generic_changelog_data`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_generic_changelog_data_user_id` ON `generic_changelog_data` (`user_id`)");
    DBUtil.foreignKeyCheck(db, "generic_changelog_data");
    // Holds one sync window per `domain_id`, with both ends stored as day offsets from the current
    // day.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_changelog_device_sync_window` (`user_id` INTEGER NOT NULL, `domain_id` INTEGER NOT NULL, `start_day_from_current_day_in_days` INTEGER NOT NULL, `end_day_from_current_day_in_days` INTEGER NOT NULL, PRIMARY KEY(`domain_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_changelog_device_sync_window` (`user_id`,`domain_id`,`start_day_from_current_day_in_days`,`end_day_from_current_day_in_days`) SELECT `user_id`,`domain_id`,`start_day_from_current_day_in_days`,`end_day_from_current_day_in_days` FROM `changelog_device_sync_window`");
    db.execSQL("DROP TABLE `changelog_device_sync_window`");
    db.execSQL("ALTER TABLE `_new_changelog_device_sync_window` RENAME TO `changelog_device_sync_window`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_changelog_device_sync_window_user_id` ON `changelog_device_sync_window` (`user_id`)");
    DBUtil.foreignKeyCheck(db, "changelog_device_sync_window");
    // `field_mask_bytes` is the only nullable column and defaults to null. Entries cascade with
    // their device cache row through `cid`.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_device_changelog_entries` (`device_cache_cid` TEXT NOT NULL, `changelog_id` TEXT NOT NULL, `changelog_domain_id` INTEGER NOT NULL, `changelog_change_type_number` INTEGER NOT NULL, `change_event_timestamp_seconds` INTEGER NOT NULL, `metadata_modified_timestamp_seconds` INTEGER NOT NULL, `field_mask_bytes` BLOB DEFAULT null, `device_changelog_entry_room_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`device_cache_cid`) REFERENCES `device_cache`(`cid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_device_changelog_entries` (`device_cache_cid`,`changelog_id`,`changelog_domain_id`,`changelog_change_type_number`,`change_event_timestamp_seconds`,`metadata_modified_timestamp_seconds`,`field_mask_bytes`,`device_changelog_entry_room_id`) SELECT `device_cache_cid`,`changelog_id`,`changelog_domain_id`,`changelog_change_type_number`,`change_event_timestamp_seconds`,`metadata_modified_timestamp_seconds`,`field_mask_bytes`,`device_changelog_entry_room_id` FROM `device_changelog_entries`");
    db.execSQL("DROP TABLE `device_changelog_entries`");
    db.execSQL("ALTER TABLE `_new_device_changelog_entries` RENAME TO `device_changelog_entries`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_device_changelog_entries_device_cache_cid` ON `device_changelog_entries` (`device_cache_cid`)");
    // Last foreign-key check. It runs after device_cache was rebuilt, so each entry's
    // `device_cache_cid` is matched against the final cache rows.
    DBUtil.foreignKeyCheck(db, "device_changelog_entries");
    // Runs only after every table is in its version-44 shape and every check has passed, so the
    // spec's hook sees the final schema. If any earlier statement threw, this call is never
    // reached.
    callback.onPostMigrate(db);
  }
}
