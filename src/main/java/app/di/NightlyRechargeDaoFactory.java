/*
 * Builds the NightlyRechargeDao through DaoFactory from the current user provider, the DeviceDao
 * and the ExecutedSyncsContainer.
 */
package app.di;

import fi.velvotro.polarflow.core.sync.executedsyncs.ExecutedSyncsContainer;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NightlyRechargeDaoFactory implements Factory {
  /**
   * This Dao is an input of the nightly recharge repository, history executor and sync factories
   * in this package. A null result throws NullPointerException.
   */
  public static NightlyRechargeDao provideNightlyRechargeDao(
      CurrentUserProvider currentUserProvider, DeviceDao deviceDao,
      ExecutedSyncsContainer executedSyncsContainer) {
    return Preconditions.checkNotNullFromProvides(DaoFactory.INSTANCE.createNightlyRechargeDao(currentUserProvider,deviceDao,executedSyncsContainer));
  }
}
