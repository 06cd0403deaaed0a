/*
 * Assembles the NightlyRechargeSync in DataModule from eight collaborators: the API, the Dao and
 * NightlyRechargeDev, the status provider, a DataSynchronizer.Factory, the current user provider,
 * the DeviceDao and the history operation executor.
 */
package app.di;

import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizer;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeApi;
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeDao;
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeDev;
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeStatusProvider;
import fi.velvotro.polarflow.data.nightlyrecharge.sync.NightlyRechargeHistoryOperationExecutor;
import fi.velvotro.polarflow.data.nightlyrecharge.sync.NightlyRechargeSync;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NightlyRechargeSyncFactory implements Factory {
  /**
   * The executor argument comes from NightlyRechargeHistoryOperationExecutorFactory, which takes
   * overlapping inputs. As a result, the API, Dev and Dao types reach the sync twice: once
   * directly and once through the executor.
   */
  public static NightlyRechargeSync provideNightlyRechargeSync(NightlyRechargeApi nightlyRechargeApi,
      NightlyRechargeDao nightlyRechargeAccessor, NightlyRechargeDev nightlyRechargeDev,
      NightlyRechargeStatusProvider nightlyRechargeStatusProvider,
      DataSynchronizer.Factory dataSynchronizerFactory,
      CurrentUserProvider currentUserProvider, DeviceDao deviceAccessor,
      NightlyRechargeHistoryOperationExecutor historyOperationExecutor) {
    // Arguments are forwarded in their declared order. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideNightlyRechargeSync(nightlyRechargeApi, nightlyRechargeAccessor, nightlyRechargeDev, nightlyRechargeStatusProvider, dataSynchronizerFactory, currentUserProvider, deviceAccessor, historyOperationExecutor));
  }
}
