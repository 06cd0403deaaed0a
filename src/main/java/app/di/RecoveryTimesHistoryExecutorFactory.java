/*
 * Builds the RecoveryTimesHistoryOperationExecutor from the recovery-times API and device access,
 * the device DAO and the current-user provider, delegating to DataModule.
 */
package app.di;

import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.recoverytimes.RecoveryTimesApi;
import fi.velvotro.polarflow.data.recoverytimes.RecoveryTimesDev;
import fi.velvotro.polarflow.data.recoverytimes.sync.RecoveryTimesHistoryOperationExecutor;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RecoveryTimesHistoryExecutorFactory implements Factory<RecoveryTimesHistoryOperationExecutor> {
  /**
   * RecoveryTimesSyncFactory takes this executor as its input, so it must be resolvable before
   * that sync can be built; a null executor throws NullPointerException here.
   */
  public static RecoveryTimesHistoryOperationExecutor createRecoveryTimesHistoryExecutor(
      RecoveryTimesApi recoveryTimesApi, RecoveryTimesDev recoveryTimesDev, DeviceDao deviceDao,
      CurrentUserProvider currentUserProvider) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideRecoveryTimesHistoryOperationExecutor(recoveryTimesApi, recoveryTimesDev, deviceDao, currentUserProvider));
  }
}
