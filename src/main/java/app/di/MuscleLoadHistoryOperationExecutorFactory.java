/*
 * Creates the MuscleLoadHistoryOperationExecutor through DataModule from the muscle load API,
 * MuscleLoadDev, the DeviceDao and the current user provider.
 */
package app.di;

import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.muscleload.MuscleLoadApi;
import fi.velvotro.polarflow.data.muscleload.MuscleLoadDev;
import fi.velvotro.polarflow.data.muscleload.sync.MuscleLoadHistoryOperationExecutor;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MuscleLoadHistoryOperationExecutorFactory implements Factory {
  /**
   * The executor is the only input of MuscleLoadSyncFactory.provideMuscleLoadSync. Arguments are
   * forwarded in order, and a null return throws NullPointerException.
   */
  public static MuscleLoadHistoryOperationExecutor provideMuscleLoadHistoryOperationExecutor(
      MuscleLoadApi muscleLoadApi, MuscleLoadDev muscleLoadDev, DeviceDao deviceAccessor,
      CurrentUserProvider currentUserProvider) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideMuscleLoadHistoryOperationExecutor(muscleLoadApi, muscleLoadDev, deviceAccessor, currentUserProvider));
  }
}
