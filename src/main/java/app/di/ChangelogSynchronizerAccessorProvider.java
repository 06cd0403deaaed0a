/*
 * Assembles the ChangelogSynchronizerDatabaseAccessor through DaoFactory.INSTANCE from the
 * changelog dao, the generic Room accessor, six domain daos and the delete-status provider.
 */
package app.di;

import fi.velvotro.polarflow.data.alertness.AlertnessDao;
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDao;
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor;
import fi.velvotro.polarflow.data.changelogsync.DomainTerminalDeleteStatusProvider;
import fi.velvotro.polarflow.data.changelogsync.room.GenericChangelogDataRoomAccessor;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.ecg.EcgDao;
import fi.velvotro.polarflow.data.sleepskintemperature.SleepSkinTemperatureDao;
import fi.velvotro.polarflow.data.spo2.Spo2Dao;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import route.RouteDao;

/**
 * Holds only a static method; being abstract, the class cannot be instantiated itself.
 */
public abstract class ChangelogSynchronizerAccessorProvider implements Factory {
  public static ChangelogSynchronizerDatabaseAccessor provideChangelogSynchronizerAccessor(
      ChangelogSynchronizerDao changelogSynchronizerDao,
      GenericChangelogDataRoomAccessor genericChangelogDataRoomAccessor, AlertnessDao alertnessDao,
      SleepSkinTemperatureDao sleepSkinTemperatureDao, EcgDao ecgDao, Spo2Dao spo2Dao,
      RouteDao routeDao, DeviceDao deviceDao,
      DomainTerminalDeleteStatusProvider domainTerminalDeleteStatusProvider) {
    // The nine arguments go to the factory in declaration order and are not checked here. Only the
    // returned accessor is checked, so a null accessor raises NullPointerException at this point
    // rather than later in a caller.
    return Preconditions.checkNotNullFromProvides(
        DaoFactory.INSTANCE.createChangelogSynchronizerAccessor(changelogSynchronizerDao,
            genericChangelogDataRoomAccessor, alertnessDao, sleepSkinTemperatureDao, ecgDao,
            spo2Dao, routeDao, deviceDao, domainTerminalDeleteStatusProvider));
  }
}
