/*
 * Builds the TrainingSessionTargetLegacyDao through DaoFactory from the current user provider and
 * a DeviceDao. These are the same input types as TrainingSessionTargetDaoFactory, but with a
 * separate create method and return type, and a null result throws NullPointerException.
 */
package app.di;

import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar.TrainingSessionTargetLegacyDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TrainingSessionTargetLegacyDaoFactory implements Factory {
  public static TrainingSessionTargetLegacyDao provideTrainingSessionTargetLegacyDao(
      CurrentUserProvider accessorCurrentUserProvider, DeviceDao deviceAccessor) {
    return Preconditions.checkNotNullFromProvides(DaoFactory.INSTANCE.createTrainingSessionTargetLegacyDao(accessorCurrentUserProvider,deviceAccessor));
  }
}
