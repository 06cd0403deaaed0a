package fi.velvotro.polarflow.core.database.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import fi.velvotro.polarflow.core.database.domains.activity.DailyActivityRoomDao;
import fi.velvotro.polarflow.core.database.domains.activitygoal.DailyActivityGoalRoomDao;
import fi.velvotro.polarflow.core.database.domains.alertness.AlertnessRoomDao;
import fi.velvotro.polarflow.core.database.domains.atp.AtpRoomDao;
import fi.velvotro.polarflow.core.database.domains.automaticsamples.AutomaticSamplesRoomDao;
import fi.velvotro.polarflow.core.database.domains.awards.AwardRoomDao;
import fi.velvotro.polarflow.core.database.domains.blog.BlogRoomDao;
import fi.velvotro.polarflow.data.cardioload.room.CardioLoadRoomDao;
import fi.velvotro.polarflow.core.database.domains.changelogsync.ChangelogSynchronizerRoomDao;
import fi.velvotro.polarflow.core.database.domains.changelogsync.GenericChangelogDataRoomDao;
import fi.velvotro.polarflow.core.database.domains.compressed.DeviceCacheRoomDao;
import fi.velvotro.polarflow.core.database.domains.currentuser.CurrentUserRoomDao;
import fi.velvotro.polarflow.core.database.domains.device.DeviceRoomDao;
import fi.velvotro.polarflow.core.database.domains.devicebattery.DeviceBatteryNotificationRoomDao;
import fi.velvotro.polarflow.core.database.domains.ecg.EcgRoomDao;
import fi.velvotro.polarflow.core.database.domains.executedsyncs.ExecutedSyncsRoomDao;
import fi.velvotro.polarflow.core.database.domains.findmyphone.FindMyDeviceSettingsRoomDao;
import fi.velvotro.polarflow.core.database.domains.findmyphone.FindMyPhoneSettingsRoomDao;
import fi.velvotro.polarflow.core.database.domains.fitnesstest.FitnessTestRoomDao;
import fi.velvotro.polarflow.core.database.domains.healthconnect.HealthConnectRoomDao;
import fi.velvotro.polarflow.core.database.domains.inactivityalert.InactivityAlertSettingsRoomDao;
import fi.velvotro.polarflow.core.database.domains.movement.MovementRoomDao;
import fi.velvotro.polarflow.core.database.domains.myday.MyDayOnBoardingRoomDao;
import fi.velvotro.polarflow.core.database.domains.myday.MyDaySettingsRoomDao;
import fi.velvotro.polarflow.core.database.domains.notification.NotificationsRoomDao;
import fi.velvotro.polarflow.core.database.domains.partners.PartnersRoomDao;
import fi.velvotro.polarflow.core.database.domains.payablefeatures.PayableFeaturesRoomDao;
import fi.velvotro.polarflow.core.database.domains.route.RouteRoomDao;
import fi.velvotro.polarflow.core.database.domains.sleep.SleepRoomDao;
import fi.velvotro.polarflow.core.database.domains.sleepskintemperature.SleepSkinTemperatureRoomDao;
import fi.velvotro.polarflow.core.database.domains.smartnotification.SmartNotificationAppRoomDao;
import fi.velvotro.polarflow.core.database.domains.spo2.Spo2RoomDao;
import fi.velvotro.polarflow.core.database.domains.sport.SportRoomDao;
import fi.velvotro.polarflow.core.database.domains.sportprofile.SportProfileRoomDao;
import fi.velvotro.polarflow.core.database.domains.sync.SyncPreferencesRoomDao;
import fi.velvotro.polarflow.core.database.domains.trainingrecording.TrainingSessionRawDataRoomDao;
import fi.velvotro.polarflow.core.database.domains.trainingrecording.trainingtarget.TrainingTargetRoomDao;
import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomDao;
import fi.velvotro.polarflow.core.database.domains.user.UserRoomDao;
import fi.velvotro.polarflow.core.database.domains.userentitlement.UserEntitlementRoomDao;
import fi.velvotro.polarflow.core.database.domains.userphysicalinformation.UserPhysicalInformationRoomDao;
import fi.velvotro.polarflow.core.database.domains.userpreferences.UserPreferencesRoomDao;
import fi.velvotro.polarflow.core.database.domains.userprofile.UserProfileRoomDao;
import fi.velvotro.polarflow.core.database.domains.usertestpreferences.UserTestPreferencesRoomDao;
import fi.velvotro.polarflow.core.database.domains.voicefeedback.VoiceFeedbackRoomDao;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import fi.velvotro.polarflow.core.database.domains.activity.DailyActivityRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.activitygoal.DailyActivityGoalRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.alertness.AlertnessRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.atp.AtpRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.automaticsamples.AutomaticSamplesRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.awards.AwardRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.blog.BlogRoomDao_Impl;
import fi.velvotro.polarflow.data.cardioload.room.CardioLoadRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.changelogsync.ChangelogSynchronizerRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.changelogsync.GenericChangelogDataRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.compressed.DeviceCacheRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.currentuser.CurrentUserRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.device.DeviceRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.devicebattery.DeviceBatteryNotificationRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.ecg.EcgRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.executedsyncs.ExecutedSyncsRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.findmyphone.FindMyDeviceSettingsRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.findmyphone.FindMyPhoneSettingsRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.fitnesstest.FitnessTestRoomDao_Impl;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import fi.velvotro.polarflow.core.database.domains.healthconnect.HealthConnectRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.inactivityalert.InactivityAlertSettingsRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.movement.MovementRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.myday.MyDayOnBoardingRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.myday.MyDaySettingsRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.notification.NotificationsRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.partners.PartnersRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.payablefeatures.PayableFeaturesRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.route.RouteRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.sleep.SleepRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.sleepskintemperature.SleepSkinTemperatureRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.smartnotification.SmartNotificationAppRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.spo2.Spo2RoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.sport.SportRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.sportprofile.SportProfileRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.sync.SyncPreferencesRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.trainingrecording.TrainingSessionRawDataRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.trainingrecording.trainingtarget.TrainingTargetRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.user.UserRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.userentitlement.UserEntitlementRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.userphysicalinformation.UserPhysicalInformationRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.userpreferences.UserPreferencesRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.userprofile.UserProfileRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.usertestpreferences.UserTestPreferencesRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.voicefeedback.VoiceFeedbackRoomDao_Impl;
import java.util.HashSet;

/**
 * Suppresses unchecked and deprecation warnings for the whole class. The untyped tracker maps and
 * the older Room entry points used here would otherwise raise warnings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FlowDatabase_Impl extends FlowDatabase {
  // Each DAO field holds at most one instance for this database. The fields are volatile so that
  // an instance stored by one thread is seen fully built by other threads reading the field
  // without a lock.
  private volatile UserRoomDao _userRoomDao;

  private volatile DailyActivityGoalRoomDao _dailyActivityGoalRoomDao;

  private volatile DeviceBatteryNotificationRoomDao _deviceBatteryNotificationRoomDao;

  private volatile InactivityAlertSettingsRoomDao _inactivityAlertSettingsRoomDao;

  private volatile Spo2RoomDao _spo2RoomDao;

  private volatile SleepSkinTemperatureRoomDao _sleepSkinTemperatureRoomDao;

  private volatile FindMyPhoneSettingsRoomDao _findMyPhoneSettingsRoomDao;

  private volatile FindMyDeviceSettingsRoomDao _findMyDeviceSettingsRoomDao;

  private volatile DeviceRoomDao _deviceRoomDao;

  private volatile PartnersRoomDao _partnersRoomDao;

  private volatile DeviceCacheRoomDao _deviceCacheRoomDao;

  private volatile ChangelogSynchronizerRoomDao _changelogSynchronizerRoomDao;

  private volatile GenericChangelogDataRoomDao _genericChangelogDataRoomDao;

  private volatile UserProfileRoomDao _userProfileRoomDao;

  private volatile VoiceFeedbackRoomDao _voiceFeedbackRoomDao;

  private volatile ExecutedSyncsRoomDao _executedSyncsRoomDao;

  private volatile CurrentUserRoomDao _currentUserRoomDao;

  private volatile HealthConnectRoomDao _healthConnectRoomDao;

  private volatile TrainingTargetRoomDao _trainingTargetRoomDao;

  private volatile DailyActivityRoomDao _dailyActivityRoomDao;

  private volatile RouteRoomDao _routeRoomDao;

  private volatile CardioLoadRoomDao _cardioLoadRoomDao;

  private volatile UserPreferencesRoomDao _userPreferencesRoomDao;

  private volatile AlertnessRoomDao _alertnessRoomDao;

  private volatile TrainingSessionRoomDao _trainingSessionRoomDao;

  private volatile FitnessTestRoomDao _fitnessTestRoomDao;

  private volatile AutomaticSamplesRoomDao _automaticSamplesRoomDao;

  private volatile TrainingSessionRawDataRoomDao _trainingSessionRawDataRoomDao;

  private volatile NotificationsRoomDao _notificationsRoomDao;

  private volatile MovementRoomDao _movementRoomDao;

  private volatile SmartNotificationAppRoomDao _smartNotificationAppRoomDao;

  private volatile SyncPreferencesRoomDao _syncPreferencesRoomDao;

  private volatile EcgRoomDao _ecgRoomDao;

  private volatile AwardRoomDao _awardRoomDao;

  private volatile AtpRoomDao _atpRoomDao;

  private volatile SleepRoomDao _sleepRoomDao;

  private volatile BlogRoomDao _blogRoomDao;

  private volatile SportRoomDao _sportRoomDao;

  private volatile UserTestPreferencesRoomDao _userTestPreferencesRoomDao;

  private volatile UserPhysicalInformationRoomDao _userPhysicalInformationRoomDao;

  private volatile SportProfileRoomDao _sportProfileRoomDao;

  private volatile PayableFeaturesRoomDao _payableFeaturesRoomDao;

  private volatile UserEntitlementRoomDao _userEntitlementRoomDao;

  private volatile MyDaySettingsRoomDao _myDaySettingsRoomDao;

  private volatile MyDayOnBoardingRoomDao _myDayOnBoardingRoomDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(76) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `unique_client_id` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `weekly_award` (`id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `date` TEXT NOT NULL, `last_modified` TEXT NOT NULL, `identifier` BLOB, `weekly_award_proto` BLOB NOT NULL, PRIMARY KEY(`date`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_weekly_award_user_id` ON `weekly_award` (`user_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `event_award` (`id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `date` TEXT NOT NULL, `last_modified` TEXT NOT NULL, `identifier` BLOB, `event_award_proto` BLOB NOT NULL, PRIMARY KEY(`date`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_event_award_user_id` ON `event_award` (`user_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `daily_activity_goal` (`user_id` INTEGER NOT NULL, `last_modified` TEXT NOT NULL, `daily_activity_met_min_goal` REAL NOT NULL, `daily_activity_proto` BLOB NOT NULL, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `hypnogram` (`user_id` INTEGER NOT NULL, `ecosystem_id` INTEGER NOT NULL, `date` TEXT NOT NULL, `last_modified` TEXT NOT NULL, `is_deleted` INTEGER NOT NULL, `sleep_analysis_result_proto_bytes` BLOB NOT NULL, `identifier_proto_bytes` BLOB, PRIMARY KEY(`date`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_hypnogram_user_id` ON `hypnogram` (`user_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sleep_score` (`user_id` INTEGER NOT NULL, `ecosystem_id` INTEGER NOT NULL, `date` TEXT NOT NULL, `last_modified` TEXT NOT NULL, `is_deleted` INTEGER NOT NULL, `sleep_score_proto_bytes` BLOB NOT NULL, `identifier_proto_bytes` BLOB, PRIMARY KEY(`date`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_sleep_score_user_id` ON `sleep_score` (`user_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `detailed_sleep_data` (`date` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `recording_device_model` TEXT NOT NULL, `phases` TEXT NOT NULL, `durations` TEXT NOT NULL, `start_times` TEXT NOT NULL, `phases_for_ui` TEXT NOT NULL, `durations_for_ui` TEXT NOT NULL, `start_times_for_ui` TEXT NOT NULL, `sleep_start_time_ms` INTEGER NOT NULL, `sleep_end_time_ms` INTEGER NOT NULL, `original_start_time_ms` INTEGER NOT NULL, `original_end_time_ms` INTEGER NOT NULL, `timezone_offset_minutes` INTEGER NOT NULL, `sleep_duration` INTEGER NOT NULL, `sleep_goal` INTEGER NOT NULL, `sleep_quality_rate` INTEGER NOT NULL, `sleep_start_offset` INTEGER NOT NULL, `sleep_end_offset` INTEGER NOT NULL, `sleep_cycles_count` INTEGER NOT NULL, `sleep_continuity` REAL NOT NULL, `sleep_continuity_index_class` INTEGER NOT NULL, `sleep_feedback_index` INTEGER NOT NULL, `sleep_span` INTEGER NOT NULL, `time_slept_duration` INTEGER NOT NULL, `interruptions_duration` INTEGER NOT NULL, `light_sleep_duration` INTEGER NOT NULL, `rem_sleep_duration` INTEGER NOT NULL, `deep_sleep_duration` INTEGER NOT NULL, `unknown_sleep_duration` INTEGER NOT NULL, `sleep_score` REAL NOT NULL, `sleep_score_baseline` REAL NOT NULL, `score_rate` REAL NOT NULL, `score_sleep_time_baseline` REAL NOT NULL, `sleep_time_average` REAL NOT NULL, `long_interruptions_duration` INTEGER NOT NULL, `score_time_long_interruptions` REAL NOT NULL, `score_time_long_interruptions_baseline` REAL NOT NULL, `sleep_time_long_interruptions_average` REAL NOT NULL, `score_continuity` REAL NOT NULL, `score_continuity_baseline` REAL NOT NULL, `sleep_continuity_average` REAL NOT NULL, `score_efficiency` REAL NOT NULL, `score_efficiency_baseline` REAL NOT NULL, `sleep_efficiency` REAL NOT NULL, `sleep_efficiency_average` REAL NOT NULL, `score_group_duration` REAL NOT NULL, `score_group_solidity` REAL NOT NULL, `score_group_solidity_baseline` REAL NOT NULL, `score_group_refresh` REAL NOT NULL, `score_group_refresh_baseline` REAL NOT NULL, `score_rem` REAL NOT NULL, `score_rem_baseline` REAL NOT NULL, `score_rem_percent_average` REAL NOT NULL, `score_n3` REAL NOT NULL, `score_n3_baseline` REAL NOT NULL, `score_n3_percent_average` REAL NOT NULL, `sleep_analysis_result_last_modified_millis` INTEGER NOT NULL DEFAULT 0, `sleep_score_last_modified_millis` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`date`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_detailed_sleep_data_user_id` ON `detailed_sleep_data` (`user_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sport` (`sport_id` INTEGER NOT NULL, `sport_type` TEXT NOT NULL, `modified` TEXT NOT NULL, `sub_sport_url` TEXT NOT NULL, `parent_id` INTEGER NOT NULL, `sub_sport_id` INTEGER NOT NULL, `sport_proto` BLOB NOT NULL, `img_icon_bytes` BLOB NOT NULL, `sif_icon_bytes` BLOB NOT NULL, `added_locally` INTEGER NOT NULL, PRIMARY KEY(`sport_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_sport` (`sport_id` INTEGER NOT NULL, `device_model_name` TEXT NOT NULL, `modified` TEXT NOT NULL, `device_sport_proto` BLOB NOT NULL, `device_sport_icon_list` TEXT NOT NULL, `roomId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `training_recording_session_entity` (`user_id` INTEGER NOT NULL, `training_recording_start_time` TEXT NOT NULL, `is_session_finished` INTEGER NOT NULL, `sport_id` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`training_recording_start_time`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_training_recording_session_entity_user_id` ON `training_recording_session_entity` (`user_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `automatic_samples` (`user_id` INTEGER NOT NULL, `device_uuid` TEXT NOT NULL, `date` TEXT NOT NULL, `state_hash` INTEGER NOT NULL, `automatic_samples_proto` BLOB NOT NULL, PRIMARY KEY(`device_uuid`, `date`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_automatic_samples_user_id` ON `automatic_samples` (`user_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_automatic_samples` (`user_id` INTEGER NOT NULL, `device_uuid` TEXT NOT NULL, `date` TEXT NOT NULL, `is_synced_to_service` INTEGER NOT NULL, `automatic_samples_proto` BLOB NOT NULL, PRIMARY KEY(`date`, `automatic_samples_proto`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_device_automatic_samples_user_id` ON `device_automatic_samples` (`user_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `cardio_load` (`date` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `acute` REAL NOT NULL, `chronic` REAL NOT NULL, `average_90_days` REAL NOT NULL, `validity` INTEGER NOT NULL, `last_modified_millis` INTEGER NOT NULL, `load_statuses_last_14_days` TEXT NOT NULL DEFAULT '[]', PRIMARY KEY(`date`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_cardio_load_user_id` ON `cardio_load` (`user_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `executed_syncs_room_entity` (`user_id` INTEGER NOT NULL, `polar_feature` TEXT NOT NULL, `last_sync_executed` TEXT NOT NULL, `from_date` TEXT NOT NULL, `to_date` TEXT NOT NULL, `executed_device_id` TEXT, `sync_type` TEXT NOT NULL, PRIMARY KEY(`polar_feature`, `from_date`, `to_date`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_executed_syncs_room_entity_user_id` ON `executed_syncs_room_entity` (`user_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `training_session` (`date_time` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `ecosystem_id` INTEGER NOT NULL, `last_modified` TEXT NOT NULL, `reference_last_modified` TEXT NOT NULL, `sync_to_training_computer` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `is_shared` INTEGER NOT NULL, `training_session_target_id` INTEGER NOT NULL, `duration` TEXT NOT NULL, `sport_id` INTEGER NOT NULL, `perceived_load` REAL NOT NULL, `muscle_load` REAL NOT NULL, `cardio_load` REAL NOT NULL, `perceived_load_interpretation` INTEGER NOT NULL, `muscle_load_interpretation` INTEGER NOT NULL, `cardio_load_interpretation` INTEGER NOT NULL, `rpe` INTEGER NOT NULL, `vo2max` INTEGER NOT NULL, `ftp` INTEGER NOT NULL, `running_test_category` TEXT NOT NULL, `walking_test_category` TEXT NOT NULL, `walking_test_fitness_class` INTEGER NOT NULL, `share_token` TEXT NOT NULL, `end_date_time` TEXT NOT NULL, `is_update_max_hr_dialog_shown` INTEGER NOT NULL, `training_session_proto` BLOB, `identifier_proto` BLOB, `user_physical_info_proto` BLOB, `generic_period_proto` BLOB, `training_session_target_proto` BLOB, `exercises` TEXT NOT NULL, `auto_detected` INTEGER NOT NULL DEFAULT 0, `auto_detected_acknowledged` INTEGER NOT NULL DEFAULT 0, `auto_detected_sport_changed` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`date_time`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_training_session_user_id` ON `training_session` (`user_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `fitness_test` (`date_time` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `ecosystem_id` INTEGER NOT NULL, `own_index` INTEGER NOT NULL, `last_modified` TEXT NOT NULL, `should_show_update_VO2_max` INTEGER NOT NULL DEFAULT 0, `is_deleted` INTEGER NOT NULL, `fitness_test_proto` BLOB, `identifier_proto` BLOB, PRIMARY KEY(`date_time`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_fitness_test_user_id` ON `fitness_test` (`user_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `exercise` (`training_session_date_time` TEXT NOT NULL, `exercise_index` INTEGER NOT NULL, `base_proto_path` TEXT, `samples_proto_path` TEXT, `statistics_proto_path` TEXT, `laps_proto_path` TEXT, `auto_laps_proto_path` TEXT, `zones_proto_path` TEXT, `route_samples_proto_path` TEXT, `rr_samples_proto_path` TEXT, `phase_repetitions_proto_path` TEXT, `swim_samples_proto_path` TEXT, `target_info_proto_path` TEXT, `trans_route_proto_path` TEXT, `trans_samples_proto_path` TEXT, `trans_rr_samples_proto_path` TEXT, `exercise_start_date_time` TEXT NOT NULL, `heart_rate_samples` TEXT NOT NULL, `samples_recording_interval_millis` INTEGER NOT NULL, `exercise_room_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`training_session_date_time`) REFERENCES `training_session`(`date_time`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_exercise_training_session_date_time` ON `exercise` (`training_session_date_time`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `my_day_settings` (`user_id` INTEGER NOT NULL, `sorting_mode` TEXT NOT NULL, `timebased_sorting_mode` TEXT NOT NULL, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `my_day_data_type_settings` (`data_type` TEXT NOT NULL, `is_data_type_enabled` INTEGER NOT NULL, `sort_index` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, PRIMARY KEY(`data_type`), FOREIGN KEY(`user_id`) REFERENCES `my_day_settings`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_my_day_data_type_settings_user_id` ON `my_day_data_type_settings` (`user_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `my_day_on_boarding` (`user_id` INTEGER NOT NULL, `on_boarding_message_state` TEXT NOT NULL, `on_boarding_last_modified` TEXT NOT NULL, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_cache` (`cid` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `device_uuid` TEXT NOT NULL, PRIMARY KEY(`cid`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_device_cache_user_id` ON `device_cache` (`user_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_device_cache_device_uuid` ON `device_cache` (`device_uuid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_cache_identifiers` (`device_cache_identifier` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_cache_cid` TEXT NOT NULL, FOREIGN KEY(`device_cache_cid`) REFERENCES `device_cache`(`cid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_device_cache_identifiers_device_cache_cid` ON `device_cache_identifiers` (`device_cache_cid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `blog` (`blog_id` INTEGER NOT NULL, `date` TEXT NOT NULL, `modified` TEXT NOT NULL, `header` TEXT NOT NULL, `excerpt` TEXT NOT NULL, `link` TEXT NOT NULL, `image_uri` TEXT NOT NULL, `is_read` INTEGER NOT NULL, `is_shown_as_recommended` INTEGER NOT NULL, PRIMARY KEY(`blog_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `training_recording_data_snapshot_entity` (`save_time` TEXT NOT NULL, `recording_session_start_time` TEXT NOT NULL, `duration_samples` TEXT NOT NULL DEFAULT '[]', `distance_samples` TEXT NOT NULL DEFAULT '[]', `speed_samples` TEXT NOT NULL DEFAULT '[]', `heart_rate_samples` TEXT NOT NULL DEFAULT '[]', `location_samples` TEXT NOT NULL DEFAULT '[]', `accumulated_calories` TEXT, `accumulated_hr_zone_data` TEXT, `accumulated_speed_zone_data` TEXT, `temperature_samples` TEXT NOT NULL DEFAULT '[]', PRIMARY KEY(`save_time`), FOREIGN KEY(`recording_session_start_time`) REFERENCES `training_recording_session_entity`(`training_recording_start_time`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_training_recording_data_snapshot_entity_recording_session_start_time` ON `training_recording_data_snapshot_entity` (`recording_session_start_time`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `smart_notification_app` (`user_id` INTEGER NOT NULL, `package_name` TEXT NOT NULL, `app_name` TEXT NOT NULL, `is_blocked` INTEGER NOT NULL, PRIMARY KEY(`package_name`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_smart_notification_app_user_id` ON `smart_notification_app` (`user_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `voice_feedback_settings` (`source` TEXT NOT NULL DEFAULT 'DEVICE', `user_id` INTEGER NOT NULL, `voice_feedback_on` INTEGER NOT NULL, `phased_guidance_on` INTEGER NOT NULL, `laps_on` INTEGER NOT NULL, `training_zones_on` INTEGER NOT NULL, `introduction_shown` INTEGER NOT NULL, PRIMARY KEY(`source`, `user_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `changelog_change` (`user_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `marker` INTEGER NOT NULL, `domain` INTEGER NOT NULL, `metadata_id` TEXT NOT NULL DEFAULT '', `change_event` BLOB NOT NULL, `synced_to_remote_millis` INTEGER NOT NULL DEFAULT 0, `validation_status` INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_changelog_change_user_id` ON `changelog_change` (`user_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `alertness_period` (`user_id` INTEGER NOT NULL, `ecosystem_id` TEXT NOT NULL, `sleep_date` TEXT NOT NULL, `metadata_start_timestamp_millis` INTEGER NOT NULL, `data_period_start_millis` INTEGER NOT NULL, `data_period_end_millis` INTEGER NOT NULL, `last_modified_millis` INTEGER NOT NULL, `alertness_validity` TEXT NOT NULL, `sleep_inertia` TEXT NOT NULL, `grade` REAL NOT NULL, `grade_type` TEXT NOT NULL, `grade_validity_seconds` INTEGER NOT NULL, `grade_classification` TEXT NOT NULL, `hourly_alertness_levels` TEXT NOT NULL, `sleep_start_time_ms` INTEGER NOT NULL, `sleep_end_time_ms` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `alertness_proto_bytes` BLOB NOT NULL, `data_metadata_bytes` BLOB NOT NULL, PRIMARY KEY(`ecosystem_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_alertness_period_sleep_date_grade_type` ON `alertness_period` (`sleep_date`, `grade_type`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_alertness_period_user_id` ON `alertness_period` (`user_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `circadian_bedtime_period` (`user_id` INTEGER NOT NULL, `ecosystem_id` TEXT NOT NULL, `sleep_date` TEXT NOT NULL, `metadata_start_timestamp_millis` INTEGER NOT NULL, `data_period_start_millis` INTEGER NOT NULL, `data_period_end_millis` INTEGER NOT NULL, `last_modified_millis` INTEGER NOT NULL, `circadian_bed_time_result_type` TEXT NOT NULL, `circadian_bed_time_start` TEXT NOT NULL, `circadian_bed_time_end` TEXT NOT NULL, `preferred_bed_time` TEXT NOT NULL, `preferred_wake_up_time` TEXT NOT NULL, `sleep_gate_recognizability` TEXT NOT NULL, `circadian_bedtime_validity` TEXT NOT NULL, `is_deleted` INTEGER NOT NULL, `circadian_bedtime_proto_bytes` BLOB NOT NULL, `data_metadata_bytes` BLOB NOT NULL, PRIMARY KEY(`sleep_date`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_circadian_bedtime_period_user_id` ON `circadian_bedtime_period` (`user_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_physical_information` (`user_id` INTEGER NOT NULL, `proto_bytes` BLOB NOT NULL, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `movement` (`id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `movement_proto` BLOB NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_movement_user_id` ON `movement` (`user_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_test_preferences` (`user_id` INTEGER NOT NULL, `proto_bytes` BLOB NOT NULL, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sync_preferences` (`user_id` INTEGER NOT NULL, `training_sessions_synced_to` TEXT, `fitness_tests_synced_to` TEXT, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_preferences` (`user_id` INTEGER NOT NULL, `language` TEXT NOT NULL, `use_imperial_units` INTEGER NOT NULL, `start_day_of_week` TEXT NOT NULL, `use_twelve_hour_time_format` INTEGER NOT NULL, `proto_bytes` BLOB NOT NULL, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `daily_activity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `date` TEXT NOT NULL, `activity_goal` REAL NOT NULL, `met_samples` TEXT NOT NULL, `met_samples_source` TEXT NOT NULL, `activity_classes` BLOB NOT NULL, `step_samples` TEXT NOT NULL, `last_met_sample_index` INTEGER NOT NULL, `last_activity_class_index` INTEGER NOT NULL, `last_modified` TEXT NOT NULL, `device_uuid` TEXT, FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_daily_activity_user_id` ON `daily_activity` (`user_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `daily_activity_samples` (`user_id` INTEGER NOT NULL, `date` TEXT NOT NULL, `identifier_proto_bytes` BLOB, `last_modified` TEXT NOT NULL, `ecosystem_id` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `date`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `daily_activity_samples_proto` (`user_id` INTEGER NOT NULL, `date` TEXT NOT NULL, `number` INTEGER NOT NULL, `source` TEXT NOT NULL, `proto_bytes` BLOB NOT NULL, PRIMARY KEY(`user_id`, `date`, `number`), FOREIGN KEY(`user_id`, `date`) REFERENCES `daily_activity_samples`(`user_id`, `date`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `inactivity_trigger_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `activity` INTEGER NOT NULL, `seconds` INTEGER NOT NULL, FOREIGN KEY(`activity`) REFERENCES `daily_activity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_inactivity_trigger_info_activity` ON `inactivity_trigger_info` (`activity`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sleep_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `activity` INTEGER NOT NULL, `laydown_time` INTEGER NOT NULL, `wakeup_time` INTEGER NOT NULL, `sleep_duration` INTEGER NOT NULL, `sleep_quality` REAL NOT NULL, FOREIGN KEY(`activity`) REFERENCES `daily_activity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_sleep_data_activity` ON `sleep_data` (`activity`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `current_user` (`current_user_ecosystem_id` INTEGER NOT NULL, `current_user_key` INTEGER NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `is_current_user_migrated` INTEGER NOT NULL, PRIMARY KEY(`current_user_key`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sport_profile` (`user_id` INTEGER NOT NULL, `profile_index` INTEGER NOT NULL, `sport_profile_proto_bytes` BLOB NOT NULL, `sport_id` INTEGER NOT NULL, `reference_id` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `sport_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_sport_profile_user_id` ON `sport_profile` (`user_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_sport_profile_sport_id` ON `sport_profile` (`sport_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `default_sport_profile` (`sport_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sport_profile_proto` BLOB NOT NULL, FOREIGN KEY(`sport_id`) REFERENCES `sport`(`sport_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sport_profile_advanced_settings` (`user_id` INTEGER NOT NULL, `sport_id` INTEGER NOT NULL, `device_model` TEXT NOT NULL, `proto_bytes` BLOB, PRIMARY KEY(`user_id`, `sport_id`, `device_model`), FOREIGN KEY(`user_id`, `sport_id`) REFERENCES `sport_profile`(`user_id`, `sport_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sport_profile_metadata` (`user_id` INTEGER NOT NULL, `last_modified` TEXT NOT NULL, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `generic_changelog_data` (`user_id` INTEGER NOT NULL, `id` TEXT NOT NULL, `domain_id` INTEGER NOT NULL, `metadata_start_timestamp_seconds` INTEGER NOT NULL, `metadata_end_timestamp_seconds` INTEGER NOT NULL, `metadata_modified_timestamp_seconds` INTEGER NOT NULL, `data_metadata_bytes` BLOB NOT NULL, `data_bytes` BLOB NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_generic_changelog_data_user_id` ON `generic_changelog_data` (`user_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `changelog_device_sync_window` (`user_id` INTEGER NOT NULL, `domain_id` INTEGER NOT NULL, `start_day_from_current_day_in_days` INTEGER NOT NULL, `end_day_from_current_day_in_days` INTEGER NOT NULL, PRIMARY KEY(`domain_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_changelog_device_sync_window_user_id` ON `changelog_device_sync_window` (`user_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_changelog_entries` (`device_cache_cid` TEXT NOT NULL, `changelog_id` TEXT NOT NULL, `changelog_domain_id` INTEGER NOT NULL, `changelog_change_type_number` INTEGER NOT NULL, `change_event_timestamp_seconds` INTEGER NOT NULL, `metadata_modified_timestamp_seconds` INTEGER NOT NULL, `field_mask_bytes` BLOB DEFAULT null, `device_changelog_entry_room_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`device_cache_cid`) REFERENCES `device_cache`(`cid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_device_changelog_entries_device_cache_cid` ON `device_changelog_entries` (`device_cache_cid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sleep_skin_temperature` (`user_id` INTEGER NOT NULL, `ecosystem_id` TEXT NOT NULL, `sleep_date` TEXT NOT NULL, `sleep_skin_temperature_deviation_from_baseline_celsius` REAL NOT NULL, `sleep_skin_temperature_celsius` REAL NOT NULL, PRIMARY KEY(`ecosystem_id`), FOREIGN KEY(`ecosystem_id`) REFERENCES `generic_changelog_data`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ecg` (`user_id` INTEGER NOT NULL, `ecosystem_id` TEXT NOT NULL, `date_time` TEXT NOT NULL, `average_heart_rate` INTEGER, `heart_rate_variability` REAL, `average_rr_interval` REAL, `systolic_pulse_transit_time` REAL, `diastolic_pulse_transit_time` REAL, `ecg_samples` TEXT NOT NULL, `ecg_quality_samples` TEXT NOT NULL, PRIMARY KEY(`ecosystem_id`), FOREIGN KEY(`ecosystem_id`) REFERENCES `generic_changelog_data`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `spo2` (`user_id` INTEGER NOT NULL, `ecosystem_id` TEXT NOT NULL, `date_time` TEXT NOT NULL, `recording_device` TEXT NOT NULL, `status` TEXT NOT NULL, `blood_oxygen_percent` INTEGER, `spo2_class` TEXT, `deviation` TEXT, `quality_avg_percent` REAL, `avg_heart_rate` INTEGER, `heart_rate_variability` REAL, `altitude_meters` REAL, PRIMARY KEY(`ecosystem_id`), FOREIGN KEY(`ecosystem_id`) REFERENCES `generic_changelog_data`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `route` (`ecosystem_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `route_id` TEXT NOT NULL, `user_route_proto_bytes` BLOB, `user_route_segment_proto_bytes` BLOB, `synced_to_device` INTEGER NOT NULL, PRIMARY KEY(`ecosystem_id`), FOREIGN KEY(`ecosystem_id`) REFERENCES `generic_changelog_data`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `training_recording_target_entity` (`user_id` INTEGER NOT NULL, `target_recording_start_time` TEXT NOT NULL, `target_id` INTEGER NOT NULL, `target_name` TEXT NOT NULL, `target_state` TEXT NOT NULL, `target_type` TEXT NOT NULL, PRIMARY KEY(`target_recording_start_time`), FOREIGN KEY(`target_recording_start_time`) REFERENCES `training_recording_session_entity`(`training_recording_start_time`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `training_target_sequence_entity` (`user_id` INTEGER NOT NULL, `target_recording_start_time` TEXT NOT NULL, `index` INTEGER NOT NULL, `sequence_id` INTEGER NOT NULL, `sequence_name` TEXT NOT NULL, `sequence_type` TEXT NOT NULL, `sequence_goal` REAL NOT NULL, `automatic_sequence_change` INTEGER NOT NULL, `sequence_zone_type` TEXT, `sequence_zones` TEXT, `repeat_sequence_id` INTEGER, `sequence_execution_count` INTEGER, PRIMARY KEY(`index`), FOREIGN KEY(`target_recording_start_time`) REFERENCES `training_recording_target_entity`(`target_recording_start_time`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `target_recording_snapshot` (`user_id` INTEGER NOT NULL, `target_recording_start_time` TEXT NOT NULL, `sequence_id` INTEGER NOT NULL, `sequence_index` INTEGER NOT NULL, `sequence_state` TEXT NOT NULL, `progress_percent` INTEGER NOT NULL, `progress_value` REAL NOT NULL, PRIMARY KEY(`target_recording_start_time`), FOREIGN KEY(`target_recording_start_time`) REFERENCES `training_recording_target_entity`(`target_recording_start_time`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `payable_feature` (`id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `created` TEXT NOT NULL, `modified` TEXT NOT NULL, `service_id` TEXT NOT NULL, `validity_period` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `device` (`uuid` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `model_name` TEXT NOT NULL, `color` TEXT NOT NULL, `device_type` TEXT NOT NULL, `is_polar_device` INTEGER NOT NULL, `devicedata_proto` BLOB NOT NULL, `battery_status` INTEGER NOT NULL, `language_code` TEXT, `firmware_version` TEXT, `registration_time` TEXT, `favourite_target_list` TEXT, `favourite_target_list_last_modified` TEXT, `language_version` TEXT, `languages_json` TEXT, `last_device_sync_time` TEXT, `last_firmware_update_check_time` TEXT, `next_device_telemetry_sync_allowed_millis` INTEGER NOT NULL, `next_error_log_sync_allowed_millis` INTEGER NOT NULL, `sync_needed` INTEGER NOT NULL, `supports_voice_feedback` INTEGER NOT NULL, `sales_region` TEXT, `battery_notifications_enabled` INTEGER NOT NULL DEFAULT 1, `supports_find_my_phone` INTEGER NOT NULL DEFAULT 0, `supports_find_my_device` INTEGER NOT NULL DEFAULT 0, `supports_automatic_training_detection` INTEGER NOT NULL DEFAULT 0, `battery_status_source` TEXT DEFAULT 'SYNC_TASK', `supports_inactivity_alert` INTEGER NOT NULL DEFAULT 0, `supports_multiple_alarms` INTEGER NOT NULL DEFAULT 0, `supports_exercise_recording` INTEGER NOT NULL DEFAULT 0, `exercise_recording_notifications_enabled` INTEGER NOT NULL DEFAULT 0, `is_presence_observed` INTEGER NOT NULL DEFAULT 0, `supports_perceived_load_history` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`uuid`, `user_id`), FOREIGN KEY(`uuid`) REFERENCES `generic_changelog_data`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_device_user_id_uuid` ON `device` (`user_id`, `uuid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_firmware_update_info` (`user_id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `device_name` TEXT NOT NULL, `device_description` TEXT, `device_color` TEXT, `firmware_version` TEXT NOT NULL, `firmware_download_url_langs` TEXT, `firmware_download_url_no_langs` TEXT, `firmware_download_langs_base_url` TEXT, `mandatory_firmware` INTEGER NOT NULL, `subcomponent_conflict` INTEGER NOT NULL, `subcomponent_conflict_message` TEXT, PRIMARY KEY(`user_id`, `uuid`), FOREIGN KEY(`user_id`, `uuid`) REFERENCES `device`(`user_id`, `uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `firmware_language_file` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `code` TEXT NOT NULL, `file` TEXT NOT NULL, FOREIGN KEY(`user_id`, `uuid`) REFERENCES `device_firmware_update_info`(`user_id`, `uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_firmware_language_file_user_id_uuid` ON `firmware_language_file` (`user_id`, `uuid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `firmware_subcomponent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `version` TEXT NOT NULL, FOREIGN KEY(`user_id`, `uuid`) REFERENCES `device_firmware_update_info`(`user_id`, `uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_firmware_subcomponent_user_id_uuid` ON `firmware_subcomponent` (`user_id`, `uuid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_settings` (`user_id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `settings` BLOB NOT NULL, PRIMARY KEY(`user_id`, `uuid`), FOREIGN KEY(`user_id`, `uuid`) REFERENCES `device`(`user_id`, `uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_device_settings_user_id_uuid` ON `device_settings` (`user_id`, `uuid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ble_device_info` (`user_id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `paired` TEXT NOT NULL, `last_modified` TEXT NOT NULL, `manufacturer` TEXT NOT NULL, `deleted_timestamp` TEXT, `mac_address` TEXT, `mac_type` TEXT, `device_id` TEXT, `name` TEXT, `battery_level` INTEGER, `manufacturer_name` TEXT, `model_name` TEXT, `peer_ltk` TEXT, `peer_irk` TEXT, `peer_csrk` TEXT, `peer_rand` TEXT, `peer_ediv` INTEGER, `encr_key_size` INTEGER, `distributed_keys_bitmask` INTEGER, `authenticated` INTEGER, `sensor_location` TEXT, `obsolete_device_version` TEXT, `secondary_software_version` TEXT, `serial_number` TEXT, `local_ltk` TEXT, `local_rand` TEXT, `local_ediv` INTEGER, `device_appearance` TEXT, `part_of_distributed_power_system` INTEGER, `hardware_code` TEXT, `device_version` TEXT, `connection_features` TEXT, `system_id` TEXT, PRIMARY KEY(`user_id`, `uuid`), FOREIGN KEY(`user_id`, `uuid`) REFERENCES `device`(`user_id`, `uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ble_device_features` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `feature` TEXT NOT NULL, FOREIGN KEY(`user_id`, `uuid`) REFERENCES `ble_device_info`(`user_id`, `uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ble_device_features_user_id_uuid` ON `ble_device_features` (`user_id`, `uuid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ble_service` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `service_uuid` TEXT NOT NULL, `device_uuid` TEXT NOT NULL, FOREIGN KEY(`user_id`, `device_uuid`) REFERENCES `ble_device_info`(`user_id`, `uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ble_service_user_id_device_uuid` ON `ble_service` (`user_id`, `device_uuid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ble_user_data` (`id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `user_index` INTEGER NOT NULL, `device_user_index` INTEGER NOT NULL, `consent` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`user_id`, `uuid`) REFERENCES `ble_device_info`(`user_id`, `uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ble_user_data_user_id_uuid` ON `ble_user_data` (`user_id`, `uuid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ble_device_subcomponent_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `obsolete_required_version` TEXT, `version` TEXT, FOREIGN KEY(`user_id`, `uuid`) REFERENCES `ble_device_info`(`user_id`, `uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ble_device_subcomponent_info_user_id_uuid` ON `ble_device_subcomponent_info` (`user_id`, `uuid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ble_characteristic` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `service_id` INTEGER NOT NULL, `handle` INTEGER NOT NULL, `type` TEXT NOT NULL, FOREIGN KEY(`service_id`) REFERENCES `ble_service`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ble_characteristic_service_id` ON `ble_characteristic` (`service_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `partners` (`user_id` INTEGER NOT NULL, `partner_name` TEXT NOT NULL, `connected` INTEGER NOT NULL, `new_features_available` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `partner_name`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `health_connect_sync_info` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `version` INTEGER NOT NULL, `user_id` INTEGER, `last_modified` TEXT NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`id`, `type`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `health_connect_settings` (`user_id` INTEGER NOT NULL, `is_enabled` INTEGER NOT NULL, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `adaptive_training_program` (`user_id` INTEGER NOT NULL, `program_identifier` TEXT NOT NULL, `last_period_identifier` TEXT, `last_period_of_previous_program_identifier` TEXT, `preferred_training_days` TEXT NOT NULL, `preferred_rest_days` TEXT NOT NULL, `include_supportive_targets` INTEGER NOT NULL, `program_state` TEXT NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `start_level` TEXT, `end_level` TEXT, `bronze_awards` INTEGER NOT NULL DEFAULT 0, `silver_awards` INTEGER NOT NULL DEFAULT 0, `gold_awards` INTEGER NOT NULL DEFAULT 0, `planned_session_count` INTEGER NOT NULL DEFAULT 0, `actual_session_count` INTEGER NOT NULL DEFAULT 0, `total_distance_meters` REAL NOT NULL DEFAULT 0.0, `total_duration_hours` REAL NOT NULL DEFAULT 0.0, `total_calories` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`program_identifier`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `adaptive_training_program_period` (`user_id` INTEGER NOT NULL, `period_identifier` TEXT NOT NULL, `program_identifier` TEXT NOT NULL, `period_state` TEXT NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `level` TEXT NOT NULL, `award_type` TEXT, `reward_points` INTEGER, `feedback_identifiers` TEXT NOT NULL, `previous_period_identifier` TEXT, `planned_zone_5_duration_seconds` INTEGER NOT NULL, `actual_zone_5_duration_seconds` INTEGER NOT NULL, `planned_zone_4_duration_seconds` INTEGER NOT NULL, `actual_zone_4_duration_seconds` INTEGER NOT NULL, `planned_zone_3_duration_seconds` INTEGER NOT NULL, `actual_zone_3_duration_seconds` INTEGER NOT NULL, `planned_zone_2_duration_seconds` INTEGER NOT NULL, `actual_zone_2_duration_seconds` INTEGER NOT NULL, `planned_zone_1_duration_seconds` INTEGER NOT NULL, `actual_zone_1_duration_seconds` INTEGER NOT NULL, `planned_cardio_session_count` INTEGER NOT NULL, `actual_cardio_session_count` INTEGER NOT NULL, `planned_strength_session_count` INTEGER NOT NULL, `actual_strength_session_count` INTEGER NOT NULL, `planned_supportive_session_count` INTEGER NOT NULL, `actual_supportive_session_count` INTEGER NOT NULL, `planned_session_count` INTEGER NOT NULL DEFAULT 0, `actual_session_count` INTEGER NOT NULL DEFAULT 0, `total_distance_meters` REAL NOT NULL DEFAULT 0.0, `total_duration_hours` REAL NOT NULL DEFAULT 0.0, `total_calories` INTEGER NOT NULL DEFAULT 0, `points_interpretation_ids` TEXT DEFAULT NULL, PRIMARY KEY(`start_date`, `user_id`), FOREIGN KEY(`program_identifier`) REFERENCES `adaptive_training_program`(`program_identifier`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_adaptive_training_program_period_user_id_start_date` ON `adaptive_training_program_period` (`user_id`, `start_date`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `adaptive_training_program_week` (`user_id` INTEGER NOT NULL, `week_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `period_identifier` TEXT NOT NULL, `period_start_date` TEXT NOT NULL, `week_number` INTEGER NOT NULL, `level` TEXT NOT NULL, `award_type` TEXT, `reward_points` INTEGER, `feedback_identifiers` TEXT NOT NULL, `planned_zone_5_duration_seconds` INTEGER NOT NULL, `actual_zone_5_duration_seconds` INTEGER NOT NULL, `planned_zone_4_duration_seconds` INTEGER NOT NULL, `actual_zone_4_duration_seconds` INTEGER NOT NULL, `planned_zone_3_duration_seconds` INTEGER NOT NULL, `actual_zone_3_duration_seconds` INTEGER NOT NULL, `planned_zone_2_duration_seconds` INTEGER NOT NULL, `actual_zone_2_duration_seconds` INTEGER NOT NULL, `planned_zone_1_duration_seconds` INTEGER NOT NULL, `actual_zone_1_duration_seconds` INTEGER NOT NULL, `planned_cardio_session_count` INTEGER NOT NULL, `actual_cardio_session_count` INTEGER NOT NULL, `planned_strength_session_count` INTEGER NOT NULL, `actual_strength_session_count` INTEGER NOT NULL, `planned_supportive_session_count` INTEGER NOT NULL, `actual_supportive_session_count` INTEGER NOT NULL, `planned_session_count` INTEGER NOT NULL DEFAULT 0, `actual_session_count` INTEGER NOT NULL DEFAULT 0, `total_distance_meters` REAL NOT NULL DEFAULT 0.0, `total_duration_hours` REAL NOT NULL DEFAULT 0.0, `total_calories` INTEGER NOT NULL DEFAULT 0, `points_interpretation_ids` TEXT DEFAULT NULL, FOREIGN KEY(`user_id`, `period_start_date`) REFERENCES `adaptive_training_program_period`(`user_id`, `start_date`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_adaptive_training_program_week_user_id_period_identifier_week_number` ON `adaptive_training_program_week` (`user_id`, `period_identifier`, `week_number`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `adaptive_training_program_target` (`user_id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `calendar_target_id` INTEGER NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `period_identifier` TEXT NOT NULL, `period_start_date` TEXT NOT NULL, `week_number` INTEGER NOT NULL, `category` TEXT NOT NULL, `name` TEXT NOT NULL, `duration_millis` INTEGER NOT NULL, `done` INTEGER NOT NULL, `alternative` TEXT NOT NULL, `alternative_for` TEXT NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`user_id`, `period_identifier`, `week_number`) REFERENCES `adaptive_training_program_week`(`user_id`, `period_identifier`, `week_number`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_adaptive_training_program_target_user_id_uuid` ON `adaptive_training_program_target` (`user_id`, `uuid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`user_id` INTEGER NOT NULL, `notification_type` TEXT NOT NULL, `notification_date_time` TEXT NOT NULL, `notification_intent_parameter` TEXT NOT NULL, `expiration_date` TEXT, `is_shown` INTEGER NOT NULL, `is_new` INTEGER NOT NULL, `is_read` INTEGER NOT NULL, `message_type` TEXT DEFAULT NULL, `title_text` TEXT DEFAULT NULL, `body_text` TEXT DEFAULT NULL, `id` TEXT DEFAULT NULL, `actions` TEXT DEFAULT NULL, PRIMARY KEY(`user_id`, `notification_date_time`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `notification_setting` (`user_id` INTEGER NOT NULL, `notification_type` TEXT NOT NULL, `is_enabled` INTEGER NOT NULL, PRIMARY KEY(`notification_type`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_battery_notification` (`notification_room_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `device_uuid` TEXT NOT NULL, `notification_type` INTEGER NOT NULL, `notification_timestamp` INTEGER NOT NULL, `device_name` TEXT NOT NULL, `battery_percent` INTEGER NOT NULL, `is_notification_dismissed` INTEGER NOT NULL, FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_device_battery_notification_user_id` ON `device_battery_notification` (`user_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `find_my_phone_settings` (`user_id` INTEGER NOT NULL, `find_my_phone_enabled` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `find_my_device_settings` (`user_id` INTEGER NOT NULL, `device_uuid` TEXT NOT NULL, `find_my_device_enabled` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `device_uuid`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_profile` (`user_id` INTEGER NOT NULL, `first_name` TEXT, `last_name` TEXT, `motto` TEXT, `user_image_url` TEXT, `user_image_path` TEXT, `user_image_upload_failed` INTEGER, `country_code` TEXT, `city` TEXT, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_capability` (`user_id` INTEGER NOT NULL, `capability` TEXT NOT NULL, `expires_at` TEXT, `is_pending_acknowledgement` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `capability`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_capability_user_id_capability` ON `user_capability` (`user_id`, `capability`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_entitlement_subscription_plan` (`user_id` INTEGER NOT NULL, `purchased_at` TEXT NOT NULL, `expires_at` TEXT NOT NULL, `status` INTEGER NOT NULL, `is_free_trial` INTEGER NOT NULL, `name` TEXT NOT NULL, `store` INTEGER NOT NULL, `duration` TEXT NOT NULL, `product_id` TEXT NOT NULL, PRIMARY KEY(`user_id`, `name`, `purchased_at`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_entitlement_subscription_plan_user_id_name_purchased_at` ON `user_entitlement_subscription_plan` (`user_id`, `name`, `purchased_at`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `inactivity_alert_settings` (`device_uuid` TEXT NOT NULL, `inactivity_alert_enabled` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`device_uuid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `adaptive_training_program_nps_query` (`user_id` INTEGER NOT NULL, `is_short_query_answered` INTEGER NOT NULL, `is_long_query_answered` INTEGER NOT NULL, `is_query_cancelled` INTEGER NOT NULL, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7fefee0d6ebf4eabdd2953bbb441ce26')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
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
        db.execSQL("DROP TABLE IF EXISTS `automatic_samples`");
        db.execSQL("DROP TABLE IF EXISTS `device_automatic_samples`");
        db.execSQL("DROP TABLE IF EXISTS `cardio_load`");
        db.execSQL("DROP TABLE IF EXISTS `executed_syncs_room_entity`");
        db.execSQL("DROP TABLE IF EXISTS `training_session`");
        db.execSQL("DROP TABLE IF EXISTS `fitness_test`");
        db.execSQL("DROP TABLE IF EXISTS `exercise`");
        db.execSQL("DROP TABLE IF EXISTS `my_day_settings`");
        db.execSQL("DROP TABLE IF EXISTS `my_day_data_type_settings`");
        db.execSQL("DROP TABLE IF EXISTS `my_day_on_boarding`");
        db.execSQL("DROP TABLE IF EXISTS `device_cache`");
        db.execSQL("DROP TABLE IF EXISTS `device_cache_identifiers`");
        db.execSQL("DROP TABLE IF EXISTS `blog`");
        db.execSQL("DROP TABLE IF EXISTS `training_recording_data_snapshot_entity`");
        db.execSQL("DROP TABLE IF EXISTS `smart_notification_app`");
        db.execSQL("DROP TABLE IF EXISTS `voice_feedback_settings`");
        db.execSQL("DROP TABLE IF EXISTS `changelog_change`");
        db.execSQL("DROP TABLE IF EXISTS `alertness_period`");
        db.execSQL("DROP TABLE IF EXISTS `circadian_bedtime_period`");
        db.execSQL("DROP TABLE IF EXISTS `user_physical_information`");
        db.execSQL("DROP TABLE IF EXISTS `movement`");
        db.execSQL("DROP TABLE IF EXISTS `user_test_preferences`");
        db.execSQL("DROP TABLE IF EXISTS `sync_preferences`");
        db.execSQL("DROP TABLE IF EXISTS `user_preferences`");
        db.execSQL("DROP TABLE IF EXISTS `daily_activity`");
        db.execSQL("DROP TABLE IF EXISTS `daily_activity_samples`");
        db.execSQL("DROP TABLE IF EXISTS `daily_activity_samples_proto`");
        db.execSQL("DROP TABLE IF EXISTS `inactivity_trigger_info`");
        db.execSQL("DROP TABLE IF EXISTS `sleep_data`");
        db.execSQL("DROP TABLE IF EXISTS `current_user`");
        db.execSQL("DROP TABLE IF EXISTS `sport_profile`");
        db.execSQL("DROP TABLE IF EXISTS `default_sport_profile`");
        db.execSQL("DROP TABLE IF EXISTS `sport_profile_advanced_settings`");
        db.execSQL("DROP TABLE IF EXISTS `sport_profile_metadata`");
        db.execSQL("DROP TABLE IF EXISTS `generic_changelog_data`");
        db.execSQL("DROP TABLE IF EXISTS `changelog_device_sync_window`");
        db.execSQL("DROP TABLE IF EXISTS `device_changelog_entries`");
        db.execSQL("DROP TABLE IF EXISTS `sleep_skin_temperature`");
        db.execSQL("DROP TABLE IF EXISTS `ecg`");
        db.execSQL("DROP TABLE IF EXISTS `spo2`");
        db.execSQL("DROP TABLE IF EXISTS `route`");
        db.execSQL("DROP TABLE IF EXISTS `training_recording_target_entity`");
        db.execSQL("DROP TABLE IF EXISTS `training_target_sequence_entity`");
        db.execSQL("DROP TABLE IF EXISTS `target_recording_snapshot`");
        db.execSQL("DROP TABLE IF EXISTS `payable_feature`");
        db.execSQL("DROP TABLE IF EXISTS `device`");
        db.execSQL("DROP TABLE IF EXISTS `device_firmware_update_info`");
        db.execSQL("DROP TABLE IF EXISTS `firmware_language_file`");
        db.execSQL("DROP TABLE IF EXISTS `firmware_subcomponent`");
        db.execSQL("DROP TABLE IF EXISTS `device_settings`");
        db.execSQL("DROP TABLE IF EXISTS `ble_device_info`");
        db.execSQL("DROP TABLE IF EXISTS `ble_device_features`");
        db.execSQL("DROP TABLE IF EXISTS `ble_service`");
        db.execSQL("DROP TABLE IF EXISTS `ble_user_data`");
        db.execSQL("DROP TABLE IF EXISTS `ble_device_subcomponent_info`");
        db.execSQL("DROP TABLE IF EXISTS `ble_characteristic`");
        db.execSQL("DROP TABLE IF EXISTS `partners`");
        db.execSQL("DROP TABLE IF EXISTS `health_connect_sync_info`");
        db.execSQL("DROP TABLE IF EXISTS `health_connect_settings`");
        db.execSQL("DROP TABLE IF EXISTS `adaptive_training_program`");
        db.execSQL("DROP TABLE IF EXISTS `adaptive_training_program_period`");
        db.execSQL("DROP TABLE IF EXISTS `adaptive_training_program_week`");
        db.execSQL("DROP TABLE IF EXISTS `adaptive_training_program_target`");
        db.execSQL("DROP TABLE IF EXISTS `notification`");
        db.execSQL("DROP TABLE IF EXISTS `notification_setting`");
        db.execSQL("DROP TABLE IF EXISTS `device_battery_notification`");
        db.execSQL("DROP TABLE IF EXISTS `find_my_phone_settings`");
        db.execSQL("DROP TABLE IF EXISTS `find_my_device_settings`");
        db.execSQL("DROP TABLE IF EXISTS `user_profile`");
        db.execSQL("DROP TABLE IF EXISTS `user_capability`");
        db.execSQL("DROP TABLE IF EXISTS `user_entitlement_subscription_plan`");
        db.execSQL("DROP TABLE IF EXISTS `inactivity_alert_settings`");
        db.execSQL("DROP TABLE IF EXISTS `adaptive_training_program_nps_query`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(2);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("unique_client_id", new TableInfo.Column("unique_client_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(db, "user");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user.\n Expected:\n" + _infoUser + "\n Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsWeeklyAward = new HashMap<String, TableInfo.Column>(6);
        _columnsWeeklyAward.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeeklyAward.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeeklyAward.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeeklyAward.put("last_modified", new TableInfo.Column("last_modified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeeklyAward.put("identifier", new TableInfo.Column("identifier", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeeklyAward.put("weekly_award_proto", new TableInfo.Column("weekly_award_proto", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeeklyAward = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysWeeklyAward.add(new TableInfo.ForeignKey("user", "NO ACTION", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesWeeklyAward = new HashSet<TableInfo.Index>(1);
        _indicesWeeklyAward.add(new TableInfo.Index("index_weekly_award_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoWeeklyAward = new TableInfo("weekly_award", _columnsWeeklyAward, _foreignKeysWeeklyAward, _indicesWeeklyAward);
        final TableInfo _existingWeeklyAward = TableInfo.read(db, "weekly_award");
        if (!_infoWeeklyAward.equals(_existingWeeklyAward)) {
          return new RoomOpenHelper.ValidationResult(false, "weekly_award.\n Expected:\n" + _infoWeeklyAward + "\n Found:\n" + _existingWeeklyAward);
        }
        final HashMap<String, TableInfo.Column> _columnsEventAward = new HashMap<String, TableInfo.Column>(6);
        _columnsEventAward.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventAward.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventAward.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventAward.put("last_modified", new TableInfo.Column("last_modified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventAward.put("identifier", new TableInfo.Column("identifier", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventAward.put("event_award_proto", new TableInfo.Column("event_award_proto", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventAward = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysEventAward.add(new TableInfo.ForeignKey("user", "NO ACTION", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesEventAward = new HashSet<TableInfo.Index>(1);
        _indicesEventAward.add(new TableInfo.Index("index_event_award_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoEventAward = new TableInfo("event_award", _columnsEventAward, _foreignKeysEventAward, _indicesEventAward);
        final TableInfo _existingEventAward = TableInfo.read(db, "event_award");
        if (!_infoEventAward.equals(_existingEventAward)) {
          return new RoomOpenHelper.ValidationResult(false, "event_award.\n Expected:\n" + _infoEventAward + "\n Found:\n" + _existingEventAward);
        }
        final HashMap<String, TableInfo.Column> _columnsDailyActivityGoal = new HashMap<String, TableInfo.Column>(4);
        _columnsDailyActivityGoal.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyActivityGoal.put("last_modified", new TableInfo.Column("last_modified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyActivityGoal.put("daily_activity_met_min_goal", new TableInfo.Column("daily_activity_met_min_goal", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyActivityGoal.put("daily_activity_proto", new TableInfo.Column("daily_activity_proto", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyActivityGoal = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDailyActivityGoal.add(new TableInfo.ForeignKey("user", "NO ACTION", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDailyActivityGoal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyActivityGoal = new TableInfo("daily_activity_goal", _columnsDailyActivityGoal, _foreignKeysDailyActivityGoal, _indicesDailyActivityGoal);
        final TableInfo _existingDailyActivityGoal = TableInfo.read(db, "daily_activity_goal");
        if (!_infoDailyActivityGoal.equals(_existingDailyActivityGoal)) {
          return new RoomOpenHelper.ValidationResult(false, "daily_activity_goal.\n Expected:\n" + _infoDailyActivityGoal + "\n Found:\n" + _existingDailyActivityGoal);
        }
        final HashMap<String, TableInfo.Column> _columnsHypnogram = new HashMap<String, TableInfo.Column>(7);
        _columnsHypnogram.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHypnogram.put("ecosystem_id", new TableInfo.Column("ecosystem_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHypnogram.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHypnogram.put("last_modified", new TableInfo.Column("last_modified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHypnogram.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHypnogram.put("sleep_analysis_result_proto_bytes", new TableInfo.Column("sleep_analysis_result_proto_bytes", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHypnogram.put("identifier_proto_bytes", new TableInfo.Column("identifier_proto_bytes", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHypnogram = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysHypnogram.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesHypnogram = new HashSet<TableInfo.Index>(1);
        _indicesHypnogram.add(new TableInfo.Index("index_hypnogram_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoHypnogram = new TableInfo("hypnogram", _columnsHypnogram, _foreignKeysHypnogram, _indicesHypnogram);
        final TableInfo _existingHypnogram = TableInfo.read(db, "hypnogram");
        if (!_infoHypnogram.equals(_existingHypnogram)) {
          return new RoomOpenHelper.ValidationResult(false, "hypnogram.\n Expected:\n" + _infoHypnogram + "\n Found:\n" + _existingHypnogram);
        }
        final HashMap<String, TableInfo.Column> _columnsSleepScore = new HashMap<String, TableInfo.Column>(7);
        _columnsSleepScore.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepScore.put("ecosystem_id", new TableInfo.Column("ecosystem_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepScore.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepScore.put("last_modified", new TableInfo.Column("last_modified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepScore.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepScore.put("sleep_score_proto_bytes", new TableInfo.Column("sleep_score_proto_bytes", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepScore.put("identifier_proto_bytes", new TableInfo.Column("identifier_proto_bytes", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSleepScore = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSleepScore.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSleepScore = new HashSet<TableInfo.Index>(1);
        _indicesSleepScore.add(new TableInfo.Index("index_sleep_score_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoSleepScore = new TableInfo("sleep_score", _columnsSleepScore, _foreignKeysSleepScore, _indicesSleepScore);
        final TableInfo _existingSleepScore = TableInfo.read(db, "sleep_score");
        if (!_infoSleepScore.equals(_existingSleepScore)) {
          return new RoomOpenHelper.ValidationResult(false, "sleep_score.\n Expected:\n" + _infoSleepScore + "\n Found:\n" + _existingSleepScore);
        }
        final HashMap<String, TableInfo.Column> _columnsDetailedSleepData = new HashMap<String, TableInfo.Column>(59);
        _columnsDetailedSleepData.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("recording_device_model", new TableInfo.Column("recording_device_model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("phases", new TableInfo.Column("phases", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("durations", new TableInfo.Column("durations", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("start_times", new TableInfo.Column("start_times", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("phases_for_ui", new TableInfo.Column("phases_for_ui", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("durations_for_ui", new TableInfo.Column("durations_for_ui", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("start_times_for_ui", new TableInfo.Column("start_times_for_ui", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("sleep_start_time_ms", new TableInfo.Column("sleep_start_time_ms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("sleep_end_time_ms", new TableInfo.Column("sleep_end_time_ms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("original_start_time_ms", new TableInfo.Column("original_start_time_ms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("original_end_time_ms", new TableInfo.Column("original_end_time_ms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("timezone_offset_minutes", new TableInfo.Column("timezone_offset_minutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("sleep_duration", new TableInfo.Column("sleep_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("sleep_goal", new TableInfo.Column("sleep_goal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("sleep_quality_rate", new TableInfo.Column("sleep_quality_rate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("sleep_start_offset", new TableInfo.Column("sleep_start_offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("sleep_end_offset", new TableInfo.Column("sleep_end_offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("sleep_cycles_count", new TableInfo.Column("sleep_cycles_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("sleep_continuity", new TableInfo.Column("sleep_continuity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("sleep_continuity_index_class", new TableInfo.Column("sleep_continuity_index_class", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("sleep_feedback_index", new TableInfo.Column("sleep_feedback_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("sleep_span", new TableInfo.Column("sleep_span", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("time_slept_duration", new TableInfo.Column("time_slept_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("interruptions_duration", new TableInfo.Column("interruptions_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("light_sleep_duration", new TableInfo.Column("light_sleep_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("rem_sleep_duration", new TableInfo.Column("rem_sleep_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("deep_sleep_duration", new TableInfo.Column("deep_sleep_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("unknown_sleep_duration", new TableInfo.Column("unknown_sleep_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("sleep_score", new TableInfo.Column("sleep_score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("sleep_score_baseline", new TableInfo.Column("sleep_score_baseline", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("score_rate", new TableInfo.Column("score_rate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("score_sleep_time_baseline", new TableInfo.Column("score_sleep_time_baseline", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("sleep_time_average", new TableInfo.Column("sleep_time_average", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("long_interruptions_duration", new TableInfo.Column("long_interruptions_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("score_time_long_interruptions", new TableInfo.Column("score_time_long_interruptions", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("score_time_long_interruptions_baseline", new TableInfo.Column("score_time_long_interruptions_baseline", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("sleep_time_long_interruptions_average", new TableInfo.Column("sleep_time_long_interruptions_average", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("score_continuity", new TableInfo.Column("score_continuity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("score_continuity_baseline", new TableInfo.Column("score_continuity_baseline", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("sleep_continuity_average", new TableInfo.Column("sleep_continuity_average", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("score_efficiency", new TableInfo.Column("score_efficiency", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("score_efficiency_baseline", new TableInfo.Column("score_efficiency_baseline", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("sleep_efficiency", new TableInfo.Column("sleep_efficiency", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("sleep_efficiency_average", new TableInfo.Column("sleep_efficiency_average", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("score_group_duration", new TableInfo.Column("score_group_duration", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("score_group_solidity", new TableInfo.Column("score_group_solidity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("score_group_solidity_baseline", new TableInfo.Column("score_group_solidity_baseline", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("score_group_refresh", new TableInfo.Column("score_group_refresh", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("score_group_refresh_baseline", new TableInfo.Column("score_group_refresh_baseline", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("score_rem", new TableInfo.Column("score_rem", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("score_rem_baseline", new TableInfo.Column("score_rem_baseline", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("score_rem_percent_average", new TableInfo.Column("score_rem_percent_average", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("score_n3", new TableInfo.Column("score_n3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("score_n3_baseline", new TableInfo.Column("score_n3_baseline", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("score_n3_percent_average", new TableInfo.Column("score_n3_percent_average", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("sleep_analysis_result_last_modified_millis", new TableInfo.Column("sleep_analysis_result_last_modified_millis", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailedSleepData.put("sleep_score_last_modified_millis", new TableInfo.Column("sleep_score_last_modified_millis", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDetailedSleepData = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDetailedSleepData.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDetailedSleepData = new HashSet<TableInfo.Index>(1);
        _indicesDetailedSleepData.add(new TableInfo.Index("index_detailed_sleep_data_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoDetailedSleepData = new TableInfo("detailed_sleep_data", _columnsDetailedSleepData, _foreignKeysDetailedSleepData, _indicesDetailedSleepData);
        final TableInfo _existingDetailedSleepData = TableInfo.read(db, "detailed_sleep_data");
        if (!_infoDetailedSleepData.equals(_existingDetailedSleepData)) {
          return new RoomOpenHelper.ValidationResult(false, "detailed_sleep_data.\n Expected:\n" + _infoDetailedSleepData + "\n Found:\n" + _existingDetailedSleepData);
        }
        final HashMap<String, TableInfo.Column> _columnsSport = new HashMap<String, TableInfo.Column>(10);
        _columnsSport.put("sport_id", new TableInfo.Column("sport_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSport.put("sport_type", new TableInfo.Column("sport_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSport.put("modified", new TableInfo.Column("modified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSport.put("sub_sport_url", new TableInfo.Column("sub_sport_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSport.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSport.put("sub_sport_id", new TableInfo.Column("sub_sport_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSport.put("sport_proto", new TableInfo.Column("sport_proto", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSport.put("img_icon_bytes", new TableInfo.Column("img_icon_bytes", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSport.put("sif_icon_bytes", new TableInfo.Column("sif_icon_bytes", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSport.put("added_locally", new TableInfo.Column("added_locally", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSport = new TableInfo("sport", _columnsSport, _foreignKeysSport, _indicesSport);
        final TableInfo _existingSport = TableInfo.read(db, "sport");
        if (!_infoSport.equals(_existingSport)) {
          return new RoomOpenHelper.ValidationResult(false, "sport.\n Expected:\n" + _infoSport + "\n Found:\n" + _existingSport);
        }
        final HashMap<String, TableInfo.Column> _columnsDeviceSport = new HashMap<String, TableInfo.Column>(6);
        _columnsDeviceSport.put("sport_id", new TableInfo.Column("sport_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSport.put("device_model_name", new TableInfo.Column("device_model_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSport.put("modified", new TableInfo.Column("modified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSport.put("device_sport_proto", new TableInfo.Column("device_sport_proto", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSport.put("device_sport_icon_list", new TableInfo.Column("device_sport_icon_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSport.put("roomId", new TableInfo.Column("roomId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceSport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceSport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceSport = new TableInfo("device_sport", _columnsDeviceSport, _foreignKeysDeviceSport, _indicesDeviceSport);
        final TableInfo _existingDeviceSport = TableInfo.read(db, "device_sport");
        if (!_infoDeviceSport.equals(_existingDeviceSport)) {
          return new RoomOpenHelper.ValidationResult(false, "device_sport.\n Expected:\n" + _infoDeviceSport + "\n Found:\n" + _existingDeviceSport);
        }
        final HashMap<String, TableInfo.Column> _columnsTrainingRecordingSessionEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsTrainingRecordingSessionEntity.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingRecordingSessionEntity.put("training_recording_start_time", new TableInfo.Column("training_recording_start_time", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingRecordingSessionEntity.put("is_session_finished", new TableInfo.Column("is_session_finished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingRecordingSessionEntity.put("sport_id", new TableInfo.Column("sport_id", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrainingRecordingSessionEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTrainingRecordingSessionEntity.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTrainingRecordingSessionEntity = new HashSet<TableInfo.Index>(1);
        _indicesTrainingRecordingSessionEntity.add(new TableInfo.Index("index_training_recording_session_entity_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoTrainingRecordingSessionEntity = new TableInfo("training_recording_session_entity", _columnsTrainingRecordingSessionEntity, _foreignKeysTrainingRecordingSessionEntity, _indicesTrainingRecordingSessionEntity);
        final TableInfo _existingTrainingRecordingSessionEntity = TableInfo.read(db, "training_recording_session_entity");
        if (!_infoTrainingRecordingSessionEntity.equals(_existingTrainingRecordingSessionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "training_recording_session_entity.\n Expected:\n" + _infoTrainingRecordingSessionEntity + "\n Found:\n" + _existingTrainingRecordingSessionEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsAutomaticSamples = new HashMap<String, TableInfo.Column>(5);
        _columnsAutomaticSamples.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutomaticSamples.put("device_uuid", new TableInfo.Column("device_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutomaticSamples.put("date", new TableInfo.Column("date", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutomaticSamples.put("state_hash", new TableInfo.Column("state_hash", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutomaticSamples.put("automatic_samples_proto", new TableInfo.Column("automatic_samples_proto", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAutomaticSamples = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAutomaticSamples.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAutomaticSamples = new HashSet<TableInfo.Index>(1);
        _indicesAutomaticSamples.add(new TableInfo.Index("index_automatic_samples_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoAutomaticSamples = new TableInfo("automatic_samples", _columnsAutomaticSamples, _foreignKeysAutomaticSamples, _indicesAutomaticSamples);
        final TableInfo _existingAutomaticSamples = TableInfo.read(db, "automatic_samples");
        if (!_infoAutomaticSamples.equals(_existingAutomaticSamples)) {
          return new RoomOpenHelper.ValidationResult(false, "automatic_samples.\n Expected:\n" + _infoAutomaticSamples + "\n Found:\n" + _existingAutomaticSamples);
        }
        final HashMap<String, TableInfo.Column> _columnsDeviceAutomaticSamples = new HashMap<String, TableInfo.Column>(5);
        _columnsDeviceAutomaticSamples.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAutomaticSamples.put("device_uuid", new TableInfo.Column("device_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAutomaticSamples.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAutomaticSamples.put("is_synced_to_service", new TableInfo.Column("is_synced_to_service", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAutomaticSamples.put("automatic_samples_proto", new TableInfo.Column("automatic_samples_proto", "BLOB", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceAutomaticSamples = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDeviceAutomaticSamples.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDeviceAutomaticSamples = new HashSet<TableInfo.Index>(1);
        _indicesDeviceAutomaticSamples.add(new TableInfo.Index("index_device_automatic_samples_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoDeviceAutomaticSamples = new TableInfo("device_automatic_samples", _columnsDeviceAutomaticSamples, _foreignKeysDeviceAutomaticSamples, _indicesDeviceAutomaticSamples);
        final TableInfo _existingDeviceAutomaticSamples = TableInfo.read(db, "device_automatic_samples");
        if (!_infoDeviceAutomaticSamples.equals(_existingDeviceAutomaticSamples)) {
          return new RoomOpenHelper.ValidationResult(false, "device_automatic_samples.\n Expected:\n" + _infoDeviceAutomaticSamples + "\n Found:\n" + _existingDeviceAutomaticSamples);
        }
        final HashMap<String, TableInfo.Column> _columnsCardioLoad = new HashMap<String, TableInfo.Column>(8);
        _columnsCardioLoad.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardioLoad.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardioLoad.put("acute", new TableInfo.Column("acute", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardioLoad.put("chronic", new TableInfo.Column("chronic", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardioLoad.put("average_90_days", new TableInfo.Column("average_90_days", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardioLoad.put("validity", new TableInfo.Column("validity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardioLoad.put("last_modified_millis", new TableInfo.Column("last_modified_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardioLoad.put("load_statuses_last_14_days", new TableInfo.Column("load_statuses_last_14_days", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCardioLoad = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCardioLoad.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCardioLoad = new HashSet<TableInfo.Index>(1);
        _indicesCardioLoad.add(new TableInfo.Index("index_cardio_load_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoCardioLoad = new TableInfo("cardio_load", _columnsCardioLoad, _foreignKeysCardioLoad, _indicesCardioLoad);
        final TableInfo _existingCardioLoad = TableInfo.read(db, "cardio_load");
        if (!_infoCardioLoad.equals(_existingCardioLoad)) {
          return new RoomOpenHelper.ValidationResult(false, "cardio_load.\n Expected:\n" + _infoCardioLoad + "\n Found:\n" + _existingCardioLoad);
        }
        final HashMap<String, TableInfo.Column> _columnsExecutedSyncsRoomEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsExecutedSyncsRoomEntity.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExecutedSyncsRoomEntity.put("polar_feature", new TableInfo.Column("polar_feature", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExecutedSyncsRoomEntity.put("last_sync_executed", new TableInfo.Column("last_sync_executed", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExecutedSyncsRoomEntity.put("from_date", new TableInfo.Column("from_date", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExecutedSyncsRoomEntity.put("to_date", new TableInfo.Column("to_date", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExecutedSyncsRoomEntity.put("executed_device_id", new TableInfo.Column("executed_device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExecutedSyncsRoomEntity.put("sync_type", new TableInfo.Column("sync_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExecutedSyncsRoomEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysExecutedSyncsRoomEntity.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesExecutedSyncsRoomEntity = new HashSet<TableInfo.Index>(1);
        _indicesExecutedSyncsRoomEntity.add(new TableInfo.Index("index_executed_syncs_room_entity_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoExecutedSyncsRoomEntity = new TableInfo("executed_syncs_room_entity", _columnsExecutedSyncsRoomEntity, _foreignKeysExecutedSyncsRoomEntity, _indicesExecutedSyncsRoomEntity);
        final TableInfo _existingExecutedSyncsRoomEntity = TableInfo.read(db, "executed_syncs_room_entity");
        if (!_infoExecutedSyncsRoomEntity.equals(_existingExecutedSyncsRoomEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "executed_syncs_room_entity.\n Expected:\n" + _infoExecutedSyncsRoomEntity + "\n Found:\n" + _existingExecutedSyncsRoomEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsTrainingSession = new HashMap<String, TableInfo.Column>(35);
        _columnsTrainingSession.put("date_time", new TableInfo.Column("date_time", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("ecosystem_id", new TableInfo.Column("ecosystem_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("last_modified", new TableInfo.Column("last_modified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("reference_last_modified", new TableInfo.Column("reference_last_modified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("sync_to_training_computer", new TableInfo.Column("sync_to_training_computer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("is_shared", new TableInfo.Column("is_shared", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("training_session_target_id", new TableInfo.Column("training_session_target_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("duration", new TableInfo.Column("duration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("sport_id", new TableInfo.Column("sport_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("perceived_load", new TableInfo.Column("perceived_load", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("muscle_load", new TableInfo.Column("muscle_load", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("cardio_load", new TableInfo.Column("cardio_load", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("perceived_load_interpretation", new TableInfo.Column("perceived_load_interpretation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("muscle_load_interpretation", new TableInfo.Column("muscle_load_interpretation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("cardio_load_interpretation", new TableInfo.Column("cardio_load_interpretation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("rpe", new TableInfo.Column("rpe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("vo2max", new TableInfo.Column("vo2max", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("ftp", new TableInfo.Column("ftp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("running_test_category", new TableInfo.Column("running_test_category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("walking_test_category", new TableInfo.Column("walking_test_category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("walking_test_fitness_class", new TableInfo.Column("walking_test_fitness_class", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("share_token", new TableInfo.Column("share_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("end_date_time", new TableInfo.Column("end_date_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("is_update_max_hr_dialog_shown", new TableInfo.Column("is_update_max_hr_dialog_shown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("training_session_proto", new TableInfo.Column("training_session_proto", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("identifier_proto", new TableInfo.Column("identifier_proto", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("user_physical_info_proto", new TableInfo.Column("user_physical_info_proto", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("generic_period_proto", new TableInfo.Column("generic_period_proto", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("training_session_target_proto", new TableInfo.Column("training_session_target_proto", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("exercises", new TableInfo.Column("exercises", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("auto_detected", new TableInfo.Column("auto_detected", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("auto_detected_acknowledged", new TableInfo.Column("auto_detected_acknowledged", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingSession.put("auto_detected_sport_changed", new TableInfo.Column("auto_detected_sport_changed", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrainingSession = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTrainingSession.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTrainingSession = new HashSet<TableInfo.Index>(1);
        _indicesTrainingSession.add(new TableInfo.Index("index_training_session_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoTrainingSession = new TableInfo("training_session", _columnsTrainingSession, _foreignKeysTrainingSession, _indicesTrainingSession);
        final TableInfo _existingTrainingSession = TableInfo.read(db, "training_session");
        if (!_infoTrainingSession.equals(_existingTrainingSession)) {
          return new RoomOpenHelper.ValidationResult(false, "training_session.\n Expected:\n" + _infoTrainingSession + "\n Found:\n" + _existingTrainingSession);
        }
        final HashMap<String, TableInfo.Column> _columnsFitnessTest = new HashMap<String, TableInfo.Column>(9);
        _columnsFitnessTest.put("date_time", new TableInfo.Column("date_time", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFitnessTest.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFitnessTest.put("ecosystem_id", new TableInfo.Column("ecosystem_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFitnessTest.put("own_index", new TableInfo.Column("own_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFitnessTest.put("last_modified", new TableInfo.Column("last_modified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFitnessTest.put("should_show_update_VO2_max", new TableInfo.Column("should_show_update_VO2_max", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsFitnessTest.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFitnessTest.put("fitness_test_proto", new TableInfo.Column("fitness_test_proto", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFitnessTest.put("identifier_proto", new TableInfo.Column("identifier_proto", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFitnessTest = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFitnessTest.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFitnessTest = new HashSet<TableInfo.Index>(1);
        _indicesFitnessTest.add(new TableInfo.Index("index_fitness_test_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoFitnessTest = new TableInfo("fitness_test", _columnsFitnessTest, _foreignKeysFitnessTest, _indicesFitnessTest);
        final TableInfo _existingFitnessTest = TableInfo.read(db, "fitness_test");
        if (!_infoFitnessTest.equals(_existingFitnessTest)) {
          return new RoomOpenHelper.ValidationResult(false, "fitness_test.\n Expected:\n" + _infoFitnessTest + "\n Found:\n" + _existingFitnessTest);
        }
        final HashMap<String, TableInfo.Column> _columnsExercise = new HashMap<String, TableInfo.Column>(20);
        _columnsExercise.put("training_session_date_time", new TableInfo.Column("training_session_date_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("exercise_index", new TableInfo.Column("exercise_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("base_proto_path", new TableInfo.Column("base_proto_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("samples_proto_path", new TableInfo.Column("samples_proto_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("statistics_proto_path", new TableInfo.Column("statistics_proto_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("laps_proto_path", new TableInfo.Column("laps_proto_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("auto_laps_proto_path", new TableInfo.Column("auto_laps_proto_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("zones_proto_path", new TableInfo.Column("zones_proto_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("route_samples_proto_path", new TableInfo.Column("route_samples_proto_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("rr_samples_proto_path", new TableInfo.Column("rr_samples_proto_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("phase_repetitions_proto_path", new TableInfo.Column("phase_repetitions_proto_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("swim_samples_proto_path", new TableInfo.Column("swim_samples_proto_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("target_info_proto_path", new TableInfo.Column("target_info_proto_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("trans_route_proto_path", new TableInfo.Column("trans_route_proto_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("trans_samples_proto_path", new TableInfo.Column("trans_samples_proto_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("trans_rr_samples_proto_path", new TableInfo.Column("trans_rr_samples_proto_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("exercise_start_date_time", new TableInfo.Column("exercise_start_date_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("heart_rate_samples", new TableInfo.Column("heart_rate_samples", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("samples_recording_interval_millis", new TableInfo.Column("samples_recording_interval_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("exercise_room_id", new TableInfo.Column("exercise_room_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExercise = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysExercise.add(new TableInfo.ForeignKey("training_session", "CASCADE", "NO ACTION", Arrays.asList("training_session_date_time"), Arrays.asList("date_time")));
        final HashSet<TableInfo.Index> _indicesExercise = new HashSet<TableInfo.Index>(1);
        _indicesExercise.add(new TableInfo.Index("index_exercise_training_session_date_time", false, Arrays.asList("training_session_date_time"), Arrays.asList("ASC")));
        final TableInfo _infoExercise = new TableInfo("exercise", _columnsExercise, _foreignKeysExercise, _indicesExercise);
        final TableInfo _existingExercise = TableInfo.read(db, "exercise");
        if (!_infoExercise.equals(_existingExercise)) {
          return new RoomOpenHelper.ValidationResult(false, "exercise.\n Expected:\n" + _infoExercise + "\n Found:\n" + _existingExercise);
        }
        final HashMap<String, TableInfo.Column> _columnsMyDaySettings = new HashMap<String, TableInfo.Column>(3);
        _columnsMyDaySettings.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyDaySettings.put("sorting_mode", new TableInfo.Column("sorting_mode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyDaySettings.put("timebased_sorting_mode", new TableInfo.Column("timebased_sorting_mode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyDaySettings = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMyDaySettings.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMyDaySettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyDaySettings = new TableInfo("my_day_settings", _columnsMyDaySettings, _foreignKeysMyDaySettings, _indicesMyDaySettings);
        final TableInfo _existingMyDaySettings = TableInfo.read(db, "my_day_settings");
        if (!_infoMyDaySettings.equals(_existingMyDaySettings)) {
          return new RoomOpenHelper.ValidationResult(false, "my_day_settings.\n Expected:\n" + _infoMyDaySettings + "\n Found:\n" + _existingMyDaySettings);
        }
        final HashMap<String, TableInfo.Column> _columnsMyDayDataTypeSettings = new HashMap<String, TableInfo.Column>(4);
        _columnsMyDayDataTypeSettings.put("data_type", new TableInfo.Column("data_type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyDayDataTypeSettings.put("is_data_type_enabled", new TableInfo.Column("is_data_type_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyDayDataTypeSettings.put("sort_index", new TableInfo.Column("sort_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyDayDataTypeSettings.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyDayDataTypeSettings = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMyDayDataTypeSettings.add(new TableInfo.ForeignKey("my_day_settings", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("user_id")));
        final HashSet<TableInfo.Index> _indicesMyDayDataTypeSettings = new HashSet<TableInfo.Index>(1);
        _indicesMyDayDataTypeSettings.add(new TableInfo.Index("index_my_day_data_type_settings_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoMyDayDataTypeSettings = new TableInfo("my_day_data_type_settings", _columnsMyDayDataTypeSettings, _foreignKeysMyDayDataTypeSettings, _indicesMyDayDataTypeSettings);
        final TableInfo _existingMyDayDataTypeSettings = TableInfo.read(db, "my_day_data_type_settings");
        if (!_infoMyDayDataTypeSettings.equals(_existingMyDayDataTypeSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "my_day_data_type_settings.\n Expected:\n" + _infoMyDayDataTypeSettings + "\n Found:\n" + _existingMyDayDataTypeSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsMyDayOnBoarding = new HashMap<String, TableInfo.Column>(3);
        _columnsMyDayOnBoarding.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyDayOnBoarding.put("on_boarding_message_state", new TableInfo.Column("on_boarding_message_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyDayOnBoarding.put("on_boarding_last_modified", new TableInfo.Column("on_boarding_last_modified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyDayOnBoarding = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMyDayOnBoarding.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMyDayOnBoarding = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyDayOnBoarding = new TableInfo("my_day_on_boarding", _columnsMyDayOnBoarding, _foreignKeysMyDayOnBoarding, _indicesMyDayOnBoarding);
        final TableInfo _existingMyDayOnBoarding = TableInfo.read(db, "my_day_on_boarding");
        if (!_infoMyDayOnBoarding.equals(_existingMyDayOnBoarding)) {
          return new RoomOpenHelper.ValidationResult(false, "my_day_on_boarding.\n Expected:\n" + _infoMyDayOnBoarding + "\n Found:\n" + _existingMyDayOnBoarding);
        }
        final HashMap<String, TableInfo.Column> _columnsDeviceCache = new HashMap<String, TableInfo.Column>(3);
        _columnsDeviceCache.put("cid", new TableInfo.Column("cid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceCache.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceCache.put("device_uuid", new TableInfo.Column("device_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceCache = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDeviceCache.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDeviceCache = new HashSet<TableInfo.Index>(2);
        _indicesDeviceCache.add(new TableInfo.Index("index_device_cache_device_uuid", false, Arrays.asList("device_uuid"), Arrays.asList("ASC")));
        _indicesDeviceCache.add(new TableInfo.Index("index_device_cache_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoDeviceCache = new TableInfo("device_cache", _columnsDeviceCache, _foreignKeysDeviceCache, _indicesDeviceCache);
        final TableInfo _existingDeviceCache = TableInfo.read(db, "device_cache");
        if (!_infoDeviceCache.equals(_existingDeviceCache)) {
          return new RoomOpenHelper.ValidationResult(false, "device_cache.\n Expected:\n" + _infoDeviceCache + "\n Found:\n" + _existingDeviceCache);
        }
        final HashMap<String, TableInfo.Column> _columnsDeviceCacheIdentifiers = new HashMap<String, TableInfo.Column>(2);
        _columnsDeviceCacheIdentifiers.put("device_cache_identifier", new TableInfo.Column("device_cache_identifier", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceCacheIdentifiers.put("device_cache_cid", new TableInfo.Column("device_cache_cid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceCacheIdentifiers = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDeviceCacheIdentifiers.add(new TableInfo.ForeignKey("device_cache", "CASCADE", "NO ACTION", Arrays.asList("device_cache_cid"), Arrays.asList("cid")));
        final HashSet<TableInfo.Index> _indicesDeviceCacheIdentifiers = new HashSet<TableInfo.Index>(1);
        _indicesDeviceCacheIdentifiers.add(new TableInfo.Index("index_device_cache_identifiers_device_cache_cid", false, Arrays.asList("device_cache_cid"), Arrays.asList("ASC")));
        final TableInfo _infoDeviceCacheIdentifiers = new TableInfo("device_cache_identifiers", _columnsDeviceCacheIdentifiers, _foreignKeysDeviceCacheIdentifiers, _indicesDeviceCacheIdentifiers);
        final TableInfo _existingDeviceCacheIdentifiers = TableInfo.read(db, "device_cache_identifiers");
        if (!_infoDeviceCacheIdentifiers.equals(_existingDeviceCacheIdentifiers)) {
          return new RoomOpenHelper.ValidationResult(false, "device_cache_identifiers.\n Expected:\n" + _infoDeviceCacheIdentifiers + "\n Found:\n" + _existingDeviceCacheIdentifiers);
        }
        final HashMap<String, TableInfo.Column> _columnsBlog = new HashMap<String, TableInfo.Column>(9);
        _columnsBlog.put("blog_id", new TableInfo.Column("blog_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlog.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlog.put("modified", new TableInfo.Column("modified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlog.put("header", new TableInfo.Column("header", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlog.put("excerpt", new TableInfo.Column("excerpt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlog.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlog.put("image_uri", new TableInfo.Column("image_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlog.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlog.put("is_shown_as_recommended", new TableInfo.Column("is_shown_as_recommended", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlog = new TableInfo("blog", _columnsBlog, _foreignKeysBlog, _indicesBlog);
        final TableInfo _existingBlog = TableInfo.read(db, "blog");
        if (!_infoBlog.equals(_existingBlog)) {
          return new RoomOpenHelper.ValidationResult(false, "blog.\n Expected:\n" + _infoBlog + "\n Found:\n" + _existingBlog);
        }
        final HashMap<String, TableInfo.Column> _columnsTrainingRecordingDataSnapshotEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsTrainingRecordingDataSnapshotEntity.put("save_time", new TableInfo.Column("save_time", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingRecordingDataSnapshotEntity.put("recording_session_start_time", new TableInfo.Column("recording_session_start_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingRecordingDataSnapshotEntity.put("duration_samples", new TableInfo.Column("duration_samples", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingRecordingDataSnapshotEntity.put("distance_samples", new TableInfo.Column("distance_samples", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingRecordingDataSnapshotEntity.put("speed_samples", new TableInfo.Column("speed_samples", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingRecordingDataSnapshotEntity.put("heart_rate_samples", new TableInfo.Column("heart_rate_samples", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingRecordingDataSnapshotEntity.put("location_samples", new TableInfo.Column("location_samples", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingRecordingDataSnapshotEntity.put("accumulated_calories", new TableInfo.Column("accumulated_calories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingRecordingDataSnapshotEntity.put("accumulated_hr_zone_data", new TableInfo.Column("accumulated_hr_zone_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingRecordingDataSnapshotEntity.put("accumulated_speed_zone_data", new TableInfo.Column("accumulated_speed_zone_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingRecordingDataSnapshotEntity.put("temperature_samples", new TableInfo.Column("temperature_samples", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrainingRecordingDataSnapshotEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTrainingRecordingDataSnapshotEntity.add(new TableInfo.ForeignKey("training_recording_session_entity", "CASCADE", "NO ACTION", Arrays.asList("recording_session_start_time"), Arrays.asList("training_recording_start_time")));
        final HashSet<TableInfo.Index> _indicesTrainingRecordingDataSnapshotEntity = new HashSet<TableInfo.Index>(1);
        _indicesTrainingRecordingDataSnapshotEntity.add(new TableInfo.Index("index_training_recording_data_snapshot_entity_recording_session_start_time", false, Arrays.asList("recording_session_start_time"), Arrays.asList("ASC")));
        final TableInfo _infoTrainingRecordingDataSnapshotEntity = new TableInfo("training_recording_data_snapshot_entity", _columnsTrainingRecordingDataSnapshotEntity, _foreignKeysTrainingRecordingDataSnapshotEntity, _indicesTrainingRecordingDataSnapshotEntity);
        final TableInfo _existingTrainingRecordingDataSnapshotEntity = TableInfo.read(db, "training_recording_data_snapshot_entity");
        if (!_infoTrainingRecordingDataSnapshotEntity.equals(_existingTrainingRecordingDataSnapshotEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "training_recording_data_snapshot_entity.\n Expected:\n" + _infoTrainingRecordingDataSnapshotEntity + "\n Found:\n" + _existingTrainingRecordingDataSnapshotEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsSmartNotificationApp = new HashMap<String, TableInfo.Column>(4);
        _columnsSmartNotificationApp.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotificationApp.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotificationApp.put("app_name", new TableInfo.Column("app_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartNotificationApp.put("is_blocked", new TableInfo.Column("is_blocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSmartNotificationApp = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSmartNotificationApp.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSmartNotificationApp = new HashSet<TableInfo.Index>(1);
        _indicesSmartNotificationApp.add(new TableInfo.Index("index_smart_notification_app_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoSmartNotificationApp = new TableInfo("smart_notification_app", _columnsSmartNotificationApp, _foreignKeysSmartNotificationApp, _indicesSmartNotificationApp);
        final TableInfo _existingSmartNotificationApp = TableInfo.read(db, "smart_notification_app");
        if (!_infoSmartNotificationApp.equals(_existingSmartNotificationApp)) {
          return new RoomOpenHelper.ValidationResult(false, "smart_notification_app.\n Expected:\n" + _infoSmartNotificationApp + "\n Found:\n" + _existingSmartNotificationApp);
        }
        final HashMap<String, TableInfo.Column> _columnsVoiceFeedbackSettings = new HashMap<String, TableInfo.Column>(7);
        _columnsVoiceFeedbackSettings.put("source", new TableInfo.Column("source", "TEXT", true, 1, "'DEVICE'", TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceFeedbackSettings.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceFeedbackSettings.put("voice_feedback_on", new TableInfo.Column("voice_feedback_on", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceFeedbackSettings.put("phased_guidance_on", new TableInfo.Column("phased_guidance_on", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceFeedbackSettings.put("laps_on", new TableInfo.Column("laps_on", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceFeedbackSettings.put("training_zones_on", new TableInfo.Column("training_zones_on", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceFeedbackSettings.put("introduction_shown", new TableInfo.Column("introduction_shown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoiceFeedbackSettings = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysVoiceFeedbackSettings.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesVoiceFeedbackSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVoiceFeedbackSettings = new TableInfo("voice_feedback_settings", _columnsVoiceFeedbackSettings, _foreignKeysVoiceFeedbackSettings, _indicesVoiceFeedbackSettings);
        final TableInfo _existingVoiceFeedbackSettings = TableInfo.read(db, "voice_feedback_settings");
        if (!_infoVoiceFeedbackSettings.equals(_existingVoiceFeedbackSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "voice_feedback_settings.\n Expected:\n" + _infoVoiceFeedbackSettings + "\n Found:\n" + _existingVoiceFeedbackSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsChangelogChange = new HashMap<String, TableInfo.Column>(8);
        _columnsChangelogChange.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangelogChange.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangelogChange.put("marker", new TableInfo.Column("marker", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangelogChange.put("domain", new TableInfo.Column("domain", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangelogChange.put("metadata_id", new TableInfo.Column("metadata_id", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChangelogChange.put("change_event", new TableInfo.Column("change_event", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangelogChange.put("synced_to_remote_millis", new TableInfo.Column("synced_to_remote_millis", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsChangelogChange.put("validation_status", new TableInfo.Column("validation_status", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChangelogChange = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysChangelogChange.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesChangelogChange = new HashSet<TableInfo.Index>(1);
        _indicesChangelogChange.add(new TableInfo.Index("index_changelog_change_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoChangelogChange = new TableInfo("changelog_change", _columnsChangelogChange, _foreignKeysChangelogChange, _indicesChangelogChange);
        final TableInfo _existingChangelogChange = TableInfo.read(db, "changelog_change");
        if (!_infoChangelogChange.equals(_existingChangelogChange)) {
          return new RoomOpenHelper.ValidationResult(false, "changelog_change.\n Expected:\n" + _infoChangelogChange + "\n Found:\n" + _existingChangelogChange);
        }
        final HashMap<String, TableInfo.Column> _columnsAlertnessPeriod = new HashMap<String, TableInfo.Column>(19);
        _columnsAlertnessPeriod.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertnessPeriod.put("ecosystem_id", new TableInfo.Column("ecosystem_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertnessPeriod.put("sleep_date", new TableInfo.Column("sleep_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertnessPeriod.put("metadata_start_timestamp_millis", new TableInfo.Column("metadata_start_timestamp_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertnessPeriod.put("data_period_start_millis", new TableInfo.Column("data_period_start_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertnessPeriod.put("data_period_end_millis", new TableInfo.Column("data_period_end_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertnessPeriod.put("last_modified_millis", new TableInfo.Column("last_modified_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertnessPeriod.put("alertness_validity", new TableInfo.Column("alertness_validity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertnessPeriod.put("sleep_inertia", new TableInfo.Column("sleep_inertia", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertnessPeriod.put("grade", new TableInfo.Column("grade", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertnessPeriod.put("grade_type", new TableInfo.Column("grade_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertnessPeriod.put("grade_validity_seconds", new TableInfo.Column("grade_validity_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertnessPeriod.put("grade_classification", new TableInfo.Column("grade_classification", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertnessPeriod.put("hourly_alertness_levels", new TableInfo.Column("hourly_alertness_levels", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertnessPeriod.put("sleep_start_time_ms", new TableInfo.Column("sleep_start_time_ms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertnessPeriod.put("sleep_end_time_ms", new TableInfo.Column("sleep_end_time_ms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertnessPeriod.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertnessPeriod.put("alertness_proto_bytes", new TableInfo.Column("alertness_proto_bytes", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertnessPeriod.put("data_metadata_bytes", new TableInfo.Column("data_metadata_bytes", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlertnessPeriod = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAlertnessPeriod.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAlertnessPeriod = new HashSet<TableInfo.Index>(2);
        _indicesAlertnessPeriod.add(new TableInfo.Index("index_alertness_period_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        _indicesAlertnessPeriod.add(new TableInfo.Index("index_alertness_period_sleep_date_grade_type", true, Arrays.asList("sleep_date", "grade_type"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoAlertnessPeriod = new TableInfo("alertness_period", _columnsAlertnessPeriod, _foreignKeysAlertnessPeriod, _indicesAlertnessPeriod);
        final TableInfo _existingAlertnessPeriod = TableInfo.read(db, "alertness_period");
        if (!_infoAlertnessPeriod.equals(_existingAlertnessPeriod)) {
          return new RoomOpenHelper.ValidationResult(false, "alertness_period.\n Expected:\n" + _infoAlertnessPeriod + "\n Found:\n" + _existingAlertnessPeriod);
        }
        final HashMap<String, TableInfo.Column> _columnsCircadianBedtimePeriod = new HashMap<String, TableInfo.Column>(17);
        _columnsCircadianBedtimePeriod.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircadianBedtimePeriod.put("ecosystem_id", new TableInfo.Column("ecosystem_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircadianBedtimePeriod.put("sleep_date", new TableInfo.Column("sleep_date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircadianBedtimePeriod.put("metadata_start_timestamp_millis", new TableInfo.Column("metadata_start_timestamp_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircadianBedtimePeriod.put("data_period_start_millis", new TableInfo.Column("data_period_start_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircadianBedtimePeriod.put("data_period_end_millis", new TableInfo.Column("data_period_end_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircadianBedtimePeriod.put("last_modified_millis", new TableInfo.Column("last_modified_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircadianBedtimePeriod.put("circadian_bed_time_result_type", new TableInfo.Column("circadian_bed_time_result_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircadianBedtimePeriod.put("circadian_bed_time_start", new TableInfo.Column("circadian_bed_time_start", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircadianBedtimePeriod.put("circadian_bed_time_end", new TableInfo.Column("circadian_bed_time_end", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircadianBedtimePeriod.put("preferred_bed_time", new TableInfo.Column("preferred_bed_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircadianBedtimePeriod.put("preferred_wake_up_time", new TableInfo.Column("preferred_wake_up_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircadianBedtimePeriod.put("sleep_gate_recognizability", new TableInfo.Column("sleep_gate_recognizability", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircadianBedtimePeriod.put("circadian_bedtime_validity", new TableInfo.Column("circadian_bedtime_validity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircadianBedtimePeriod.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircadianBedtimePeriod.put("circadian_bedtime_proto_bytes", new TableInfo.Column("circadian_bedtime_proto_bytes", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircadianBedtimePeriod.put("data_metadata_bytes", new TableInfo.Column("data_metadata_bytes", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCircadianBedtimePeriod = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCircadianBedtimePeriod.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCircadianBedtimePeriod = new HashSet<TableInfo.Index>(1);
        _indicesCircadianBedtimePeriod.add(new TableInfo.Index("index_circadian_bedtime_period_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoCircadianBedtimePeriod = new TableInfo("circadian_bedtime_period", _columnsCircadianBedtimePeriod, _foreignKeysCircadianBedtimePeriod, _indicesCircadianBedtimePeriod);
        final TableInfo _existingCircadianBedtimePeriod = TableInfo.read(db, "circadian_bedtime_period");
        if (!_infoCircadianBedtimePeriod.equals(_existingCircadianBedtimePeriod)) {
          return new RoomOpenHelper.ValidationResult(false, "circadian_bedtime_period.\n Expected:\n" + _infoCircadianBedtimePeriod + "\n Found:\n" + _existingCircadianBedtimePeriod);
        }
        final HashMap<String, TableInfo.Column> _columnsUserPhysicalInformation = new HashMap<String, TableInfo.Column>(2);
        _columnsUserPhysicalInformation.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPhysicalInformation.put("proto_bytes", new TableInfo.Column("proto_bytes", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserPhysicalInformation = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysUserPhysicalInformation.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesUserPhysicalInformation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserPhysicalInformation = new TableInfo("user_physical_information", _columnsUserPhysicalInformation, _foreignKeysUserPhysicalInformation, _indicesUserPhysicalInformation);
        final TableInfo _existingUserPhysicalInformation = TableInfo.read(db, "user_physical_information");
        if (!_infoUserPhysicalInformation.equals(_existingUserPhysicalInformation)) {
          return new RoomOpenHelper.ValidationResult(false, "user_physical_information.\n Expected:\n" + _infoUserPhysicalInformation + "\n Found:\n" + _existingUserPhysicalInformation);
        }
        final HashMap<String, TableInfo.Column> _columnsMovement = new HashMap<String, TableInfo.Column>(4);
        _columnsMovement.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovement.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovement.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovement.put("movement_proto", new TableInfo.Column("movement_proto", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMovement = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMovement.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMovement = new HashSet<TableInfo.Index>(1);
        _indicesMovement.add(new TableInfo.Index("index_movement_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoMovement = new TableInfo("movement", _columnsMovement, _foreignKeysMovement, _indicesMovement);
        final TableInfo _existingMovement = TableInfo.read(db, "movement");
        if (!_infoMovement.equals(_existingMovement)) {
          return new RoomOpenHelper.ValidationResult(false, "movement.\n Expected:\n" + _infoMovement + "\n Found:\n" + _existingMovement);
        }
        final HashMap<String, TableInfo.Column> _columnsUserTestPreferences = new HashMap<String, TableInfo.Column>(2);
        _columnsUserTestPreferences.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTestPreferences.put("proto_bytes", new TableInfo.Column("proto_bytes", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserTestPreferences = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysUserTestPreferences.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesUserTestPreferences = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserTestPreferences = new TableInfo("user_test_preferences", _columnsUserTestPreferences, _foreignKeysUserTestPreferences, _indicesUserTestPreferences);
        final TableInfo _existingUserTestPreferences = TableInfo.read(db, "user_test_preferences");
        if (!_infoUserTestPreferences.equals(_existingUserTestPreferences)) {
          return new RoomOpenHelper.ValidationResult(false, "user_test_preferences.\n Expected:\n" + _infoUserTestPreferences + "\n Found:\n" + _existingUserTestPreferences);
        }
        final HashMap<String, TableInfo.Column> _columnsSyncPreferences = new HashMap<String, TableInfo.Column>(3);
        _columnsSyncPreferences.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncPreferences.put("training_sessions_synced_to", new TableInfo.Column("training_sessions_synced_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncPreferences.put("fitness_tests_synced_to", new TableInfo.Column("fitness_tests_synced_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncPreferences = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSyncPreferences.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSyncPreferences = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncPreferences = new TableInfo("sync_preferences", _columnsSyncPreferences, _foreignKeysSyncPreferences, _indicesSyncPreferences);
        final TableInfo _existingSyncPreferences = TableInfo.read(db, "sync_preferences");
        if (!_infoSyncPreferences.equals(_existingSyncPreferences)) {
          return new RoomOpenHelper.ValidationResult(false, "sync_preferences.\n Expected:\n" + _infoSyncPreferences + "\n Found:\n" + _existingSyncPreferences);
        }
        final HashMap<String, TableInfo.Column> _columnsUserPreferences = new HashMap<String, TableInfo.Column>(6);
        _columnsUserPreferences.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPreferences.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPreferences.put("use_imperial_units", new TableInfo.Column("use_imperial_units", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPreferences.put("start_day_of_week", new TableInfo.Column("start_day_of_week", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPreferences.put("use_twelve_hour_time_format", new TableInfo.Column("use_twelve_hour_time_format", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPreferences.put("proto_bytes", new TableInfo.Column("proto_bytes", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserPreferences = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysUserPreferences.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesUserPreferences = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserPreferences = new TableInfo("user_preferences", _columnsUserPreferences, _foreignKeysUserPreferences, _indicesUserPreferences);
        final TableInfo _existingUserPreferences = TableInfo.read(db, "user_preferences");
        if (!_infoUserPreferences.equals(_existingUserPreferences)) {
          return new RoomOpenHelper.ValidationResult(false, "user_preferences.\n Expected:\n" + _infoUserPreferences + "\n Found:\n" + _existingUserPreferences);
        }
        final HashMap<String, TableInfo.Column> _columnsDailyActivity = new HashMap<String, TableInfo.Column>(12);
        _columnsDailyActivity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyActivity.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyActivity.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyActivity.put("activity_goal", new TableInfo.Column("activity_goal", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyActivity.put("met_samples", new TableInfo.Column("met_samples", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyActivity.put("met_samples_source", new TableInfo.Column("met_samples_source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyActivity.put("activity_classes", new TableInfo.Column("activity_classes", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyActivity.put("step_samples", new TableInfo.Column("step_samples", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyActivity.put("last_met_sample_index", new TableInfo.Column("last_met_sample_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyActivity.put("last_activity_class_index", new TableInfo.Column("last_activity_class_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyActivity.put("last_modified", new TableInfo.Column("last_modified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyActivity.put("device_uuid", new TableInfo.Column("device_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyActivity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDailyActivity.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDailyActivity = new HashSet<TableInfo.Index>(1);
        _indicesDailyActivity.add(new TableInfo.Index("index_daily_activity_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoDailyActivity = new TableInfo("daily_activity", _columnsDailyActivity, _foreignKeysDailyActivity, _indicesDailyActivity);
        final TableInfo _existingDailyActivity = TableInfo.read(db, "daily_activity");
        if (!_infoDailyActivity.equals(_existingDailyActivity)) {
          return new RoomOpenHelper.ValidationResult(false, "daily_activity.\n Expected:\n" + _infoDailyActivity + "\n Found:\n" + _existingDailyActivity);
        }
        final HashMap<String, TableInfo.Column> _columnsDailyActivitySamples = new HashMap<String, TableInfo.Column>(5);
        _columnsDailyActivitySamples.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyActivitySamples.put("date", new TableInfo.Column("date", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyActivitySamples.put("identifier_proto_bytes", new TableInfo.Column("identifier_proto_bytes", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyActivitySamples.put("last_modified", new TableInfo.Column("last_modified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyActivitySamples.put("ecosystem_id", new TableInfo.Column("ecosystem_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyActivitySamples = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDailyActivitySamples.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDailyActivitySamples = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyActivitySamples = new TableInfo("daily_activity_samples", _columnsDailyActivitySamples, _foreignKeysDailyActivitySamples, _indicesDailyActivitySamples);
        final TableInfo _existingDailyActivitySamples = TableInfo.read(db, "daily_activity_samples");
        if (!_infoDailyActivitySamples.equals(_existingDailyActivitySamples)) {
          return new RoomOpenHelper.ValidationResult(false, "daily_activity_samples.\n Expected:\n" + _infoDailyActivitySamples + "\n Found:\n" + _existingDailyActivitySamples);
        }
        final HashMap<String, TableInfo.Column> _columnsDailyActivitySamplesProto = new HashMap<String, TableInfo.Column>(5);
        _columnsDailyActivitySamplesProto.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyActivitySamplesProto.put("date", new TableInfo.Column("date", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyActivitySamplesProto.put("number", new TableInfo.Column("number", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyActivitySamplesProto.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyActivitySamplesProto.put("proto_bytes", new TableInfo.Column("proto_bytes", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyActivitySamplesProto = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDailyActivitySamplesProto.add(new TableInfo.ForeignKey("daily_activity_samples", "CASCADE", "NO ACTION", Arrays.asList("user_id", "date"), Arrays.asList("user_id", "date")));
        final HashSet<TableInfo.Index> _indicesDailyActivitySamplesProto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyActivitySamplesProto = new TableInfo("daily_activity_samples_proto", _columnsDailyActivitySamplesProto, _foreignKeysDailyActivitySamplesProto, _indicesDailyActivitySamplesProto);
        final TableInfo _existingDailyActivitySamplesProto = TableInfo.read(db, "daily_activity_samples_proto");
        if (!_infoDailyActivitySamplesProto.equals(_existingDailyActivitySamplesProto)) {
          return new RoomOpenHelper.ValidationResult(false, "daily_activity_samples_proto.\n Expected:\n" + _infoDailyActivitySamplesProto + "\n Found:\n" + _existingDailyActivitySamplesProto);
        }
        final HashMap<String, TableInfo.Column> _columnsInactivityTriggerInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsInactivityTriggerInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInactivityTriggerInfo.put("activity", new TableInfo.Column("activity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInactivityTriggerInfo.put("seconds", new TableInfo.Column("seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInactivityTriggerInfo = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysInactivityTriggerInfo.add(new TableInfo.ForeignKey("daily_activity", "CASCADE", "NO ACTION", Arrays.asList("activity"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesInactivityTriggerInfo = new HashSet<TableInfo.Index>(1);
        _indicesInactivityTriggerInfo.add(new TableInfo.Index("index_inactivity_trigger_info_activity", false, Arrays.asList("activity"), Arrays.asList("ASC")));
        final TableInfo _infoInactivityTriggerInfo = new TableInfo("inactivity_trigger_info", _columnsInactivityTriggerInfo, _foreignKeysInactivityTriggerInfo, _indicesInactivityTriggerInfo);
        final TableInfo _existingInactivityTriggerInfo = TableInfo.read(db, "inactivity_trigger_info");
        if (!_infoInactivityTriggerInfo.equals(_existingInactivityTriggerInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "inactivity_trigger_info.\n Expected:\n" + _infoInactivityTriggerInfo + "\n Found:\n" + _existingInactivityTriggerInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsSleepData = new HashMap<String, TableInfo.Column>(6);
        _columnsSleepData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepData.put("activity", new TableInfo.Column("activity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepData.put("laydown_time", new TableInfo.Column("laydown_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepData.put("wakeup_time", new TableInfo.Column("wakeup_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepData.put("sleep_duration", new TableInfo.Column("sleep_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepData.put("sleep_quality", new TableInfo.Column("sleep_quality", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSleepData = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSleepData.add(new TableInfo.ForeignKey("daily_activity", "CASCADE", "NO ACTION", Arrays.asList("activity"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSleepData = new HashSet<TableInfo.Index>(1);
        _indicesSleepData.add(new TableInfo.Index("index_sleep_data_activity", false, Arrays.asList("activity"), Arrays.asList("ASC")));
        final TableInfo _infoSleepData = new TableInfo("sleep_data", _columnsSleepData, _foreignKeysSleepData, _indicesSleepData);
        final TableInfo _existingSleepData = TableInfo.read(db, "sleep_data");
        if (!_infoSleepData.equals(_existingSleepData)) {
          return new RoomOpenHelper.ValidationResult(false, "sleep_data.\n Expected:\n" + _infoSleepData + "\n Found:\n" + _existingSleepData);
        }
        final HashMap<String, TableInfo.Column> _columnsCurrentUser = new HashMap<String, TableInfo.Column>(5);
        _columnsCurrentUser.put("current_user_ecosystem_id", new TableInfo.Column("current_user_ecosystem_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentUser.put("current_user_key", new TableInfo.Column("current_user_key", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentUser.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentUser.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentUser.put("is_current_user_migrated", new TableInfo.Column("is_current_user_migrated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrentUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrentUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrentUser = new TableInfo("current_user", _columnsCurrentUser, _foreignKeysCurrentUser, _indicesCurrentUser);
        final TableInfo _existingCurrentUser = TableInfo.read(db, "current_user");
        if (!_infoCurrentUser.equals(_existingCurrentUser)) {
          return new RoomOpenHelper.ValidationResult(false, "current_user.\n Expected:\n" + _infoCurrentUser + "\n Found:\n" + _existingCurrentUser);
        }
        final HashMap<String, TableInfo.Column> _columnsSportProfile = new HashMap<String, TableInfo.Column>(6);
        _columnsSportProfile.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportProfile.put("profile_index", new TableInfo.Column("profile_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportProfile.put("sport_profile_proto_bytes", new TableInfo.Column("sport_profile_proto_bytes", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportProfile.put("sport_id", new TableInfo.Column("sport_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportProfile.put("reference_id", new TableInfo.Column("reference_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportProfile.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSportProfile = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSportProfile.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSportProfile = new HashSet<TableInfo.Index>(2);
        _indicesSportProfile.add(new TableInfo.Index("index_sport_profile_sport_id", false, Arrays.asList("sport_id"), Arrays.asList("ASC")));
        _indicesSportProfile.add(new TableInfo.Index("index_sport_profile_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoSportProfile = new TableInfo("sport_profile", _columnsSportProfile, _foreignKeysSportProfile, _indicesSportProfile);
        final TableInfo _existingSportProfile = TableInfo.read(db, "sport_profile");
        if (!_infoSportProfile.equals(_existingSportProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "sport_profile.\n Expected:\n" + _infoSportProfile + "\n Found:\n" + _existingSportProfile);
        }
        final HashMap<String, TableInfo.Column> _columnsDefaultSportProfile = new HashMap<String, TableInfo.Column>(2);
        _columnsDefaultSportProfile.put("sport_id", new TableInfo.Column("sport_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefaultSportProfile.put("sport_profile_proto", new TableInfo.Column("sport_profile_proto", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDefaultSportProfile = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDefaultSportProfile.add(new TableInfo.ForeignKey("sport", "CASCADE", "NO ACTION", Arrays.asList("sport_id"), Arrays.asList("sport_id")));
        final HashSet<TableInfo.Index> _indicesDefaultSportProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDefaultSportProfile = new TableInfo("default_sport_profile", _columnsDefaultSportProfile, _foreignKeysDefaultSportProfile, _indicesDefaultSportProfile);
        final TableInfo _existingDefaultSportProfile = TableInfo.read(db, "default_sport_profile");
        if (!_infoDefaultSportProfile.equals(_existingDefaultSportProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "default_sport_profile.\n Expected:\n" + _infoDefaultSportProfile + "\n Found:\n" + _existingDefaultSportProfile);
        }
        final HashMap<String, TableInfo.Column> _columnsSportProfileAdvancedSettings = new HashMap<String, TableInfo.Column>(4);
        _columnsSportProfileAdvancedSettings.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportProfileAdvancedSettings.put("sport_id", new TableInfo.Column("sport_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportProfileAdvancedSettings.put("device_model", new TableInfo.Column("device_model", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportProfileAdvancedSettings.put("proto_bytes", new TableInfo.Column("proto_bytes", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSportProfileAdvancedSettings = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSportProfileAdvancedSettings.add(new TableInfo.ForeignKey("sport_profile", "CASCADE", "NO ACTION", Arrays.asList("user_id", "sport_id"), Arrays.asList("user_id", "sport_id")));
        final HashSet<TableInfo.Index> _indicesSportProfileAdvancedSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSportProfileAdvancedSettings = new TableInfo("sport_profile_advanced_settings", _columnsSportProfileAdvancedSettings, _foreignKeysSportProfileAdvancedSettings, _indicesSportProfileAdvancedSettings);
        final TableInfo _existingSportProfileAdvancedSettings = TableInfo.read(db, "sport_profile_advanced_settings");
        if (!_infoSportProfileAdvancedSettings.equals(_existingSportProfileAdvancedSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "sport_profile_advanced_settings.\n Expected:\n" + _infoSportProfileAdvancedSettings + "\n Found:\n" + _existingSportProfileAdvancedSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsSportProfileMetadata = new HashMap<String, TableInfo.Column>(2);
        _columnsSportProfileMetadata.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportProfileMetadata.put("last_modified", new TableInfo.Column("last_modified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSportProfileMetadata = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSportProfileMetadata.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSportProfileMetadata = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSportProfileMetadata = new TableInfo("sport_profile_metadata", _columnsSportProfileMetadata, _foreignKeysSportProfileMetadata, _indicesSportProfileMetadata);
        final TableInfo _existingSportProfileMetadata = TableInfo.read(db, "sport_profile_metadata");
        if (!_infoSportProfileMetadata.equals(_existingSportProfileMetadata)) {
          return new RoomOpenHelper.ValidationResult(false, "sport_profile_metadata.\n Expected:\n" + _infoSportProfileMetadata + "\n Found:\n" + _existingSportProfileMetadata);
        }
        final HashMap<String, TableInfo.Column> _columnsGenericChangelogData = new HashMap<String, TableInfo.Column>(8);
        _columnsGenericChangelogData.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenericChangelogData.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenericChangelogData.put("domain_id", new TableInfo.Column("domain_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenericChangelogData.put("metadata_start_timestamp_seconds", new TableInfo.Column("metadata_start_timestamp_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenericChangelogData.put("metadata_end_timestamp_seconds", new TableInfo.Column("metadata_end_timestamp_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenericChangelogData.put("metadata_modified_timestamp_seconds", new TableInfo.Column("metadata_modified_timestamp_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenericChangelogData.put("data_metadata_bytes", new TableInfo.Column("data_metadata_bytes", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenericChangelogData.put("data_bytes", new TableInfo.Column("data_bytes", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGenericChangelogData = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysGenericChangelogData.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesGenericChangelogData = new HashSet<TableInfo.Index>(1);
        _indicesGenericChangelogData.add(new TableInfo.Index("index_generic_changelog_data_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoGenericChangelogData = new TableInfo("generic_changelog_data", _columnsGenericChangelogData, _foreignKeysGenericChangelogData, _indicesGenericChangelogData);
        final TableInfo _existingGenericChangelogData = TableInfo.read(db, "generic_changelog_data");
        if (!_infoGenericChangelogData.equals(_existingGenericChangelogData)) {
          return new RoomOpenHelper.ValidationResult(false, "generic_changelog_data.\n Expected:\n" + _infoGenericChangelogData + "\n Found:\n" + _existingGenericChangelogData);
        }
        final HashMap<String, TableInfo.Column> _columnsChangelogDeviceSyncWindow = new HashMap<String, TableInfo.Column>(4);
        _columnsChangelogDeviceSyncWindow.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangelogDeviceSyncWindow.put("domain_id", new TableInfo.Column("domain_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangelogDeviceSyncWindow.put("start_day_from_current_day_in_days", new TableInfo.Column("start_day_from_current_day_in_days", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangelogDeviceSyncWindow.put("end_day_from_current_day_in_days", new TableInfo.Column("end_day_from_current_day_in_days", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChangelogDeviceSyncWindow = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysChangelogDeviceSyncWindow.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesChangelogDeviceSyncWindow = new HashSet<TableInfo.Index>(1);
        _indicesChangelogDeviceSyncWindow.add(new TableInfo.Index("index_changelog_device_sync_window_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoChangelogDeviceSyncWindow = new TableInfo("changelog_device_sync_window", _columnsChangelogDeviceSyncWindow, _foreignKeysChangelogDeviceSyncWindow, _indicesChangelogDeviceSyncWindow);
        final TableInfo _existingChangelogDeviceSyncWindow = TableInfo.read(db, "changelog_device_sync_window");
        if (!_infoChangelogDeviceSyncWindow.equals(_existingChangelogDeviceSyncWindow)) {
          return new RoomOpenHelper.ValidationResult(false, "changelog_device_sync_window.\n Expected:\n" + _infoChangelogDeviceSyncWindow + "\n Found:\n" + _existingChangelogDeviceSyncWindow);
        }
        final HashMap<String, TableInfo.Column> _columnsDeviceChangelogEntries = new HashMap<String, TableInfo.Column>(8);
        _columnsDeviceChangelogEntries.put("device_cache_cid", new TableInfo.Column("device_cache_cid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceChangelogEntries.put("changelog_id", new TableInfo.Column("changelog_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceChangelogEntries.put("changelog_domain_id", new TableInfo.Column("changelog_domain_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceChangelogEntries.put("changelog_change_type_number", new TableInfo.Column("changelog_change_type_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceChangelogEntries.put("change_event_timestamp_seconds", new TableInfo.Column("change_event_timestamp_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceChangelogEntries.put("metadata_modified_timestamp_seconds", new TableInfo.Column("metadata_modified_timestamp_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceChangelogEntries.put("field_mask_bytes", new TableInfo.Column("field_mask_bytes", "BLOB", false, 0, "null", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceChangelogEntries.put("device_changelog_entry_room_id", new TableInfo.Column("device_changelog_entry_room_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceChangelogEntries = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDeviceChangelogEntries.add(new TableInfo.ForeignKey("device_cache", "CASCADE", "NO ACTION", Arrays.asList("device_cache_cid"), Arrays.asList("cid")));
        final HashSet<TableInfo.Index> _indicesDeviceChangelogEntries = new HashSet<TableInfo.Index>(1);
        _indicesDeviceChangelogEntries.add(new TableInfo.Index("index_device_changelog_entries_device_cache_cid", false, Arrays.asList("device_cache_cid"), Arrays.asList("ASC")));
        final TableInfo _infoDeviceChangelogEntries = new TableInfo("device_changelog_entries", _columnsDeviceChangelogEntries, _foreignKeysDeviceChangelogEntries, _indicesDeviceChangelogEntries);
        final TableInfo _existingDeviceChangelogEntries = TableInfo.read(db, "device_changelog_entries");
        if (!_infoDeviceChangelogEntries.equals(_existingDeviceChangelogEntries)) {
          return new RoomOpenHelper.ValidationResult(false, "device_changelog_entries.\n Expected:\n" + _infoDeviceChangelogEntries + "\n Found:\n" + _existingDeviceChangelogEntries);
        }
        final HashMap<String, TableInfo.Column> _columnsSleepSkinTemperature = new HashMap<String, TableInfo.Column>(5);
        _columnsSleepSkinTemperature.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepSkinTemperature.put("ecosystem_id", new TableInfo.Column("ecosystem_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepSkinTemperature.put("sleep_date", new TableInfo.Column("sleep_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepSkinTemperature.put("sleep_skin_temperature_deviation_from_baseline_celsius", new TableInfo.Column("sleep_skin_temperature_deviation_from_baseline_celsius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepSkinTemperature.put("sleep_skin_temperature_celsius", new TableInfo.Column("sleep_skin_temperature_celsius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSleepSkinTemperature = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSleepSkinTemperature.add(new TableInfo.ForeignKey("generic_changelog_data", "CASCADE", "NO ACTION", Arrays.asList("ecosystem_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSleepSkinTemperature = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSleepSkinTemperature = new TableInfo("sleep_skin_temperature", _columnsSleepSkinTemperature, _foreignKeysSleepSkinTemperature, _indicesSleepSkinTemperature);
        final TableInfo _existingSleepSkinTemperature = TableInfo.read(db, "sleep_skin_temperature");
        if (!_infoSleepSkinTemperature.equals(_existingSleepSkinTemperature)) {
          return new RoomOpenHelper.ValidationResult(false, "sleep_skin_temperature.\n Expected:\n" + _infoSleepSkinTemperature + "\n Found:\n" + _existingSleepSkinTemperature);
        }
        final HashMap<String, TableInfo.Column> _columnsEcg = new HashMap<String, TableInfo.Column>(10);
        _columnsEcg.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcg.put("ecosystem_id", new TableInfo.Column("ecosystem_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcg.put("date_time", new TableInfo.Column("date_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcg.put("average_heart_rate", new TableInfo.Column("average_heart_rate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcg.put("heart_rate_variability", new TableInfo.Column("heart_rate_variability", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcg.put("average_rr_interval", new TableInfo.Column("average_rr_interval", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcg.put("systolic_pulse_transit_time", new TableInfo.Column("systolic_pulse_transit_time", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcg.put("diastolic_pulse_transit_time", new TableInfo.Column("diastolic_pulse_transit_time", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcg.put("ecg_samples", new TableInfo.Column("ecg_samples", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcg.put("ecg_quality_samples", new TableInfo.Column("ecg_quality_samples", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEcg = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysEcg.add(new TableInfo.ForeignKey("generic_changelog_data", "CASCADE", "NO ACTION", Arrays.asList("ecosystem_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesEcg = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEcg = new TableInfo("ecg", _columnsEcg, _foreignKeysEcg, _indicesEcg);
        final TableInfo _existingEcg = TableInfo.read(db, "ecg");
        if (!_infoEcg.equals(_existingEcg)) {
          return new RoomOpenHelper.ValidationResult(false, "ecg.\n Expected:\n" + _infoEcg + "\n Found:\n" + _existingEcg);
        }
        final HashMap<String, TableInfo.Column> _columnsSpo2 = new HashMap<String, TableInfo.Column>(12);
        _columnsSpo2.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpo2.put("ecosystem_id", new TableInfo.Column("ecosystem_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpo2.put("date_time", new TableInfo.Column("date_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpo2.put("recording_device", new TableInfo.Column("recording_device", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpo2.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpo2.put("blood_oxygen_percent", new TableInfo.Column("blood_oxygen_percent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpo2.put("spo2_class", new TableInfo.Column("spo2_class", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpo2.put("deviation", new TableInfo.Column("deviation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpo2.put("quality_avg_percent", new TableInfo.Column("quality_avg_percent", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpo2.put("avg_heart_rate", new TableInfo.Column("avg_heart_rate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpo2.put("heart_rate_variability", new TableInfo.Column("heart_rate_variability", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpo2.put("altitude_meters", new TableInfo.Column("altitude_meters", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpo2 = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSpo2.add(new TableInfo.ForeignKey("generic_changelog_data", "CASCADE", "NO ACTION", Arrays.asList("ecosystem_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSpo2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpo2 = new TableInfo("spo2", _columnsSpo2, _foreignKeysSpo2, _indicesSpo2);
        final TableInfo _existingSpo2 = TableInfo.read(db, "spo2");
        if (!_infoSpo2.equals(_existingSpo2)) {
          return new RoomOpenHelper.ValidationResult(false, "spo2.\n Expected:\n" + _infoSpo2 + "\n Found:\n" + _existingSpo2);
        }
        final HashMap<String, TableInfo.Column> _columnsRoute = new HashMap<String, TableInfo.Column>(6);
        _columnsRoute.put("ecosystem_id", new TableInfo.Column("ecosystem_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("route_id", new TableInfo.Column("route_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("user_route_proto_bytes", new TableInfo.Column("user_route_proto_bytes", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("user_route_segment_proto_bytes", new TableInfo.Column("user_route_segment_proto_bytes", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("synced_to_device", new TableInfo.Column("synced_to_device", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoute = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRoute.add(new TableInfo.ForeignKey("generic_changelog_data", "CASCADE", "NO ACTION", Arrays.asList("ecosystem_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRoute = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoute = new TableInfo("route", _columnsRoute, _foreignKeysRoute, _indicesRoute);
        final TableInfo _existingRoute = TableInfo.read(db, "route");
        if (!_infoRoute.equals(_existingRoute)) {
          return new RoomOpenHelper.ValidationResult(false, "route.\n Expected:\n" + _infoRoute + "\n Found:\n" + _existingRoute);
        }
        final HashMap<String, TableInfo.Column> _columnsTrainingRecordingTargetEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsTrainingRecordingTargetEntity.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingRecordingTargetEntity.put("target_recording_start_time", new TableInfo.Column("target_recording_start_time", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingRecordingTargetEntity.put("target_id", new TableInfo.Column("target_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingRecordingTargetEntity.put("target_name", new TableInfo.Column("target_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingRecordingTargetEntity.put("target_state", new TableInfo.Column("target_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingRecordingTargetEntity.put("target_type", new TableInfo.Column("target_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrainingRecordingTargetEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTrainingRecordingTargetEntity.add(new TableInfo.ForeignKey("training_recording_session_entity", "CASCADE", "NO ACTION", Arrays.asList("target_recording_start_time"), Arrays.asList("training_recording_start_time")));
        final HashSet<TableInfo.Index> _indicesTrainingRecordingTargetEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrainingRecordingTargetEntity = new TableInfo("training_recording_target_entity", _columnsTrainingRecordingTargetEntity, _foreignKeysTrainingRecordingTargetEntity, _indicesTrainingRecordingTargetEntity);
        final TableInfo _existingTrainingRecordingTargetEntity = TableInfo.read(db, "training_recording_target_entity");
        if (!_infoTrainingRecordingTargetEntity.equals(_existingTrainingRecordingTargetEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "training_recording_target_entity.\n Expected:\n" + _infoTrainingRecordingTargetEntity + "\n Found:\n" + _existingTrainingRecordingTargetEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsTrainingTargetSequenceEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsTrainingTargetSequenceEntity.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingTargetSequenceEntity.put("target_recording_start_time", new TableInfo.Column("target_recording_start_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingTargetSequenceEntity.put("index", new TableInfo.Column("index", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingTargetSequenceEntity.put("sequence_id", new TableInfo.Column("sequence_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingTargetSequenceEntity.put("sequence_name", new TableInfo.Column("sequence_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingTargetSequenceEntity.put("sequence_type", new TableInfo.Column("sequence_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingTargetSequenceEntity.put("sequence_goal", new TableInfo.Column("sequence_goal", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingTargetSequenceEntity.put("automatic_sequence_change", new TableInfo.Column("automatic_sequence_change", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingTargetSequenceEntity.put("sequence_zone_type", new TableInfo.Column("sequence_zone_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingTargetSequenceEntity.put("sequence_zones", new TableInfo.Column("sequence_zones", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingTargetSequenceEntity.put("repeat_sequence_id", new TableInfo.Column("repeat_sequence_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainingTargetSequenceEntity.put("sequence_execution_count", new TableInfo.Column("sequence_execution_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrainingTargetSequenceEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTrainingTargetSequenceEntity.add(new TableInfo.ForeignKey("training_recording_target_entity", "CASCADE", "NO ACTION", Arrays.asList("target_recording_start_time"), Arrays.asList("target_recording_start_time")));
        final HashSet<TableInfo.Index> _indicesTrainingTargetSequenceEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrainingTargetSequenceEntity = new TableInfo("training_target_sequence_entity", _columnsTrainingTargetSequenceEntity, _foreignKeysTrainingTargetSequenceEntity, _indicesTrainingTargetSequenceEntity);
        final TableInfo _existingTrainingTargetSequenceEntity = TableInfo.read(db, "training_target_sequence_entity");
        if (!_infoTrainingTargetSequenceEntity.equals(_existingTrainingTargetSequenceEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "training_target_sequence_entity.\n Expected:\n" + _infoTrainingTargetSequenceEntity + "\n Found:\n" + _existingTrainingTargetSequenceEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsTargetRecordingSnapshot = new HashMap<String, TableInfo.Column>(7);
        _columnsTargetRecordingSnapshot.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetRecordingSnapshot.put("target_recording_start_time", new TableInfo.Column("target_recording_start_time", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetRecordingSnapshot.put("sequence_id", new TableInfo.Column("sequence_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetRecordingSnapshot.put("sequence_index", new TableInfo.Column("sequence_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetRecordingSnapshot.put("sequence_state", new TableInfo.Column("sequence_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetRecordingSnapshot.put("progress_percent", new TableInfo.Column("progress_percent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetRecordingSnapshot.put("progress_value", new TableInfo.Column("progress_value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTargetRecordingSnapshot = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTargetRecordingSnapshot.add(new TableInfo.ForeignKey("training_recording_target_entity", "CASCADE", "NO ACTION", Arrays.asList("target_recording_start_time"), Arrays.asList("target_recording_start_time")));
        final HashSet<TableInfo.Index> _indicesTargetRecordingSnapshot = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTargetRecordingSnapshot = new TableInfo("target_recording_snapshot", _columnsTargetRecordingSnapshot, _foreignKeysTargetRecordingSnapshot, _indicesTargetRecordingSnapshot);
        final TableInfo _existingTargetRecordingSnapshot = TableInfo.read(db, "target_recording_snapshot");
        if (!_infoTargetRecordingSnapshot.equals(_existingTargetRecordingSnapshot)) {
          return new RoomOpenHelper.ValidationResult(false, "target_recording_snapshot.\n Expected:\n" + _infoTargetRecordingSnapshot + "\n Found:\n" + _existingTargetRecordingSnapshot);
        }
        final HashMap<String, TableInfo.Column> _columnsPayableFeature = new HashMap<String, TableInfo.Column>(8);
        _columnsPayableFeature.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayableFeature.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayableFeature.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayableFeature.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayableFeature.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayableFeature.put("modified", new TableInfo.Column("modified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayableFeature.put("service_id", new TableInfo.Column("service_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayableFeature.put("validity_period", new TableInfo.Column("validity_period", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPayableFeature = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPayableFeature.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPayableFeature = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPayableFeature = new TableInfo("payable_feature", _columnsPayableFeature, _foreignKeysPayableFeature, _indicesPayableFeature);
        final TableInfo _existingPayableFeature = TableInfo.read(db, "payable_feature");
        if (!_infoPayableFeature.equals(_existingPayableFeature)) {
          return new RoomOpenHelper.ValidationResult(false, "payable_feature.\n Expected:\n" + _infoPayableFeature + "\n Found:\n" + _existingPayableFeature);
        }
        final HashMap<String, TableInfo.Column> _columnsDevice = new HashMap<String, TableInfo.Column>(33);
        _columnsDevice.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("model_name", new TableInfo.Column("model_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("device_type", new TableInfo.Column("device_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("is_polar_device", new TableInfo.Column("is_polar_device", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("devicedata_proto", new TableInfo.Column("devicedata_proto", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("battery_status", new TableInfo.Column("battery_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("language_code", new TableInfo.Column("language_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("firmware_version", new TableInfo.Column("firmware_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("registration_time", new TableInfo.Column("registration_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("favourite_target_list", new TableInfo.Column("favourite_target_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("favourite_target_list_last_modified", new TableInfo.Column("favourite_target_list_last_modified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("language_version", new TableInfo.Column("language_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("languages_json", new TableInfo.Column("languages_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("last_device_sync_time", new TableInfo.Column("last_device_sync_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("last_firmware_update_check_time", new TableInfo.Column("last_firmware_update_check_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("next_device_telemetry_sync_allowed_millis", new TableInfo.Column("next_device_telemetry_sync_allowed_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("next_error_log_sync_allowed_millis", new TableInfo.Column("next_error_log_sync_allowed_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("sync_needed", new TableInfo.Column("sync_needed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("supports_voice_feedback", new TableInfo.Column("supports_voice_feedback", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("sales_region", new TableInfo.Column("sales_region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("battery_notifications_enabled", new TableInfo.Column("battery_notifications_enabled", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("supports_find_my_phone", new TableInfo.Column("supports_find_my_phone", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("supports_find_my_device", new TableInfo.Column("supports_find_my_device", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("supports_automatic_training_detection", new TableInfo.Column("supports_automatic_training_detection", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("battery_status_source", new TableInfo.Column("battery_status_source", "TEXT", false, 0, "'SYNC_TASK'", TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("supports_inactivity_alert", new TableInfo.Column("supports_inactivity_alert", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("supports_multiple_alarms", new TableInfo.Column("supports_multiple_alarms", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("supports_exercise_recording", new TableInfo.Column("supports_exercise_recording", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("exercise_recording_notifications_enabled", new TableInfo.Column("exercise_recording_notifications_enabled", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("is_presence_observed", new TableInfo.Column("is_presence_observed", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("supports_perceived_load_history", new TableInfo.Column("supports_perceived_load_history", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevice = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDevice.add(new TableInfo.ForeignKey("generic_changelog_data", "CASCADE", "NO ACTION", Arrays.asList("uuid"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDevice = new HashSet<TableInfo.Index>(1);
        _indicesDevice.add(new TableInfo.Index("index_device_user_id_uuid", false, Arrays.asList("user_id", "uuid"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoDevice = new TableInfo("device", _columnsDevice, _foreignKeysDevice, _indicesDevice);
        final TableInfo _existingDevice = TableInfo.read(db, "device");
        if (!_infoDevice.equals(_existingDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "device.\n Expected:\n" + _infoDevice + "\n Found:\n" + _existingDevice);
        }
        final HashMap<String, TableInfo.Column> _columnsDeviceFirmwareUpdateInfo = new HashMap<String, TableInfo.Column>(12);
        _columnsDeviceFirmwareUpdateInfo.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceFirmwareUpdateInfo.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceFirmwareUpdateInfo.put("device_name", new TableInfo.Column("device_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceFirmwareUpdateInfo.put("device_description", new TableInfo.Column("device_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceFirmwareUpdateInfo.put("device_color", new TableInfo.Column("device_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceFirmwareUpdateInfo.put("firmware_version", new TableInfo.Column("firmware_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceFirmwareUpdateInfo.put("firmware_download_url_langs", new TableInfo.Column("firmware_download_url_langs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceFirmwareUpdateInfo.put("firmware_download_url_no_langs", new TableInfo.Column("firmware_download_url_no_langs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceFirmwareUpdateInfo.put("firmware_download_langs_base_url", new TableInfo.Column("firmware_download_langs_base_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceFirmwareUpdateInfo.put("mandatory_firmware", new TableInfo.Column("mandatory_firmware", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceFirmwareUpdateInfo.put("subcomponent_conflict", new TableInfo.Column("subcomponent_conflict", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceFirmwareUpdateInfo.put("subcomponent_conflict_message", new TableInfo.Column("subcomponent_conflict_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceFirmwareUpdateInfo = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDeviceFirmwareUpdateInfo.add(new TableInfo.ForeignKey("device", "CASCADE", "NO ACTION", Arrays.asList("user_id", "uuid"), Arrays.asList("user_id", "uuid")));
        final HashSet<TableInfo.Index> _indicesDeviceFirmwareUpdateInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceFirmwareUpdateInfo = new TableInfo("device_firmware_update_info", _columnsDeviceFirmwareUpdateInfo, _foreignKeysDeviceFirmwareUpdateInfo, _indicesDeviceFirmwareUpdateInfo);
        final TableInfo _existingDeviceFirmwareUpdateInfo = TableInfo.read(db, "device_firmware_update_info");
        if (!_infoDeviceFirmwareUpdateInfo.equals(_existingDeviceFirmwareUpdateInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "device_firmware_update_info.\n Expected:\n" + _infoDeviceFirmwareUpdateInfo + "\n Found:\n" + _existingDeviceFirmwareUpdateInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsFirmwareLanguageFile = new HashMap<String, TableInfo.Column>(5);
        _columnsFirmwareLanguageFile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFirmwareLanguageFile.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFirmwareLanguageFile.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFirmwareLanguageFile.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFirmwareLanguageFile.put("file", new TableInfo.Column("file", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFirmwareLanguageFile = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFirmwareLanguageFile.add(new TableInfo.ForeignKey("device_firmware_update_info", "CASCADE", "NO ACTION", Arrays.asList("user_id", "uuid"), Arrays.asList("user_id", "uuid")));
        final HashSet<TableInfo.Index> _indicesFirmwareLanguageFile = new HashSet<TableInfo.Index>(1);
        _indicesFirmwareLanguageFile.add(new TableInfo.Index("index_firmware_language_file_user_id_uuid", false, Arrays.asList("user_id", "uuid"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoFirmwareLanguageFile = new TableInfo("firmware_language_file", _columnsFirmwareLanguageFile, _foreignKeysFirmwareLanguageFile, _indicesFirmwareLanguageFile);
        final TableInfo _existingFirmwareLanguageFile = TableInfo.read(db, "firmware_language_file");
        if (!_infoFirmwareLanguageFile.equals(_existingFirmwareLanguageFile)) {
          return new RoomOpenHelper.ValidationResult(false, "firmware_language_file.\n Expected:\n" + _infoFirmwareLanguageFile + "\n Found:\n" + _existingFirmwareLanguageFile);
        }
        final HashMap<String, TableInfo.Column> _columnsFirmwareSubcomponent = new HashMap<String, TableInfo.Column>(5);
        _columnsFirmwareSubcomponent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFirmwareSubcomponent.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFirmwareSubcomponent.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFirmwareSubcomponent.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFirmwareSubcomponent.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFirmwareSubcomponent = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFirmwareSubcomponent.add(new TableInfo.ForeignKey("device_firmware_update_info", "CASCADE", "NO ACTION", Arrays.asList("user_id", "uuid"), Arrays.asList("user_id", "uuid")));
        final HashSet<TableInfo.Index> _indicesFirmwareSubcomponent = new HashSet<TableInfo.Index>(1);
        _indicesFirmwareSubcomponent.add(new TableInfo.Index("index_firmware_subcomponent_user_id_uuid", false, Arrays.asList("user_id", "uuid"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoFirmwareSubcomponent = new TableInfo("firmware_subcomponent", _columnsFirmwareSubcomponent, _foreignKeysFirmwareSubcomponent, _indicesFirmwareSubcomponent);
        final TableInfo _existingFirmwareSubcomponent = TableInfo.read(db, "firmware_subcomponent");
        if (!_infoFirmwareSubcomponent.equals(_existingFirmwareSubcomponent)) {
          return new RoomOpenHelper.ValidationResult(false, "firmware_subcomponent.\n Expected:\n" + _infoFirmwareSubcomponent + "\n Found:\n" + _existingFirmwareSubcomponent);
        }
        final HashMap<String, TableInfo.Column> _columnsDeviceSettings = new HashMap<String, TableInfo.Column>(3);
        _columnsDeviceSettings.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSettings.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSettings.put("settings", new TableInfo.Column("settings", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceSettings = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDeviceSettings.add(new TableInfo.ForeignKey("device", "CASCADE", "NO ACTION", Arrays.asList("user_id", "uuid"), Arrays.asList("user_id", "uuid")));
        final HashSet<TableInfo.Index> _indicesDeviceSettings = new HashSet<TableInfo.Index>(1);
        _indicesDeviceSettings.add(new TableInfo.Index("index_device_settings_user_id_uuid", false, Arrays.asList("user_id", "uuid"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoDeviceSettings = new TableInfo("device_settings", _columnsDeviceSettings, _foreignKeysDeviceSettings, _indicesDeviceSettings);
        final TableInfo _existingDeviceSettings = TableInfo.read(db, "device_settings");
        if (!_infoDeviceSettings.equals(_existingDeviceSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "device_settings.\n Expected:\n" + _infoDeviceSettings + "\n Found:\n" + _existingDeviceSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsBleDeviceInfo = new HashMap<String, TableInfo.Column>(34);
        _columnsBleDeviceInfo.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("paired", new TableInfo.Column("paired", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("last_modified", new TableInfo.Column("last_modified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("manufacturer", new TableInfo.Column("manufacturer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("deleted_timestamp", new TableInfo.Column("deleted_timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("mac_address", new TableInfo.Column("mac_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("mac_type", new TableInfo.Column("mac_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("battery_level", new TableInfo.Column("battery_level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("manufacturer_name", new TableInfo.Column("manufacturer_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("model_name", new TableInfo.Column("model_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("peer_ltk", new TableInfo.Column("peer_ltk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("peer_irk", new TableInfo.Column("peer_irk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("peer_csrk", new TableInfo.Column("peer_csrk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("peer_rand", new TableInfo.Column("peer_rand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("peer_ediv", new TableInfo.Column("peer_ediv", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("encr_key_size", new TableInfo.Column("encr_key_size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("distributed_keys_bitmask", new TableInfo.Column("distributed_keys_bitmask", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("authenticated", new TableInfo.Column("authenticated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("sensor_location", new TableInfo.Column("sensor_location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("obsolete_device_version", new TableInfo.Column("obsolete_device_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("secondary_software_version", new TableInfo.Column("secondary_software_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("serial_number", new TableInfo.Column("serial_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("local_ltk", new TableInfo.Column("local_ltk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("local_rand", new TableInfo.Column("local_rand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("local_ediv", new TableInfo.Column("local_ediv", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("device_appearance", new TableInfo.Column("device_appearance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("part_of_distributed_power_system", new TableInfo.Column("part_of_distributed_power_system", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("hardware_code", new TableInfo.Column("hardware_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("device_version", new TableInfo.Column("device_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("connection_features", new TableInfo.Column("connection_features", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceInfo.put("system_id", new TableInfo.Column("system_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBleDeviceInfo = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBleDeviceInfo.add(new TableInfo.ForeignKey("device", "CASCADE", "NO ACTION", Arrays.asList("user_id", "uuid"), Arrays.asList("user_id", "uuid")));
        final HashSet<TableInfo.Index> _indicesBleDeviceInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBleDeviceInfo = new TableInfo("ble_device_info", _columnsBleDeviceInfo, _foreignKeysBleDeviceInfo, _indicesBleDeviceInfo);
        final TableInfo _existingBleDeviceInfo = TableInfo.read(db, "ble_device_info");
        if (!_infoBleDeviceInfo.equals(_existingBleDeviceInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "ble_device_info.\n Expected:\n" + _infoBleDeviceInfo + "\n Found:\n" + _existingBleDeviceInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsBleDeviceFeatures = new HashMap<String, TableInfo.Column>(4);
        _columnsBleDeviceFeatures.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceFeatures.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceFeatures.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceFeatures.put("feature", new TableInfo.Column("feature", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBleDeviceFeatures = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBleDeviceFeatures.add(new TableInfo.ForeignKey("ble_device_info", "CASCADE", "NO ACTION", Arrays.asList("user_id", "uuid"), Arrays.asList("user_id", "uuid")));
        final HashSet<TableInfo.Index> _indicesBleDeviceFeatures = new HashSet<TableInfo.Index>(1);
        _indicesBleDeviceFeatures.add(new TableInfo.Index("index_ble_device_features_user_id_uuid", false, Arrays.asList("user_id", "uuid"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoBleDeviceFeatures = new TableInfo("ble_device_features", _columnsBleDeviceFeatures, _foreignKeysBleDeviceFeatures, _indicesBleDeviceFeatures);
        final TableInfo _existingBleDeviceFeatures = TableInfo.read(db, "ble_device_features");
        if (!_infoBleDeviceFeatures.equals(_existingBleDeviceFeatures)) {
          return new RoomOpenHelper.ValidationResult(false, "ble_device_features.\n Expected:\n" + _infoBleDeviceFeatures + "\n Found:\n" + _existingBleDeviceFeatures);
        }
        final HashMap<String, TableInfo.Column> _columnsBleService = new HashMap<String, TableInfo.Column>(4);
        _columnsBleService.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleService.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleService.put("service_uuid", new TableInfo.Column("service_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleService.put("device_uuid", new TableInfo.Column("device_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBleService = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBleService.add(new TableInfo.ForeignKey("ble_device_info", "CASCADE", "NO ACTION", Arrays.asList("user_id", "device_uuid"), Arrays.asList("user_id", "uuid")));
        final HashSet<TableInfo.Index> _indicesBleService = new HashSet<TableInfo.Index>(1);
        _indicesBleService.add(new TableInfo.Index("index_ble_service_user_id_device_uuid", false, Arrays.asList("user_id", "device_uuid"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoBleService = new TableInfo("ble_service", _columnsBleService, _foreignKeysBleService, _indicesBleService);
        final TableInfo _existingBleService = TableInfo.read(db, "ble_service");
        if (!_infoBleService.equals(_existingBleService)) {
          return new RoomOpenHelper.ValidationResult(false, "ble_service.\n Expected:\n" + _infoBleService + "\n Found:\n" + _existingBleService);
        }
        final HashMap<String, TableInfo.Column> _columnsBleUserData = new HashMap<String, TableInfo.Column>(6);
        _columnsBleUserData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleUserData.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleUserData.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleUserData.put("user_index", new TableInfo.Column("user_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleUserData.put("device_user_index", new TableInfo.Column("device_user_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleUserData.put("consent", new TableInfo.Column("consent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBleUserData = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBleUserData.add(new TableInfo.ForeignKey("ble_device_info", "CASCADE", "NO ACTION", Arrays.asList("user_id", "uuid"), Arrays.asList("user_id", "uuid")));
        final HashSet<TableInfo.Index> _indicesBleUserData = new HashSet<TableInfo.Index>(1);
        _indicesBleUserData.add(new TableInfo.Index("index_ble_user_data_user_id_uuid", false, Arrays.asList("user_id", "uuid"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoBleUserData = new TableInfo("ble_user_data", _columnsBleUserData, _foreignKeysBleUserData, _indicesBleUserData);
        final TableInfo _existingBleUserData = TableInfo.read(db, "ble_user_data");
        if (!_infoBleUserData.equals(_existingBleUserData)) {
          return new RoomOpenHelper.ValidationResult(false, "ble_user_data.\n Expected:\n" + _infoBleUserData + "\n Found:\n" + _existingBleUserData);
        }
        final HashMap<String, TableInfo.Column> _columnsBleDeviceSubcomponentInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsBleDeviceSubcomponentInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceSubcomponentInfo.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceSubcomponentInfo.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceSubcomponentInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceSubcomponentInfo.put("obsolete_required_version", new TableInfo.Column("obsolete_required_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDeviceSubcomponentInfo.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBleDeviceSubcomponentInfo = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBleDeviceSubcomponentInfo.add(new TableInfo.ForeignKey("ble_device_info", "CASCADE", "NO ACTION", Arrays.asList("user_id", "uuid"), Arrays.asList("user_id", "uuid")));
        final HashSet<TableInfo.Index> _indicesBleDeviceSubcomponentInfo = new HashSet<TableInfo.Index>(1);
        _indicesBleDeviceSubcomponentInfo.add(new TableInfo.Index("index_ble_device_subcomponent_info_user_id_uuid", false, Arrays.asList("user_id", "uuid"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoBleDeviceSubcomponentInfo = new TableInfo("ble_device_subcomponent_info", _columnsBleDeviceSubcomponentInfo, _foreignKeysBleDeviceSubcomponentInfo, _indicesBleDeviceSubcomponentInfo);
        final TableInfo _existingBleDeviceSubcomponentInfo = TableInfo.read(db, "ble_device_subcomponent_info");
        if (!_infoBleDeviceSubcomponentInfo.equals(_existingBleDeviceSubcomponentInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "ble_device_subcomponent_info.\n Expected:\n" + _infoBleDeviceSubcomponentInfo + "\n Found:\n" + _existingBleDeviceSubcomponentInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsBleCharacteristic = new HashMap<String, TableInfo.Column>(4);
        _columnsBleCharacteristic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleCharacteristic.put("service_id", new TableInfo.Column("service_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleCharacteristic.put("handle", new TableInfo.Column("handle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleCharacteristic.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBleCharacteristic = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBleCharacteristic.add(new TableInfo.ForeignKey("ble_service", "CASCADE", "NO ACTION", Arrays.asList("service_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBleCharacteristic = new HashSet<TableInfo.Index>(1);
        _indicesBleCharacteristic.add(new TableInfo.Index("index_ble_characteristic_service_id", false, Arrays.asList("service_id"), Arrays.asList("ASC")));
        final TableInfo _infoBleCharacteristic = new TableInfo("ble_characteristic", _columnsBleCharacteristic, _foreignKeysBleCharacteristic, _indicesBleCharacteristic);
        final TableInfo _existingBleCharacteristic = TableInfo.read(db, "ble_characteristic");
        if (!_infoBleCharacteristic.equals(_existingBleCharacteristic)) {
          return new RoomOpenHelper.ValidationResult(false, "ble_characteristic.\n Expected:\n" + _infoBleCharacteristic + "\n Found:\n" + _existingBleCharacteristic);
        }
        final HashMap<String, TableInfo.Column> _columnsPartners = new HashMap<String, TableInfo.Column>(4);
        _columnsPartners.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartners.put("partner_name", new TableInfo.Column("partner_name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartners.put("connected", new TableInfo.Column("connected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartners.put("new_features_available", new TableInfo.Column("new_features_available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPartners = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPartners.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPartners = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPartners = new TableInfo("partners", _columnsPartners, _foreignKeysPartners, _indicesPartners);
        final TableInfo _existingPartners = TableInfo.read(db, "partners");
        if (!_infoPartners.equals(_existingPartners)) {
          return new RoomOpenHelper.ValidationResult(false, "partners.\n Expected:\n" + _infoPartners + "\n Found:\n" + _existingPartners);
        }
        final HashMap<String, TableInfo.Column> _columnsHealthConnectSyncInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsHealthConnectSyncInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthConnectSyncInfo.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthConnectSyncInfo.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthConnectSyncInfo.put("user_id", new TableInfo.Column("user_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthConnectSyncInfo.put("last_modified", new TableInfo.Column("last_modified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthConnectSyncInfo.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHealthConnectSyncInfo = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysHealthConnectSyncInfo.add(new TableInfo.ForeignKey("user", "SET NULL", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesHealthConnectSyncInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHealthConnectSyncInfo = new TableInfo("health_connect_sync_info", _columnsHealthConnectSyncInfo, _foreignKeysHealthConnectSyncInfo, _indicesHealthConnectSyncInfo);
        final TableInfo _existingHealthConnectSyncInfo = TableInfo.read(db, "health_connect_sync_info");
        if (!_infoHealthConnectSyncInfo.equals(_existingHealthConnectSyncInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "health_connect_sync_info.\n Expected:\n" + _infoHealthConnectSyncInfo + "\n Found:\n" + _existingHealthConnectSyncInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsHealthConnectSettings = new HashMap<String, TableInfo.Column>(2);
        _columnsHealthConnectSettings.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthConnectSettings.put("is_enabled", new TableInfo.Column("is_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHealthConnectSettings = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysHealthConnectSettings.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesHealthConnectSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHealthConnectSettings = new TableInfo("health_connect_settings", _columnsHealthConnectSettings, _foreignKeysHealthConnectSettings, _indicesHealthConnectSettings);
        final TableInfo _existingHealthConnectSettings = TableInfo.read(db, "health_connect_settings");
        if (!_infoHealthConnectSettings.equals(_existingHealthConnectSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "health_connect_settings.\n Expected:\n" + _infoHealthConnectSettings + "\n Found:\n" + _existingHealthConnectSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsAdaptiveTrainingProgram = new HashMap<String, TableInfo.Column>(20);
        _columnsAdaptiveTrainingProgram.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgram.put("program_identifier", new TableInfo.Column("program_identifier", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgram.put("last_period_identifier", new TableInfo.Column("last_period_identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgram.put("last_period_of_previous_program_identifier", new TableInfo.Column("last_period_of_previous_program_identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgram.put("preferred_training_days", new TableInfo.Column("preferred_training_days", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgram.put("preferred_rest_days", new TableInfo.Column("preferred_rest_days", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgram.put("include_supportive_targets", new TableInfo.Column("include_supportive_targets", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgram.put("program_state", new TableInfo.Column("program_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgram.put("start_date", new TableInfo.Column("start_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgram.put("end_date", new TableInfo.Column("end_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgram.put("start_level", new TableInfo.Column("start_level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgram.put("end_level", new TableInfo.Column("end_level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgram.put("bronze_awards", new TableInfo.Column("bronze_awards", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgram.put("silver_awards", new TableInfo.Column("silver_awards", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgram.put("gold_awards", new TableInfo.Column("gold_awards", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgram.put("planned_session_count", new TableInfo.Column("planned_session_count", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgram.put("actual_session_count", new TableInfo.Column("actual_session_count", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgram.put("total_distance_meters", new TableInfo.Column("total_distance_meters", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgram.put("total_duration_hours", new TableInfo.Column("total_duration_hours", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgram.put("total_calories", new TableInfo.Column("total_calories", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdaptiveTrainingProgram = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAdaptiveTrainingProgram.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAdaptiveTrainingProgram = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdaptiveTrainingProgram = new TableInfo("adaptive_training_program", _columnsAdaptiveTrainingProgram, _foreignKeysAdaptiveTrainingProgram, _indicesAdaptiveTrainingProgram);
        final TableInfo _existingAdaptiveTrainingProgram = TableInfo.read(db, "adaptive_training_program");
        if (!_infoAdaptiveTrainingProgram.equals(_existingAdaptiveTrainingProgram)) {
          return new RoomOpenHelper.ValidationResult(false, "adaptive_training_program.\n Expected:\n" + _infoAdaptiveTrainingProgram + "\n Found:\n" + _existingAdaptiveTrainingProgram);
        }
        final HashMap<String, TableInfo.Column> _columnsAdaptiveTrainingProgramPeriod = new HashMap<String, TableInfo.Column>(33);
        _columnsAdaptiveTrainingProgramPeriod.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("period_identifier", new TableInfo.Column("period_identifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("program_identifier", new TableInfo.Column("program_identifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("period_state", new TableInfo.Column("period_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("start_date", new TableInfo.Column("start_date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("end_date", new TableInfo.Column("end_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("level", new TableInfo.Column("level", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("award_type", new TableInfo.Column("award_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("reward_points", new TableInfo.Column("reward_points", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("feedback_identifiers", new TableInfo.Column("feedback_identifiers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("previous_period_identifier", new TableInfo.Column("previous_period_identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("planned_zone_5_duration_seconds", new TableInfo.Column("planned_zone_5_duration_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("actual_zone_5_duration_seconds", new TableInfo.Column("actual_zone_5_duration_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("planned_zone_4_duration_seconds", new TableInfo.Column("planned_zone_4_duration_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("actual_zone_4_duration_seconds", new TableInfo.Column("actual_zone_4_duration_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("planned_zone_3_duration_seconds", new TableInfo.Column("planned_zone_3_duration_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("actual_zone_3_duration_seconds", new TableInfo.Column("actual_zone_3_duration_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("planned_zone_2_duration_seconds", new TableInfo.Column("planned_zone_2_duration_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("actual_zone_2_duration_seconds", new TableInfo.Column("actual_zone_2_duration_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("planned_zone_1_duration_seconds", new TableInfo.Column("planned_zone_1_duration_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("actual_zone_1_duration_seconds", new TableInfo.Column("actual_zone_1_duration_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("planned_cardio_session_count", new TableInfo.Column("planned_cardio_session_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("actual_cardio_session_count", new TableInfo.Column("actual_cardio_session_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("planned_strength_session_count", new TableInfo.Column("planned_strength_session_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("actual_strength_session_count", new TableInfo.Column("actual_strength_session_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("planned_supportive_session_count", new TableInfo.Column("planned_supportive_session_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("actual_supportive_session_count", new TableInfo.Column("actual_supportive_session_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("planned_session_count", new TableInfo.Column("planned_session_count", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("actual_session_count", new TableInfo.Column("actual_session_count", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("total_distance_meters", new TableInfo.Column("total_distance_meters", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("total_duration_hours", new TableInfo.Column("total_duration_hours", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("total_calories", new TableInfo.Column("total_calories", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramPeriod.put("points_interpretation_ids", new TableInfo.Column("points_interpretation_ids", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdaptiveTrainingProgramPeriod = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAdaptiveTrainingProgramPeriod.add(new TableInfo.ForeignKey("adaptive_training_program", "CASCADE", "NO ACTION", Arrays.asList("program_identifier"), Arrays.asList("program_identifier")));
        final HashSet<TableInfo.Index> _indicesAdaptiveTrainingProgramPeriod = new HashSet<TableInfo.Index>(1);
        _indicesAdaptiveTrainingProgramPeriod.add(new TableInfo.Index("index_adaptive_training_program_period_user_id_start_date", true, Arrays.asList("user_id", "start_date"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoAdaptiveTrainingProgramPeriod = new TableInfo("adaptive_training_program_period", _columnsAdaptiveTrainingProgramPeriod, _foreignKeysAdaptiveTrainingProgramPeriod, _indicesAdaptiveTrainingProgramPeriod);
        final TableInfo _existingAdaptiveTrainingProgramPeriod = TableInfo.read(db, "adaptive_training_program_period");
        if (!_infoAdaptiveTrainingProgramPeriod.equals(_existingAdaptiveTrainingProgramPeriod)) {
          return new RoomOpenHelper.ValidationResult(false, "adaptive_training_program_period.\n Expected:\n" + _infoAdaptiveTrainingProgramPeriod + "\n Found:\n" + _existingAdaptiveTrainingProgramPeriod);
        }
        final HashMap<String, TableInfo.Column> _columnsAdaptiveTrainingProgramWeek = new HashMap<String, TableInfo.Column>(33);
        _columnsAdaptiveTrainingProgramWeek.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("week_id", new TableInfo.Column("week_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("start_date", new TableInfo.Column("start_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("end_date", new TableInfo.Column("end_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("period_identifier", new TableInfo.Column("period_identifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("period_start_date", new TableInfo.Column("period_start_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("week_number", new TableInfo.Column("week_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("level", new TableInfo.Column("level", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("award_type", new TableInfo.Column("award_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("reward_points", new TableInfo.Column("reward_points", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("feedback_identifiers", new TableInfo.Column("feedback_identifiers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("planned_zone_5_duration_seconds", new TableInfo.Column("planned_zone_5_duration_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("actual_zone_5_duration_seconds", new TableInfo.Column("actual_zone_5_duration_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("planned_zone_4_duration_seconds", new TableInfo.Column("planned_zone_4_duration_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("actual_zone_4_duration_seconds", new TableInfo.Column("actual_zone_4_duration_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("planned_zone_3_duration_seconds", new TableInfo.Column("planned_zone_3_duration_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("actual_zone_3_duration_seconds", new TableInfo.Column("actual_zone_3_duration_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("planned_zone_2_duration_seconds", new TableInfo.Column("planned_zone_2_duration_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("actual_zone_2_duration_seconds", new TableInfo.Column("actual_zone_2_duration_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("planned_zone_1_duration_seconds", new TableInfo.Column("planned_zone_1_duration_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("actual_zone_1_duration_seconds", new TableInfo.Column("actual_zone_1_duration_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("planned_cardio_session_count", new TableInfo.Column("planned_cardio_session_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("actual_cardio_session_count", new TableInfo.Column("actual_cardio_session_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("planned_strength_session_count", new TableInfo.Column("planned_strength_session_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("actual_strength_session_count", new TableInfo.Column("actual_strength_session_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("planned_supportive_session_count", new TableInfo.Column("planned_supportive_session_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("actual_supportive_session_count", new TableInfo.Column("actual_supportive_session_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("planned_session_count", new TableInfo.Column("planned_session_count", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("actual_session_count", new TableInfo.Column("actual_session_count", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("total_distance_meters", new TableInfo.Column("total_distance_meters", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("total_duration_hours", new TableInfo.Column("total_duration_hours", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("total_calories", new TableInfo.Column("total_calories", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramWeek.put("points_interpretation_ids", new TableInfo.Column("points_interpretation_ids", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdaptiveTrainingProgramWeek = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAdaptiveTrainingProgramWeek.add(new TableInfo.ForeignKey("adaptive_training_program_period", "CASCADE", "NO ACTION", Arrays.asList("user_id", "period_start_date"), Arrays.asList("user_id", "start_date")));
        final HashSet<TableInfo.Index> _indicesAdaptiveTrainingProgramWeek = new HashSet<TableInfo.Index>(1);
        _indicesAdaptiveTrainingProgramWeek.add(new TableInfo.Index("index_adaptive_training_program_week_user_id_period_identifier_week_number", true, Arrays.asList("user_id", "period_identifier", "week_number"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoAdaptiveTrainingProgramWeek = new TableInfo("adaptive_training_program_week", _columnsAdaptiveTrainingProgramWeek, _foreignKeysAdaptiveTrainingProgramWeek, _indicesAdaptiveTrainingProgramWeek);
        final TableInfo _existingAdaptiveTrainingProgramWeek = TableInfo.read(db, "adaptive_training_program_week");
        if (!_infoAdaptiveTrainingProgramWeek.equals(_existingAdaptiveTrainingProgramWeek)) {
          return new RoomOpenHelper.ValidationResult(false, "adaptive_training_program_week.\n Expected:\n" + _infoAdaptiveTrainingProgramWeek + "\n Found:\n" + _existingAdaptiveTrainingProgramWeek);
        }
        final HashMap<String, TableInfo.Column> _columnsAdaptiveTrainingProgramTarget = new HashMap<String, TableInfo.Column>(14);
        _columnsAdaptiveTrainingProgramTarget.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramTarget.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramTarget.put("calendar_target_id", new TableInfo.Column("calendar_target_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramTarget.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramTarget.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramTarget.put("period_identifier", new TableInfo.Column("period_identifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramTarget.put("period_start_date", new TableInfo.Column("period_start_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramTarget.put("week_number", new TableInfo.Column("week_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramTarget.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramTarget.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramTarget.put("duration_millis", new TableInfo.Column("duration_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramTarget.put("done", new TableInfo.Column("done", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramTarget.put("alternative", new TableInfo.Column("alternative", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramTarget.put("alternative_for", new TableInfo.Column("alternative_for", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdaptiveTrainingProgramTarget = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAdaptiveTrainingProgramTarget.add(new TableInfo.ForeignKey("adaptive_training_program_week", "CASCADE", "NO ACTION", Arrays.asList("user_id", "period_identifier", "week_number"), Arrays.asList("user_id", "period_identifier", "week_number")));
        final HashSet<TableInfo.Index> _indicesAdaptiveTrainingProgramTarget = new HashSet<TableInfo.Index>(1);
        _indicesAdaptiveTrainingProgramTarget.add(new TableInfo.Index("index_adaptive_training_program_target_user_id_uuid", true, Arrays.asList("user_id", "uuid"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoAdaptiveTrainingProgramTarget = new TableInfo("adaptive_training_program_target", _columnsAdaptiveTrainingProgramTarget, _foreignKeysAdaptiveTrainingProgramTarget, _indicesAdaptiveTrainingProgramTarget);
        final TableInfo _existingAdaptiveTrainingProgramTarget = TableInfo.read(db, "adaptive_training_program_target");
        if (!_infoAdaptiveTrainingProgramTarget.equals(_existingAdaptiveTrainingProgramTarget)) {
          return new RoomOpenHelper.ValidationResult(false, "adaptive_training_program_target.\n Expected:\n" + _infoAdaptiveTrainingProgramTarget + "\n Found:\n" + _existingAdaptiveTrainingProgramTarget);
        }
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(13);
        _columnsNotification.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("notification_type", new TableInfo.Column("notification_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("notification_date_time", new TableInfo.Column("notification_date_time", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("notification_intent_parameter", new TableInfo.Column("notification_intent_parameter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("expiration_date", new TableInfo.Column("expiration_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("is_shown", new TableInfo.Column("is_shown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("message_type", new TableInfo.Column("message_type", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("title_text", new TableInfo.Column("title_text", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("body_text", new TableInfo.Column("body_text", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("id", new TableInfo.Column("id", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("actions", new TableInfo.Column("actions", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysNotification.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(db, "notification");
        if (!_infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "notification.\n Expected:\n" + _infoNotification + "\n Found:\n" + _existingNotification);
        }
        final HashMap<String, TableInfo.Column> _columnsNotificationSetting = new HashMap<String, TableInfo.Column>(3);
        _columnsNotificationSetting.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationSetting.put("notification_type", new TableInfo.Column("notification_type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationSetting.put("is_enabled", new TableInfo.Column("is_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationSetting = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysNotificationSetting.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesNotificationSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationSetting = new TableInfo("notification_setting", _columnsNotificationSetting, _foreignKeysNotificationSetting, _indicesNotificationSetting);
        final TableInfo _existingNotificationSetting = TableInfo.read(db, "notification_setting");
        if (!_infoNotificationSetting.equals(_existingNotificationSetting)) {
          return new RoomOpenHelper.ValidationResult(false, "notification_setting.\n Expected:\n" + _infoNotificationSetting + "\n Found:\n" + _existingNotificationSetting);
        }
        final HashMap<String, TableInfo.Column> _columnsDeviceBatteryNotification = new HashMap<String, TableInfo.Column>(8);
        _columnsDeviceBatteryNotification.put("notification_room_id", new TableInfo.Column("notification_room_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBatteryNotification.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBatteryNotification.put("device_uuid", new TableInfo.Column("device_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBatteryNotification.put("notification_type", new TableInfo.Column("notification_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBatteryNotification.put("notification_timestamp", new TableInfo.Column("notification_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBatteryNotification.put("device_name", new TableInfo.Column("device_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBatteryNotification.put("battery_percent", new TableInfo.Column("battery_percent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceBatteryNotification.put("is_notification_dismissed", new TableInfo.Column("is_notification_dismissed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceBatteryNotification = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDeviceBatteryNotification.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDeviceBatteryNotification = new HashSet<TableInfo.Index>(1);
        _indicesDeviceBatteryNotification.add(new TableInfo.Index("index_device_battery_notification_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoDeviceBatteryNotification = new TableInfo("device_battery_notification", _columnsDeviceBatteryNotification, _foreignKeysDeviceBatteryNotification, _indicesDeviceBatteryNotification);
        final TableInfo _existingDeviceBatteryNotification = TableInfo.read(db, "device_battery_notification");
        if (!_infoDeviceBatteryNotification.equals(_existingDeviceBatteryNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "device_battery_notification.\n Expected:\n" + _infoDeviceBatteryNotification + "\n Found:\n" + _existingDeviceBatteryNotification);
        }
        final HashMap<String, TableInfo.Column> _columnsFindMyPhoneSettings = new HashMap<String, TableInfo.Column>(2);
        _columnsFindMyPhoneSettings.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFindMyPhoneSettings.put("find_my_phone_enabled", new TableInfo.Column("find_my_phone_enabled", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFindMyPhoneSettings = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFindMyPhoneSettings.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFindMyPhoneSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFindMyPhoneSettings = new TableInfo("find_my_phone_settings", _columnsFindMyPhoneSettings, _foreignKeysFindMyPhoneSettings, _indicesFindMyPhoneSettings);
        final TableInfo _existingFindMyPhoneSettings = TableInfo.read(db, "find_my_phone_settings");
        if (!_infoFindMyPhoneSettings.equals(_existingFindMyPhoneSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "find_my_phone_settings.\n Expected:\n" + _infoFindMyPhoneSettings + "\n Found:\n" + _existingFindMyPhoneSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsFindMyDeviceSettings = new HashMap<String, TableInfo.Column>(3);
        _columnsFindMyDeviceSettings.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFindMyDeviceSettings.put("device_uuid", new TableInfo.Column("device_uuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFindMyDeviceSettings.put("find_my_device_enabled", new TableInfo.Column("find_my_device_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFindMyDeviceSettings = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFindMyDeviceSettings.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFindMyDeviceSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFindMyDeviceSettings = new TableInfo("find_my_device_settings", _columnsFindMyDeviceSettings, _foreignKeysFindMyDeviceSettings, _indicesFindMyDeviceSettings);
        final TableInfo _existingFindMyDeviceSettings = TableInfo.read(db, "find_my_device_settings");
        if (!_infoFindMyDeviceSettings.equals(_existingFindMyDeviceSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "find_my_device_settings.\n Expected:\n" + _infoFindMyDeviceSettings + "\n Found:\n" + _existingFindMyDeviceSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsUserProfile = new HashMap<String, TableInfo.Column>(9);
        _columnsUserProfile.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("motto", new TableInfo.Column("motto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("user_image_url", new TableInfo.Column("user_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("user_image_path", new TableInfo.Column("user_image_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("user_image_upload_failed", new TableInfo.Column("user_image_upload_failed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfile = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysUserProfile.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesUserProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfile = new TableInfo("user_profile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile);
        final TableInfo _existingUserProfile = TableInfo.read(db, "user_profile");
        if (!_infoUserProfile.equals(_existingUserProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "user_profile.\n Expected:\n" + _infoUserProfile + "\n Found:\n" + _existingUserProfile);
        }
        final HashMap<String, TableInfo.Column> _columnsUserCapability = new HashMap<String, TableInfo.Column>(4);
        _columnsUserCapability.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCapability.put("capability", new TableInfo.Column("capability", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCapability.put("expires_at", new TableInfo.Column("expires_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCapability.put("is_pending_acknowledgement", new TableInfo.Column("is_pending_acknowledgement", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserCapability = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysUserCapability.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesUserCapability = new HashSet<TableInfo.Index>(1);
        _indicesUserCapability.add(new TableInfo.Index("index_user_capability_user_id_capability", true, Arrays.asList("user_id", "capability"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoUserCapability = new TableInfo("user_capability", _columnsUserCapability, _foreignKeysUserCapability, _indicesUserCapability);
        final TableInfo _existingUserCapability = TableInfo.read(db, "user_capability");
        if (!_infoUserCapability.equals(_existingUserCapability)) {
          return new RoomOpenHelper.ValidationResult(false, "user_capability.\n Expected:\n" + _infoUserCapability + "\n Found:\n" + _existingUserCapability);
        }
        final HashMap<String, TableInfo.Column> _columnsUserEntitlementSubscriptionPlan = new HashMap<String, TableInfo.Column>(9);
        _columnsUserEntitlementSubscriptionPlan.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntitlementSubscriptionPlan.put("purchased_at", new TableInfo.Column("purchased_at", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntitlementSubscriptionPlan.put("expires_at", new TableInfo.Column("expires_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntitlementSubscriptionPlan.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntitlementSubscriptionPlan.put("is_free_trial", new TableInfo.Column("is_free_trial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntitlementSubscriptionPlan.put("name", new TableInfo.Column("name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntitlementSubscriptionPlan.put("store", new TableInfo.Column("store", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntitlementSubscriptionPlan.put("duration", new TableInfo.Column("duration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntitlementSubscriptionPlan.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserEntitlementSubscriptionPlan = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysUserEntitlementSubscriptionPlan.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesUserEntitlementSubscriptionPlan = new HashSet<TableInfo.Index>(1);
        _indicesUserEntitlementSubscriptionPlan.add(new TableInfo.Index("index_user_entitlement_subscription_plan_user_id_name_purchased_at", true, Arrays.asList("user_id", "name", "purchased_at"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoUserEntitlementSubscriptionPlan = new TableInfo("user_entitlement_subscription_plan", _columnsUserEntitlementSubscriptionPlan, _foreignKeysUserEntitlementSubscriptionPlan, _indicesUserEntitlementSubscriptionPlan);
        final TableInfo _existingUserEntitlementSubscriptionPlan = TableInfo.read(db, "user_entitlement_subscription_plan");
        if (!_infoUserEntitlementSubscriptionPlan.equals(_existingUserEntitlementSubscriptionPlan)) {
          return new RoomOpenHelper.ValidationResult(false, "user_entitlement_subscription_plan.\n Expected:\n" + _infoUserEntitlementSubscriptionPlan + "\n Found:\n" + _existingUserEntitlementSubscriptionPlan);
        }
        final HashMap<String, TableInfo.Column> _columnsInactivityAlertSettings = new HashMap<String, TableInfo.Column>(2);
        _columnsInactivityAlertSettings.put("device_uuid", new TableInfo.Column("device_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInactivityAlertSettings.put("inactivity_alert_enabled", new TableInfo.Column("inactivity_alert_enabled", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInactivityAlertSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInactivityAlertSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInactivityAlertSettings = new TableInfo("inactivity_alert_settings", _columnsInactivityAlertSettings, _foreignKeysInactivityAlertSettings, _indicesInactivityAlertSettings);
        final TableInfo _existingInactivityAlertSettings = TableInfo.read(db, "inactivity_alert_settings");
        if (!_infoInactivityAlertSettings.equals(_existingInactivityAlertSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "inactivity_alert_settings.\n Expected:\n" + _infoInactivityAlertSettings + "\n Found:\n" + _existingInactivityAlertSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsAdaptiveTrainingProgramNpsQuery = new HashMap<String, TableInfo.Column>(4);
        _columnsAdaptiveTrainingProgramNpsQuery.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramNpsQuery.put("is_short_query_answered", new TableInfo.Column("is_short_query_answered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramNpsQuery.put("is_long_query_answered", new TableInfo.Column("is_long_query_answered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdaptiveTrainingProgramNpsQuery.put("is_query_cancelled", new TableInfo.Column("is_query_cancelled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdaptiveTrainingProgramNpsQuery = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAdaptiveTrainingProgramNpsQuery.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAdaptiveTrainingProgramNpsQuery = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdaptiveTrainingProgramNpsQuery = new TableInfo("adaptive_training_program_nps_query", _columnsAdaptiveTrainingProgramNpsQuery, _foreignKeysAdaptiveTrainingProgramNpsQuery, _indicesAdaptiveTrainingProgramNpsQuery);
        final TableInfo _existingAdaptiveTrainingProgramNpsQuery = TableInfo.read(db, "adaptive_training_program_nps_query");
        if (!_infoAdaptiveTrainingProgramNpsQuery.equals(_existingAdaptiveTrainingProgramNpsQuery)) {
          return new RoomOpenHelper.ValidationResult(false, "adaptive_training_program_nps_query.\n Expected:\n" + _infoAdaptiveTrainingProgramNpsQuery + "\n Found:\n" + _existingAdaptiveTrainingProgramNpsQuery);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7fefee0d6ebf4eabdd2953bbb441ce26", "7fefee0d6ebf4eabdd2953bbb441ce26");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Empties every table of this database while keeping the schema. The writable database is opened
  // before the transaction so the checkpoint and vacuum in the finally block use the same
  // connection.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread. Deleting from every table, checkpointing and vacuuming
    // can take long enough to block the UI.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so observers and other connections see either the full
      // data set or none of it, never a half-cleared database.
      super.beginTransaction();
      // Foreign key checks are put off until commit, so the deletes below can run in any order. A
      // child table may be emptied after its parent without failing part way, as long as every
      // table is empty when the transaction commits.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Every table named in the invalidation tracker below is also emptied here. A new table must
      // be added to both lists, or it survives a clear or its observers are never notified.
      _db.execSQL("DELETE FROM `weekly_award`");
      _db.execSQL("DELETE FROM `event_award`");
      _db.execSQL("DELETE FROM `daily_activity_goal`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `hypnogram`");
      _db.execSQL("DELETE FROM `sleep_score`");
      _db.execSQL("DELETE FROM `detailed_sleep_data`");
      _db.execSQL("DELETE FROM `sport`");
      _db.execSQL("DELETE FROM `device_sport`");
      _db.execSQL("DELETE FROM `training_recording_session_entity`");
      _db.execSQL("DELETE FROM `automatic_samples`");
      _db.execSQL("DELETE FROM `device_automatic_samples`");
      _db.execSQL("DELETE FROM `cardio_load`");
      _db.execSQL("DELETE FROM `executed_syncs_room_entity`");
      _db.execSQL("DELETE FROM `training_session`");
      _db.execSQL("DELETE FROM `fitness_test`");
      _db.execSQL("DELETE FROM `exercise`");
      _db.execSQL("DELETE FROM `my_day_settings`");
      _db.execSQL("DELETE FROM `my_day_data_type_settings`");
      _db.execSQL("DELETE FROM `my_day_on_boarding`");
      _db.execSQL("DELETE FROM `device_cache`");
      _db.execSQL("DELETE FROM `device_cache_identifiers`");
      _db.execSQL("DELETE FROM `blog`");
      _db.execSQL("DELETE FROM `training_recording_data_snapshot_entity`");
      _db.execSQL("DELETE FROM `smart_notification_app`");
      _db.execSQL("DELETE FROM `voice_feedback_settings`");
      _db.execSQL("DELETE FROM `changelog_change`");
      _db.execSQL("DELETE FROM `alertness_period`");
      _db.execSQL("DELETE FROM `circadian_bedtime_period`");
      _db.execSQL("DELETE FROM `user_physical_information`");
      _db.execSQL("DELETE FROM `movement`");
      _db.execSQL("DELETE FROM `user_test_preferences`");
      _db.execSQL("DELETE FROM `sync_preferences`");
      _db.execSQL("DELETE FROM `user_preferences`");
      _db.execSQL("DELETE FROM `daily_activity`");
      _db.execSQL("DELETE FROM `daily_activity_samples`");
      _db.execSQL("DELETE FROM `daily_activity_samples_proto`");
      _db.execSQL("DELETE FROM `inactivity_trigger_info`");
      _db.execSQL("DELETE FROM `sleep_data`");
      _db.execSQL("DELETE FROM `current_user`");
      _db.execSQL("DELETE FROM `sport_profile`");
      _db.execSQL("DELETE FROM `default_sport_profile`");
      _db.execSQL("DELETE FROM `sport_profile_advanced_settings`");
      _db.execSQL("DELETE FROM `sport_profile_metadata`");
      _db.execSQL("DELETE FROM `generic_changelog_data`");
      _db.execSQL("DELETE FROM `changelog_device_sync_window`");
      _db.execSQL("DELETE FROM `device_changelog_entries`");
      _db.execSQL("DELETE FROM `sleep_skin_temperature`");
      _db.execSQL("DELETE FROM `ecg`");
      _db.execSQL("DELETE FROM `spo2`");
      _db.execSQL("DELETE FROM `route`");
      _db.execSQL("DELETE FROM `training_recording_target_entity`");
      _db.execSQL("DELETE FROM `training_target_sequence_entity`");
      _db.execSQL("DELETE FROM `target_recording_snapshot`");
      _db.execSQL("DELETE FROM `payable_feature`");
      _db.execSQL("DELETE FROM `device`");
      _db.execSQL("DELETE FROM `device_firmware_update_info`");
      _db.execSQL("DELETE FROM `firmware_language_file`");
      _db.execSQL("DELETE FROM `firmware_subcomponent`");
      _db.execSQL("DELETE FROM `device_settings`");
      _db.execSQL("DELETE FROM `ble_device_info`");
      _db.execSQL("DELETE FROM `ble_device_features`");
      _db.execSQL("DELETE FROM `ble_service`");
      _db.execSQL("DELETE FROM `ble_user_data`");
      _db.execSQL("DELETE FROM `ble_device_subcomponent_info`");
      _db.execSQL("DELETE FROM `ble_characteristic`");
      _db.execSQL("DELETE FROM `partners`");
      _db.execSQL("DELETE FROM `health_connect_sync_info`");
      _db.execSQL("DELETE FROM `health_connect_settings`");
      _db.execSQL("DELETE FROM `adaptive_training_program`");
      _db.execSQL("DELETE FROM `adaptive_training_program_period`");
      _db.execSQL("DELETE FROM `adaptive_training_program_week`");
      _db.execSQL("DELETE FROM `adaptive_training_program_target`");
      _db.execSQL("DELETE FROM `notification`");
      _db.execSQL("DELETE FROM `notification_setting`");
      _db.execSQL("DELETE FROM `device_battery_notification`");
      _db.execSQL("DELETE FROM `find_my_phone_settings`");
      _db.execSQL("DELETE FROM `find_my_device_settings`");
      _db.execSQL("DELETE FROM `user_profile`");
      _db.execSQL("DELETE FROM `user_capability`");
      _db.execSQL("DELETE FROM `user_entitlement_subscription_plan`");
      _db.execSQL("DELETE FROM `inactivity_alert_settings`");
      _db.execSQL("DELETE FROM `adaptive_training_program_nps_query`");
      // Marks the transaction to commit. If this line is skipped, endTransaction discards all the
      // deletes above.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws. If setTransactionSuccessful was never reached, ending the
      // transaction rolls back every delete and leaves the tables as they were.
      super.endTransaction();
      // Copies the write-ahead log back into the main database file after the deletes. The
      // returned cursor is closed at once because only the side effect is wanted; leaving it open
      // would hold a resource on the connection.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had already opened an outer
      // transaction, this step is skipped and the freed pages stay in the file until a later
      // vacuum.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the space held by the deleted rows is returned instead of kept as
        // free pages.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because this schema has no full-text search tables whose shadow tables would need
    // mapping to a parent table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because no database views are declared, so no view has to be mapped to the tables it
    // reads.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Table names must match the entity table names exactly, including case, since invalidation
    // works by name. Each name appears once; a repeated name only watches the same table again.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user","weekly_award","event_award","daily_activity_goal","hypnogram","sleep_score","detailed_sleep_data","sport","device_sport","training_recording_session_entity","automatic_samples","device_automatic_samples","cardio_load","executed_syncs_room_entity","training_session","fitness_test","exercise","my_day_settings","my_day_data_type_settings","my_day_on_boarding","device_cache","device_cache_identifiers","blog","training_recording_data_snapshot_entity","smart_notification_app","voice_feedback_settings","changelog_change","alertness_period","circadian_bedtime_period","user_physical_information","movement","user_test_preferences","sync_preferences","user_preferences","daily_activity","daily_activity_samples","daily_activity_samples_proto","inactivity_trigger_info","sleep_data","current_user","sport_profile","default_sport_profile","sport_profile_advanced_settings","sport_profile_metadata","generic_changelog_data","changelog_device_sync_window","device_changelog_entries","sleep_skin_temperature","ecg","spo2","route","training_recording_target_entity","training_target_sequence_entity","target_recording_snapshot","payable_feature","device","device_firmware_update_info","firmware_language_file","firmware_subcomponent","device_settings","ble_device_info","ble_device_features","ble_service","ble_user_data","ble_device_subcomponent_info","ble_characteristic","partners","health_connect_sync_info","health_connect_settings","adaptive_training_program","adaptive_training_program_period","adaptive_training_program_week","adaptive_training_program_target","notification","notification_setting","device_battery_notification","find_my_phone_settings","find_my_device_settings","user_profile","user_capability","user_entitlement_subscription_plan","inactivity_alert_settings","adaptive_training_program_nps_query");
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Each entry upgrades the schema by exactly one version, and Room chains them to reach the
    // current version, so 24 to 76 runs every listed step in turn. The steps 29 to 30, 33 to 34,
    // 42 to 43, 55 to 57 and 68 to 69 are not in this list. A database at one of those versions
    // can only be upgraded if a migration for that step is registered on the builder; otherwise
    // Room cannot find a path and will not open it unless destructive fallback is enabled.
    List<Migration> result = new ArrayList<Migration>();
    // Twenty-four is the oldest version this list can upgrade from: the steps from 15 to 24 have
    // no migration class. Entries can be added in any order
    // because Room looks migrations up by their start and end versions, but each pair must appear
    // only once.
    result.add(new FlowDatabase_AutoMigration_24_25_Impl());
    result.add(new FlowDatabase_AutoMigration_25_26_Impl());
    result.add(new FlowDatabase_AutoMigration_26_27_Impl());
    result.add(new FlowDatabase_AutoMigration_27_28_Impl());
    result.add(new FlowDatabase_AutoMigration_28_29_Impl());
    result.add(new FlowDatabase_AutoMigration_30_31_Impl());
    result.add(new FlowDatabase_AutoMigration_31_32_Impl());
    result.add(new FlowDatabase_AutoMigration_32_33_Impl());
    result.add(new FlowDatabase_AutoMigration_34_35_Impl());
    result.add(new FlowDatabase_AutoMigration_35_36_Impl());
    result.add(new FlowDatabase_AutoMigration_36_37_Impl());
    result.add(new FlowDatabase_AutoMigration_37_38_Impl());
    result.add(new FlowDatabase_AutoMigration_38_39_Impl());
    result.add(new FlowDatabase_AutoMigration_39_40_Impl());
    result.add(new FlowDatabase_AutoMigration_40_41_Impl());
    result.add(new FlowDatabase_AutoMigration_41_42_Impl());
    result.add(new FlowDatabase_AutoMigration_43_44_Impl());
    result.add(new FlowDatabase_AutoMigration_44_45_Impl());
    result.add(new FlowDatabase_AutoMigration_45_46_Impl());
    result.add(new FlowDatabase_AutoMigration_46_47_Impl());
    result.add(new FlowDatabase_AutoMigration_47_48_Impl());
    result.add(new FlowDatabase_AutoMigration_48_49_Impl());
    result.add(new FlowDatabase_AutoMigration_49_50_Impl());
    result.add(new FlowDatabase_AutoMigration_50_51_Impl());
    result.add(new FlowDatabase_AutoMigration_51_52_Impl());
    result.add(new FlowDatabase_AutoMigration_52_53_Impl());
    result.add(new FlowDatabase_AutoMigration_53_54_Impl());
    result.add(new FlowDatabase_AutoMigration_54_55_Impl());
    result.add(new FlowDatabase_AutoMigration_57_58_Impl());
    result.add(new FlowDatabase_AutoMigration_58_59_Impl());
    result.add(new FlowDatabase_AutoMigration_59_60_Impl());
    result.add(new FlowDatabase_AutoMigration_60_61_Impl());
    result.add(new FlowDatabase_AutoMigration_61_62_Impl());
    result.add(new FlowDatabase_AutoMigration_62_63_Impl());
    result.add(new FlowDatabase_AutoMigration_63_64_Impl());
    result.add(new FlowDatabase_AutoMigration_64_65_Impl());
    result.add(new FlowDatabase_AutoMigration_65_66_Impl());
    result.add(new FlowDatabase_AutoMigration_66_67_Impl());
    result.add(new FlowDatabase_AutoMigration_67_68_Impl());
    result.add(new FlowDatabase_AutoMigration_69_70_Impl());
    result.add(new FlowDatabase_AutoMigration_70_71_Impl());
    result.add(new FlowDatabase_AutoMigration_71_72_Impl());
    result.add(new FlowDatabase_AutoMigration_72_73_Impl());
    result.add(new FlowDatabase_AutoMigration_73_74_Impl());
    result.add(new FlowDatabase_AutoMigration_74_75_Impl());
    result.add(new FlowDatabase_AutoMigration_75_76_Impl());
    return result;
  }

  @Override
  public AlertnessRoomDao getAlertnessRoomDao() {
    // Double-checked locking: the fast path reads the field without a lock once it is set, and
    // only the first callers pay for synchronization. The second null check inside the lock stops
    // two racing threads from each building a DAO, so at most one AlertnessRoomDao_Impl exists for
    // this database.
    if (_alertnessRoomDao != null) {
      return _alertnessRoomDao;
    } else {
      // The lock is this database object, shared by every DAO getter here. Two threads creating
      // different DAOs for the first time therefore wait on each other, but only during that first
      // creation.
      synchronized(this) {
        if(_alertnessRoomDao == null) {
          _alertnessRoomDao = new AlertnessRoomDao_Impl(this);
        }
        // The return sits inside the lock so the caller gets whichever instance won the race,
        // never null.
        return _alertnessRoomDao;
      }
    }
  }

  @Override
  public AtpRoomDao getAtpRoomDao() {
    // Same lazy, single-instance pattern as the alertness getter. The DAO is bound to this
    // database for its lifetime.
    if (_atpRoomDao != null) {
      return _atpRoomDao;
    } else {
      synchronized(this) {
        if(_atpRoomDao == null) {
          _atpRoomDao = new AtpRoomDao_Impl(this);
        }
        return _atpRoomDao;
      }
    }
  }

  @Override
  public AutomaticSamplesRoomDao getAutomaticSamplesDao() {
    // The getter name differs from the field name, but it still returns the single
    // AutomaticSamplesRoomDao for this database.
    if (_automaticSamplesRoomDao != null) {
      return _automaticSamplesRoomDao;
    } else {
      synchronized(this) {
        if(_automaticSamplesRoomDao == null) {
          _automaticSamplesRoomDao = new AutomaticSamplesRoomDao_Impl(this);
        }
        return _automaticSamplesRoomDao;
      }
    }
  }

  @Override
  public AwardRoomDao getAwardRoomDao() {
    if (_awardRoomDao != null) {
      return _awardRoomDao;
    } else {
      synchronized(this) {
        if(_awardRoomDao == null) {
          _awardRoomDao = new AwardRoomDao_Impl(this);
        }
        return _awardRoomDao;
      }
    }
  }

  @Override
  public BlogRoomDao getBlogRoomDatabase() {
    // Despite the method name, this returns the blog DAO, not a database. It is created once and
    // cached like the others.
    if (_blogRoomDao != null) {
      return _blogRoomDao;
    } else {
      synchronized(this) {
        if(_blogRoomDao == null) {
          _blogRoomDao = new BlogRoomDao_Impl(this);
        }
        return _blogRoomDao;
      }
    }
  }

  @Override
  public CardioLoadRoomDao getCardioLoadRoomDao() {
    if (_cardioLoadRoomDao != null) {
      return _cardioLoadRoomDao;
    } else {
      synchronized(this) {
        if(_cardioLoadRoomDao == null) {
          _cardioLoadRoomDao = new CardioLoadRoomDao_Impl(this);
        }
        return _cardioLoadRoomDao;
      }
    }
  }

  @Override
  public ChangelogSynchronizerRoomDao getChangelogSynchronizerRoomDao() {
    // Same lazy, single-instance pattern as above.
    if (_changelogSynchronizerRoomDao != null) {
      return _changelogSynchronizerRoomDao;
    } else {
      synchronized(this) {
        if(_changelogSynchronizerRoomDao == null) {
          _changelogSynchronizerRoomDao = new ChangelogSynchronizerRoomDao_Impl(this);
        }
        return _changelogSynchronizerRoomDao;
      }
    }
  }

  @Override
  public CurrentUserRoomDao getCurrentUserRoomDao() {
    // Same lazy, single-instance pattern as above. Every caller shares one current-user DAO.
    if (_currentUserRoomDao != null) {
      return _currentUserRoomDao;
    } else {
      synchronized(this) {
        if(_currentUserRoomDao == null) {
          _currentUserRoomDao = new CurrentUserRoomDao_Impl(this);
        }
        return _currentUserRoomDao;
      }
    }
  }

  @Override
  public DailyActivityGoalRoomDao getDailyActivityGoalRoomDao() {
    // Same lazy, single-instance pattern as above.
    if (_dailyActivityGoalRoomDao != null) {
      return _dailyActivityGoalRoomDao;
    } else {
      synchronized(this) {
        if(_dailyActivityGoalRoomDao == null) {
          _dailyActivityGoalRoomDao = new DailyActivityGoalRoomDao_Impl(this);
        }
        return _dailyActivityGoalRoomDao;
      }
    }
  }

  @Override
  public DailyActivityRoomDao getDailyActivityRoomDao() {
    // Same lazy, single-instance pattern as above.
    if (_dailyActivityRoomDao != null) {
      return _dailyActivityRoomDao;
    } else {
      synchronized(this) {
        if(_dailyActivityRoomDao == null) {
          _dailyActivityRoomDao = new DailyActivityRoomDao_Impl(this);
        }
        return _dailyActivityRoomDao;
      }
    }
  }

  @Override
  public DeviceBatteryNotificationRoomDao getDeviceBatteryNotificationRoomDao() {
    // Same lazy, single-instance pattern as above.
    if (_deviceBatteryNotificationRoomDao != null) {
      return _deviceBatteryNotificationRoomDao;
    } else {
      synchronized(this) {
        if(_deviceBatteryNotificationRoomDao == null) {
          _deviceBatteryNotificationRoomDao = new DeviceBatteryNotificationRoomDao_Impl(this);
        }
        return _deviceBatteryNotificationRoomDao;
      }
    }
  }

  @Override
  public DeviceCacheRoomDao getDeviceCacheRoomDao() {
    // Same lazy, single-instance pattern as above.
    if (_deviceCacheRoomDao != null) {
      return _deviceCacheRoomDao;
    } else {
      synchronized(this) {
        if(_deviceCacheRoomDao == null) {
          _deviceCacheRoomDao = new DeviceCacheRoomDao_Impl(this);
        }
        return _deviceCacheRoomDao;
      }
    }
  }

  @Override
  public DeviceRoomDao getDeviceRoomDao() {
    // Same lazy, single-instance pattern as above.
    if (_deviceRoomDao != null) {
      return _deviceRoomDao;
    } else {
      synchronized(this) {
        if(_deviceRoomDao == null) {
          _deviceRoomDao = new DeviceRoomDao_Impl(this);
        }
        return _deviceRoomDao;
      }
    }
  }

  @Override
  public EcgRoomDao getEcgRoomDao() {
    // Same lazy, single-instance pattern as above.
    if (_ecgRoomDao != null) {
      return _ecgRoomDao;
    } else {
      synchronized(this) {
        if(_ecgRoomDao == null) {
          _ecgRoomDao = new EcgRoomDao_Impl(this);
        }
        return _ecgRoomDao;
      }
    }
  }

  @Override
  public ExecutedSyncsRoomDao getExecutedSyncsDao() {
    // Same lazy, single-instance pattern as above. The name drops "Room", but this is the
    // ExecutedSyncsRoomDao.
    if (_executedSyncsRoomDao != null) {
      return _executedSyncsRoomDao;
    } else {
      synchronized(this) {
        if(_executedSyncsRoomDao == null) {
          _executedSyncsRoomDao = new ExecutedSyncsRoomDao_Impl(this);
        }
        return _executedSyncsRoomDao;
      }
    }
  }

  @Override
  public FindMyDeviceSettingsRoomDao getFindMyDeviceRoomDao() {
    // Returns the FindMyDeviceSettingsRoomDao, cached after the first call. It is a separate
    // instance from the phone-settings DAO below.
    if (_findMyDeviceSettingsRoomDao != null) {
      return _findMyDeviceSettingsRoomDao;
    } else {
      synchronized(this) {
        if(_findMyDeviceSettingsRoomDao == null) {
          _findMyDeviceSettingsRoomDao = new FindMyDeviceSettingsRoomDao_Impl(this);
        }
        return _findMyDeviceSettingsRoomDao;
      }
    }
  }

  @Override
  public FindMyPhoneSettingsRoomDao getFindMyPhoneRoomDao() {
    // Returns the FindMyPhoneSettingsRoomDao, cached after the first call.
    if (_findMyPhoneSettingsRoomDao != null) {
      return _findMyPhoneSettingsRoomDao;
    } else {
      synchronized(this) {
        if(_findMyPhoneSettingsRoomDao == null) {
          _findMyPhoneSettingsRoomDao = new FindMyPhoneSettingsRoomDao_Impl(this);
        }
        return _findMyPhoneSettingsRoomDao;
      }
    }
  }

  @Override
  public FitnessTestRoomDao getFitnessTestRoomDao() {
    // Same lazy, single-instance pattern as above.
    if (_fitnessTestRoomDao != null) {
      return _fitnessTestRoomDao;
    } else {
      synchronized(this) {
        if(_fitnessTestRoomDao == null) {
          _fitnessTestRoomDao = new FitnessTestRoomDao_Impl(this);
        }
        return _fitnessTestRoomDao;
      }
    }
  }

  @Override
  public GenericChangelogDataRoomDao getGenericChangelogDataRoomDao() {
    // Same lazy, single-instance pattern as above. It is separate from the changelog synchronizer
    // DAO, although both come from the changelogsync package.
    if (_genericChangelogDataRoomDao != null) {
      return _genericChangelogDataRoomDao;
    } else {
      synchronized(this) {
        if(_genericChangelogDataRoomDao == null) {
          _genericChangelogDataRoomDao = new GenericChangelogDataRoomDao_Impl(this);
        }
        return _genericChangelogDataRoomDao;
      }
    }
  }

  @Override
  public HealthConnectRoomDao getHealthConnectRoomDao() {
    // The first read happens without the lock so that calls after the first creation cost only a
    // volatile read. This works only because the field is volatile and is never reset once
    // assigned.
    if (_healthConnectRoomDao != null) {
      return _healthConnectRoomDao;
    } else {
      // The second null check inside the lock matters because two threads can both see null above;
      // the one that enters second must reuse the instance the first created, so that each
      // database keeps exactly one instance of this DAO.
      synchronized(this) {
        if(_healthConnectRoomDao == null) {
          _healthConnectRoomDao = new HealthConnectRoomDao_Impl(this);
        }
        // The return stays inside the synchronized block so the value read is the one this thread
        // just saw or set under the lock.
        return _healthConnectRoomDao;
      }
    }
  }

  @Override
  public InactivityAlertSettingsRoomDao getInactivityAlertSettingsRoomDao() {
    if (_inactivityAlertSettingsRoomDao != null) {
      return _inactivityAlertSettingsRoomDao;
    } else {
      // Same locking on this object as the other getters; any new getter added here should keep
      // the volatile field, the inner recheck, and the shared monitor.
      synchronized(this) {
        if(_inactivityAlertSettingsRoomDao == null) {
          _inactivityAlertSettingsRoomDao = new InactivityAlertSettingsRoomDao_Impl(this);
        }
        return _inactivityAlertSettingsRoomDao;
      }
    }
  }

  @Override
  public MovementRoomDao getMovementLibraryRoomDao() {
    if (_movementRoomDao != null) {
      return _movementRoomDao;
    } else {
      // The getter name differs from the field name, but it creates and returns the same single
      // MovementRoomDao_Impl instance that is stored in _movementRoomDao.
      synchronized(this) {
        if(_movementRoomDao == null) {
          _movementRoomDao = new MovementRoomDao_Impl(this);
        }
        return _movementRoomDao;
      }
    }
  }

  @Override
  public MyDayOnBoardingRoomDao getMyDayOnBoardingRoomDao() {
    if (_myDayOnBoardingRoomDao != null) {
      return _myDayOnBoardingRoomDao;
    } else {
      synchronized(this) {
        if(_myDayOnBoardingRoomDao == null) {
          _myDayOnBoardingRoomDao = new MyDayOnBoardingRoomDao_Impl(this);
        }
        return _myDayOnBoardingRoomDao;
      }
    }
  }

  @Override
  public MyDaySettingsRoomDao getMyDaySettingsRoomDao() {
    if (_myDaySettingsRoomDao != null) {
      return _myDaySettingsRoomDao;
    } else {
      synchronized(this) {
        if(_myDaySettingsRoomDao == null) {
          _myDaySettingsRoomDao = new MyDaySettingsRoomDao_Impl(this);
        }
        return _myDaySettingsRoomDao;
      }
    }
  }

  @Override
  public NotificationsRoomDao getNotificationsRoomDao() {
    if (_notificationsRoomDao != null) {
      return _notificationsRoomDao;
    } else {
      synchronized(this) {
        if(_notificationsRoomDao == null) {
          _notificationsRoomDao = new NotificationsRoomDao_Impl(this);
        }
        return _notificationsRoomDao;
      }
    }
  }

  @Override
  public PartnersRoomDao getPartnersRoomDao() {
    if (_partnersRoomDao != null) {
      return _partnersRoomDao;
    } else {
      synchronized(this) {
        if(_partnersRoomDao == null) {
          _partnersRoomDao = new PartnersRoomDao_Impl(this);
        }
        return _partnersRoomDao;
      }
    }
  }

  @Override
  public PayableFeaturesRoomDao getPayableFeaturesRoomDao() {
    if (_payableFeaturesRoomDao != null) {
      return _payableFeaturesRoomDao;
    } else {
      synchronized(this) {
        if(_payableFeaturesRoomDao == null) {
          _payableFeaturesRoomDao = new PayableFeaturesRoomDao_Impl(this);
        }
        return _payableFeaturesRoomDao;
      }
    }
  }

  // An empty set tells Room that no AutoMigrationSpec classes must be supplied when the database
  // is built. Adding an auto-migration that needs a spec requires listing its class here.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // A new, mutable set is created on each call, so callers never share state through the
    // returned value.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each DAO interface to the converter classes its implementation declares. Room checks
  // these against the converters it was given. DAOs that are missing from this map are not checked
  // here.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A HashMap holds at most one entry per DAO interface, so putting the same interface twice
    // would silently keep only the last list. Entry order is irrelevant because lookups are made
    // by key.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each list comes from the implementation's static getRequiredConverters(), so it is read here
    // without creating any DAO instance or opening the database.
    _typeConvertersMap.put(UserRoomDao.class, UserRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AwardRoomDao.class, AwardRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DailyActivityGoalRoomDao.class, DailyActivityGoalRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SleepRoomDao.class, SleepRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SportRoomDao.class, SportRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TrainingSessionRawDataRoomDao.class, TrainingSessionRawDataRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TrainingTargetRoomDao.class, TrainingTargetRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AutomaticSamplesRoomDao.class, AutomaticSamplesRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CardioLoadRoomDao.class, CardioLoadRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExecutedSyncsRoomDao.class, ExecutedSyncsRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TrainingSessionRoomDao.class, TrainingSessionRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FitnessTestRoomDao.class, FitnessTestRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MyDaySettingsRoomDao.class, MyDaySettingsRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MyDayOnBoardingRoomDao.class, MyDayOnBoardingRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceCacheRoomDao.class, DeviceCacheRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BlogRoomDao.class, BlogRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SmartNotificationAppRoomDao.class, SmartNotificationAppRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserPreferencesRoomDao.class, UserPreferencesRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VoiceFeedbackRoomDao.class, VoiceFeedbackRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AlertnessRoomDao.class, AlertnessRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChangelogSynchronizerRoomDao.class, ChangelogSynchronizerRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserPhysicalInformationRoomDao.class, UserPhysicalInformationRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MovementRoomDao.class, MovementRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserTestPreferencesRoomDao.class, UserTestPreferencesRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SyncPreferencesRoomDao.class, SyncPreferencesRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DailyActivityRoomDao.class, DailyActivityRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CurrentUserRoomDao.class, CurrentUserRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SportProfileRoomDao.class, SportProfileRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GenericChangelogDataRoomDao.class, GenericChangelogDataRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SleepSkinTemperatureRoomDao.class, SleepSkinTemperatureRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EcgRoomDao.class, EcgRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(Spo2RoomDao.class, Spo2RoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RouteRoomDao.class, RouteRoomDao_Impl.getRequiredConverters());
    // PayableFeatures, Partners, HealthConnect, Notifications and InactivityAlertSettings DAOs
    // also have lazy getters above. Their entries here are needed in addition to those getters,
    // because this map is built separately from the cached fields.
    _typeConvertersMap.put(PayableFeaturesRoomDao.class, PayableFeaturesRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceRoomDao.class, DeviceRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PartnersRoomDao.class, PartnersRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HealthConnectRoomDao.class, HealthConnectRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AtpRoomDao.class, AtpRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationsRoomDao.class, NotificationsRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceBatteryNotificationRoomDao.class, DeviceBatteryNotificationRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FindMyPhoneSettingsRoomDao.class, FindMyPhoneSettingsRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FindMyDeviceSettingsRoomDao.class, FindMyDeviceSettingsRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserProfileRoomDao.class, UserProfileRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserEntitlementRoomDao.class, UserEntitlementRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InactivityAlertSettingsRoomDao.class, InactivityAlertSettingsRoomDao_Impl.getRequiredConverters());
    // A new map is returned on every call, so any caller that modifies it affects only its own
    // copy.
    return _typeConvertersMap;
  }

  /**
   * Each getter returns one shared DAO per database instance and creates it on first use. Repeated
   * calls, from any thread, get the same object. Every getter follows this same double-checked
   * pattern, so a change here should be made to all of them.
   */
  @Override
  public RouteRoomDao getRouteRoomDao() {
    // This is the fast path. Once the field is set, callers return without taking the lock, so
    // only the first calls pay for synchronization.
    if (_routeRoomDao != null) {
      return _routeRoomDao;
    } else {
      // All getters lock on the database instance itself. This means first-time creation of two
      // different DAOs is serialized. It also means any other code that synchronizes on this
      // object will contend with these getters.
      synchronized(this) {
        // The field is checked again inside the lock because another thread may have created the
        // DAO between the unlocked check and acquiring the lock. Dropping this check would let two
        // threads each build a DAO, and callers could end up holding different instances.
        if(_routeRoomDao == null) {
          // The DAO is handed this database instance, so it works only against this database. It
          // must not be cached beyond this object's lifetime.
          _routeRoomDao = new RouteRoomDao_Impl(this);
        }
        // The field is read again here rather than a local value being returned. This covers both
        // the case where this thread just assigned it and the case where another thread did.
        return _routeRoomDao;
      }
    }
  }

  /**
   * The method name says skin temperature while the field and type say sleep skin temperature. The
   * getter name comes from the overridden declaration, so renaming it here alone would stop it
   * from overriding.
   */
  @Override
  public SleepSkinTemperatureRoomDao getSkinTemperatureRoomDao() {
    if (_sleepSkinTemperatureRoomDao != null) {
      return _sleepSkinTemperatureRoomDao;
    } else {
      // This uses the same lock as every other getter. Creating this DAO for the first time blocks
      // first-time creation of the others until it returns.
      synchronized(this) {
        if(_sleepSkinTemperatureRoomDao == null) {
          _sleepSkinTemperatureRoomDao = new SleepSkinTemperatureRoomDao_Impl(this);
        }
        return _sleepSkinTemperatureRoomDao;
      }
    }
  }

  @Override
  public SleepRoomDao getSleepRoomDao() {
    if (_sleepRoomDao != null) {
      return _sleepRoomDao;
    } else {
      synchronized(this) {
        if(_sleepRoomDao == null) {
          _sleepRoomDao = new SleepRoomDao_Impl(this);
        }
        return _sleepRoomDao;
      }
    }
  }

  @Override
  public SmartNotificationAppRoomDao getSmartNotificationAppRoomDao() {
    if (_smartNotificationAppRoomDao != null) {
      return _smartNotificationAppRoomDao;
    } else {
      synchronized(this) {
        if(_smartNotificationAppRoomDao == null) {
          _smartNotificationAppRoomDao = new SmartNotificationAppRoomDao_Impl(this);
        }
        return _smartNotificationAppRoomDao;
      }
    }
  }

  @Override
  public Spo2RoomDao getSpo2RoomDao() {
    if (_spo2RoomDao != null) {
      return _spo2RoomDao;
    } else {
      synchronized(this) {
        if(_spo2RoomDao == null) {
          _spo2RoomDao = new Spo2RoomDao_Impl(this);
        }
        return _spo2RoomDao;
      }
    }
  }

  @Override
  public SportProfileRoomDao getSportProfileRoomDao() {
    if (_sportProfileRoomDao != null) {
      return _sportProfileRoomDao;
    } else {
      synchronized(this) {
        if(_sportProfileRoomDao == null) {
          _sportProfileRoomDao = new SportProfileRoomDao_Impl(this);
        }
        return _sportProfileRoomDao;
      }
    }
  }

  @Override
  public SportRoomDao getSportRoomDao() {
    if (_sportRoomDao != null) {
      return _sportRoomDao;
    } else {
      synchronized(this) {
        if(_sportRoomDao == null) {
          _sportRoomDao = new SportRoomDao_Impl(this);
        }
        return _sportRoomDao;
      }
    }
  }

  @Override
  public SyncPreferencesRoomDao getSyncPreferencesRoomDao() {
    if (_syncPreferencesRoomDao != null) {
      return _syncPreferencesRoomDao;
    } else {
      synchronized(this) {
        if(_syncPreferencesRoomDao == null) {
          _syncPreferencesRoomDao = new SyncPreferencesRoomDao_Impl(this);
        }
        return _syncPreferencesRoomDao;
      }
    }
  }

  @Override
  public TrainingSessionRawDataRoomDao getTrainingSessionRawDataRoomDao() {
    if (_trainingSessionRawDataRoomDao != null) {
      return _trainingSessionRawDataRoomDao;
    } else {
      synchronized(this) {
        if(_trainingSessionRawDataRoomDao == null) {
          _trainingSessionRawDataRoomDao = new TrainingSessionRawDataRoomDao_Impl(this);
        }
        return _trainingSessionRawDataRoomDao;
      }
    }
  }

  @Override
  public TrainingSessionRoomDao getTrainingSessionRoomDao() {
    if (_trainingSessionRoomDao != null) {
      return _trainingSessionRoomDao;
    } else {
      synchronized(this) {
        if(_trainingSessionRoomDao == null) {
          _trainingSessionRoomDao = new TrainingSessionRoomDao_Impl(this);
        }
        return _trainingSessionRoomDao;
      }
    }
  }

  @Override
  public TrainingTargetRoomDao getTrainingTargetRoomDao() {
    if (_trainingTargetRoomDao != null) {
      return _trainingTargetRoomDao;
    } else {
      synchronized(this) {
        if(_trainingTargetRoomDao == null) {
          _trainingTargetRoomDao = new TrainingTargetRoomDao_Impl(this);
        }
        return _trainingTargetRoomDao;
      }
    }
  }

  @Override
  public UserEntitlementRoomDao getUserEntitlementRoomDao() {
    if (_userEntitlementRoomDao != null) {
      return _userEntitlementRoomDao;
    } else {
      synchronized(this) {
        if(_userEntitlementRoomDao == null) {
          _userEntitlementRoomDao = new UserEntitlementRoomDao_Impl(this);
        }
        return _userEntitlementRoomDao;
      }
    }
  }

  @Override
  public UserPhysicalInformationRoomDao getUserPhysicalInformationRoomDao() {
    if (_userPhysicalInformationRoomDao != null) {
      return _userPhysicalInformationRoomDao;
    } else {
      synchronized(this) {
        if(_userPhysicalInformationRoomDao == null) {
          _userPhysicalInformationRoomDao = new UserPhysicalInformationRoomDao_Impl(this);
        }
        return _userPhysicalInformationRoomDao;
      }
    }
  }

  @Override
  public UserPreferencesRoomDao getUserPreferencesRoomDao() {
    if (_userPreferencesRoomDao != null) {
      return _userPreferencesRoomDao;
    } else {
      synchronized(this) {
        if(_userPreferencesRoomDao == null) {
          _userPreferencesRoomDao = new UserPreferencesRoomDao_Impl(this);
        }
        return _userPreferencesRoomDao;
      }
    }
  }

  @Override
  public UserProfileRoomDao getUserProfileRoomDao() {
    if (_userProfileRoomDao != null) {
      return _userProfileRoomDao;
    } else {
      synchronized(this) {
        if(_userProfileRoomDao == null) {
          _userProfileRoomDao = new UserProfileRoomDao_Impl(this);
        }
        return _userProfileRoomDao;
      }
    }
  }

  /**
   * The field declarations and these getters are in different orders. Order carries no meaning.
   * Each getter touches only its own field, so adding a DAO takes a new volatile field plus a
   * getter written in this same pattern.
   */
  @Override
  public UserRoomDao getUserRoomDao() {
    if (_userRoomDao != null) {
      return _userRoomDao;
    } else {
      synchronized(this) {
        if(_userRoomDao == null) {
          _userRoomDao = new UserRoomDao_Impl(this);
        }
        return _userRoomDao;
      }
    }
  }

  @Override
  public UserTestPreferencesRoomDao getUserTestPreferencesRoomDao() {
    if (_userTestPreferencesRoomDao != null) {
      return _userTestPreferencesRoomDao;
    } else {
      synchronized(this) {
        if(_userTestPreferencesRoomDao == null) {
          _userTestPreferencesRoomDao = new UserTestPreferencesRoomDao_Impl(this);
        }
        return _userTestPreferencesRoomDao;
      }
    }
  }

  @Override
  public VoiceFeedbackRoomDao getVoiceFeedbackRoomDao() {
    if (_voiceFeedbackRoomDao != null) {
      return _voiceFeedbackRoomDao;
    } else {
      synchronized(this) {
        if(_voiceFeedbackRoomDao == null) {
          _voiceFeedbackRoomDao = new VoiceFeedbackRoomDao_Impl(this);
        }
        return _voiceFeedbackRoomDao;
      }
    }
  }
}
