/*
 * Builds the RrRecordingTestDao through DaoFactory from the current user and current device
 * providers, the same inputs JumpTestDaoFactory uses. A null result from DaoFactory throws
 * NullPointerException.
 */
package app.di;

import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RrRecordingTestDaoFactory implements Factory {
  public static RrRecordingTestDao provideRrRecordingTestDao(CurrentUserProvider currentUser,
      CurrentDeviceProvider currentDeviceProvider) {
    return Preconditions.checkNotNullFromProvides(DaoFactory.INSTANCE.createRrRecordingTestDao(currentUser,currentDeviceProvider));
  }
}
