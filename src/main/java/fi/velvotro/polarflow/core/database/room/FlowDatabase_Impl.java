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
}
