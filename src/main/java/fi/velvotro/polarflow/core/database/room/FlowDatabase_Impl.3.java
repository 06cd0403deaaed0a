package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.AutoMigrationSpec;
import fi.velvotro.polarflow.core.database.domains.activity.DailyActivityRoomDao;
import fi.velvotro.polarflow.core.database.domains.activity.DailyActivityRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.activitygoal.DailyActivityGoalRoomDao;
import fi.velvotro.polarflow.core.database.domains.activitygoal.DailyActivityGoalRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.alertness.AlertnessRoomDao;
import fi.velvotro.polarflow.core.database.domains.alertness.AlertnessRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.atp.AtpRoomDao;
import fi.velvotro.polarflow.core.database.domains.atp.AtpRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.automaticsamples.AutomaticSamplesRoomDao;
import fi.velvotro.polarflow.core.database.domains.automaticsamples.AutomaticSamplesRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.awards.AwardRoomDao;
import fi.velvotro.polarflow.core.database.domains.awards.AwardRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.blog.BlogRoomDao;
import fi.velvotro.polarflow.core.database.domains.blog.BlogRoomDao_Impl;
import fi.velvotro.polarflow.data.cardioload.room.CardioLoadRoomDao;
import fi.velvotro.polarflow.data.cardioload.room.CardioLoadRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.changelogsync.ChangelogSynchronizerRoomDao;
import fi.velvotro.polarflow.core.database.domains.changelogsync.ChangelogSynchronizerRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.changelogsync.GenericChangelogDataRoomDao;
import fi.velvotro.polarflow.core.database.domains.changelogsync.GenericChangelogDataRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.compressed.DeviceCacheRoomDao;
import fi.velvotro.polarflow.core.database.domains.compressed.DeviceCacheRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.currentuser.CurrentUserRoomDao;
import fi.velvotro.polarflow.core.database.domains.currentuser.CurrentUserRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.device.DeviceRoomDao;
import fi.velvotro.polarflow.core.database.domains.device.DeviceRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.devicebattery.DeviceBatteryNotificationRoomDao;
import fi.velvotro.polarflow.core.database.domains.devicebattery.DeviceBatteryNotificationRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.ecg.EcgRoomDao;
import fi.velvotro.polarflow.core.database.domains.ecg.EcgRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.executedsyncs.ExecutedSyncsRoomDao;
import fi.velvotro.polarflow.core.database.domains.executedsyncs.ExecutedSyncsRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.findmyphone.FindMyDeviceSettingsRoomDao;
import fi.velvotro.polarflow.core.database.domains.findmyphone.FindMyDeviceSettingsRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.findmyphone.FindMyPhoneSettingsRoomDao;
import fi.velvotro.polarflow.core.database.domains.findmyphone.FindMyPhoneSettingsRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.fitnesstest.FitnessTestRoomDao;
import fi.velvotro.polarflow.core.database.domains.fitnesstest.FitnessTestRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.healthconnect.HealthConnectRoomDao;
import fi.velvotro.polarflow.core.database.domains.healthconnect.HealthConnectRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.inactivityalert.InactivityAlertSettingsRoomDao;
import fi.velvotro.polarflow.core.database.domains.inactivityalert.InactivityAlertSettingsRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.movement.MovementRoomDao;
import fi.velvotro.polarflow.core.database.domains.movement.MovementRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.myday.MyDayOnBoardingRoomDao;
import fi.velvotro.polarflow.core.database.domains.myday.MyDayOnBoardingRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.myday.MyDaySettingsRoomDao;
import fi.velvotro.polarflow.core.database.domains.myday.MyDaySettingsRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.notification.NotificationsRoomDao;
import fi.velvotro.polarflow.core.database.domains.notification.NotificationsRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.partners.PartnersRoomDao;
import fi.velvotro.polarflow.core.database.domains.partners.PartnersRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.payablefeatures.PayableFeaturesRoomDao;
import fi.velvotro.polarflow.core.database.domains.payablefeatures.PayableFeaturesRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.route.RouteRoomDao;
import fi.velvotro.polarflow.core.database.domains.route.RouteRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.sleep.SleepRoomDao;
import fi.velvotro.polarflow.core.database.domains.sleep.SleepRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.sleepskintemperature.SleepSkinTemperatureRoomDao;
import fi.velvotro.polarflow.core.database.domains.sleepskintemperature.SleepSkinTemperatureRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.smartnotification.SmartNotificationAppRoomDao;
import fi.velvotro.polarflow.core.database.domains.smartnotification.SmartNotificationAppRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.spo2.Spo2RoomDao;
import fi.velvotro.polarflow.core.database.domains.spo2.Spo2RoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.sport.SportRoomDao;
import fi.velvotro.polarflow.core.database.domains.sport.SportRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.sportprofile.SportProfileRoomDao;
import fi.velvotro.polarflow.core.database.domains.sportprofile.SportProfileRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.sync.SyncPreferencesRoomDao;
import fi.velvotro.polarflow.core.database.domains.sync.SyncPreferencesRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.trainingrecording.TrainingSessionRawDataRoomDao;
import fi.velvotro.polarflow.core.database.domains.trainingrecording.TrainingSessionRawDataRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.trainingrecording.trainingtarget.TrainingTargetRoomDao;
import fi.velvotro.polarflow.core.database.domains.trainingrecording.trainingtarget.TrainingTargetRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomDao;
import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.user.UserRoomDao;
import fi.velvotro.polarflow.core.database.domains.user.UserRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.userentitlement.UserEntitlementRoomDao;
import fi.velvotro.polarflow.core.database.domains.userentitlement.UserEntitlementRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.userphysicalinformation.UserPhysicalInformationRoomDao;
import fi.velvotro.polarflow.core.database.domains.userphysicalinformation.UserPhysicalInformationRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.userpreferences.UserPreferencesRoomDao;
import fi.velvotro.polarflow.core.database.domains.userpreferences.UserPreferencesRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.userprofile.UserProfileRoomDao;
import fi.velvotro.polarflow.core.database.domains.userprofile.UserProfileRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.usertestpreferences.UserTestPreferencesRoomDao;
import fi.velvotro.polarflow.core.database.domains.usertestpreferences.UserTestPreferencesRoomDao_Impl;
import fi.velvotro.polarflow.core.database.domains.voicefeedback.VoiceFeedbackRoomDao;
import fi.velvotro.polarflow.core.database.domains.voicefeedback.VoiceFeedbackRoomDao_Impl;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation that hands out one lazily created DAO per interface. Each DAO
 * receives this database in its constructor. The lazy getters all use the same double-checked
 * locking on this object, so creating one DAO briefly blocks threads creating any other.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FlowDatabase_Impl extends FlowDatabase {
  // Every DAO field is volatile because the getters read it outside any lock. Without volatile, a
  // thread could see a non-null reference before the DAO's construction is visible to it. Each
  // field stays null until its getter is first called, then holds one instance for the life of
  // this database.
  private volatile MyDaySettingsRoomDao _myDaySettingsRoomDao;

  private volatile MyDayOnBoardingRoomDao _myDayOnBoardingRoomDao;

  private volatile MovementRoomDao _movementRoomDao;

  private volatile PayableFeaturesRoomDao _payableFeaturesRoomDao;

  private volatile PartnersRoomDao _partnersRoomDao;

  private volatile HealthConnectRoomDao _healthConnectRoomDao;

  private volatile NotificationsRoomDao _notificationsRoomDao;

  private volatile InactivityAlertSettingsRoomDao _inactivityAlertSettingsRoomDao;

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
}
