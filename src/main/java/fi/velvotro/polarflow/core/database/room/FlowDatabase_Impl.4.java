package fi.velvotro.polarflow.core.database.room;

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

// Lazily created DAO fields and the getters that return them, one pair per DAO.
public final class FlowDatabase_Impl extends FlowDatabase {
  /**
   * Every DAO field is volatile because the getters below read it outside any lock. Without
   * volatile, a thread could see a non-null reference before the writes made by the DAO's
   * constructor are visible to it, and so use a half-built DAO. Each field starts null and is
   * assigned at most once per database instance.
   */
  private volatile UserRoomDao _userRoomDao;

  private volatile UserProfileRoomDao _userProfileRoomDao;

  private volatile UserTestPreferencesRoomDao _userTestPreferencesRoomDao;

  private volatile UserPreferencesRoomDao _userPreferencesRoomDao;

  private volatile UserPhysicalInformationRoomDao _userPhysicalInformationRoomDao;

  private volatile UserEntitlementRoomDao _userEntitlementRoomDao;

  private volatile SportRoomDao _sportRoomDao;

  private volatile SportProfileRoomDao _sportProfileRoomDao;

  private volatile Spo2RoomDao _spo2RoomDao;

  private volatile SleepSkinTemperatureRoomDao _sleepSkinTemperatureRoomDao;

  private volatile SleepRoomDao _sleepRoomDao;

  private volatile TrainingSessionRawDataRoomDao _trainingSessionRawDataRoomDao;

  private volatile TrainingTargetRoomDao _trainingTargetRoomDao;

  private volatile VoiceFeedbackRoomDao _voiceFeedbackRoomDao;

  private volatile RouteRoomDao _routeRoomDao;

  private volatile TrainingSessionRoomDao _trainingSessionRoomDao;

  private volatile SmartNotificationAppRoomDao _smartNotificationAppRoomDao;

  private volatile SyncPreferencesRoomDao _syncPreferencesRoomDao;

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
