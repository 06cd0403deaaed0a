package fi.velvotro.polarflow.core.database.room;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lazily creates the database's DAO instances and supplies the list of automatic schema migrations.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FlowDatabase_Impl extends FlowDatabase {
  // Every DAO field is volatile so that the unlocked null check in its getter either sees null or
  // sees a fully built instance. Without volatile, another thread could get a reference to a DAO
  // whose constructor has not finished.
  private volatile AlertnessRoomDao _alertnessRoomDao;
  private volatile AtpRoomDao _atpRoomDao;
  private volatile AutomaticSamplesRoomDao _automaticSamplesRoomDao;
  private volatile AwardRoomDao _awardRoomDao;
  private volatile BlogRoomDao _blogRoomDao;
  private volatile CardioLoadRoomDao _cardioLoadRoomDao;
  private volatile ChangelogSynchronizerRoomDao _changelogSynchronizerRoomDao;
  private volatile CurrentUserRoomDao _currentUserRoomDao;
  private volatile DailyActivityGoalRoomDao _dailyActivityGoalRoomDao;
  private volatile DailyActivityRoomDao _dailyActivityRoomDao;
  private volatile DeviceBatteryNotificationRoomDao _deviceBatteryNotificationRoomDao;
  private volatile DeviceCacheRoomDao _deviceCacheRoomDao;
  private volatile DeviceRoomDao _deviceRoomDao;
  private volatile EcgRoomDao _ecgRoomDao;
  private volatile ExecutedSyncsRoomDao _executedSyncsRoomDao;
  private volatile FindMyDeviceSettingsRoomDao _findMyDeviceSettingsRoomDao;
  private volatile FindMyPhoneSettingsRoomDao _findMyPhoneSettingsRoomDao;
  private volatile FitnessTestRoomDao _fitnessTestRoomDao;
  private volatile GenericChangelogDataRoomDao _genericChangelogDataRoomDao;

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
}
