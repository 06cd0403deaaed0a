/*
 * Builds the TrainingSessionTargetDao through DaoFactory from the current user provider and a
 * DeviceDao.
 */
package app.di;

import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TrainingSessionTargetDaoFactory implements Factory {
  /**
   * The second parameter is a DeviceDao whatever its name says, and it goes to
   * createTrainingSessionTargetDao as the second argument unchanged. A null result throws
   * NullPointerException.
   */
  public static TrainingSessionTargetDao provideTrainingSessionTargetDao(
      CurrentUserProvider accessorCurrentUserProvider, DeviceDao trainingSessionTargetAccessor) {
    return Preconditions.checkNotNullFromProvides(DaoFactory.INSTANCE.createTrainingSessionTargetDao(accessorCurrentUserProvider,trainingSessionTargetAccessor));
  }
}
