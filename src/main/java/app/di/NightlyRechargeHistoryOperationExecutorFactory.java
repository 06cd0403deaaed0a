/*
 * Creates the NightlyRechargeHistoryOperationExecutor through DataModule from the nightly recharge
 * API, NightlyRechargeDev, NightlyRechargeDao and the current user provider.
 */
package app.di;

import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeApi;
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeDao;
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeDev;
import fi.velvotro.polarflow.data.nightlyrecharge.sync.NightlyRechargeHistoryOperationExecutor;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NightlyRechargeHistoryOperationExecutorFactory implements Factory {
  /**
   * Dev comes before Dao here, which is the reverse of NightlyRechargeSyncFactory. The executor is
   * itself an input of that sync factory, arguments are forwarded in this order, and a null result
   * throws NullPointerException.
   */
  public static NightlyRechargeHistoryOperationExecutor provideNightlyRechargeHistoryOperationExecutor(
      NightlyRechargeApi nightlyRechargeApi, NightlyRechargeDev nightlyRechargeDev,
      NightlyRechargeDao nightlyRechargeDao, CurrentUserProvider currentUserProvider) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideNightlyRechargeHistoryOperationExecutor(nightlyRechargeApi, nightlyRechargeDev, nightlyRechargeDao, currentUserProvider));
  }
}
