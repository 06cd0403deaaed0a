package fi.velvotro.polarflow.core.database.room;

import androidx.room.InvalidationTracker;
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
import fi.velvotro.polarflow.core.database.domains.cardioload.CardioLoadRoomDao_Impl;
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
    final HashMap<String, Set<String>> _shadowTablesMap = new HashMap<String, Set<String>>(0);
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
    // current version, so 15 to 73 runs every listed step in turn. The steps 29 to 30, 33 to 34,
    // 42 to 43, 55 to 57 and 68 to 69 are not in this list. A database at one of those versions
    // can only be upgraded if a migration for that step is registered on the builder; otherwise
    // Room cannot find a path and will not open it unless destructive fallback is enabled.
    List<Migration> result = new ArrayList<Migration>();
    // Fifteen is the oldest version this list can upgrade from. Entries can be added in any order
    // because Room looks migrations up by their start and end versions, but each pair must appear
    // only once.
    result.add(new FlowDatabase_AutoMigration_15_16_Impl());
    result.add(new FlowDatabase_AutoMigration_16_17_Impl());
    result.add(new FlowDatabase_AutoMigration_17_18_Impl());
    result.add(new FlowDatabase_AutoMigration_18_19_Impl());
    result.add(new FlowDatabase_AutoMigration_19_20_Impl());
    result.add(new FlowDatabase_AutoMigration_20_21_Impl());
    result.add(new FlowDatabase_AutoMigration_21_22_Impl());
    result.add(new FlowDatabase_AutoMigration_22_23_Impl());
    result.add(new FlowDatabase_AutoMigration_23_24_Impl());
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
