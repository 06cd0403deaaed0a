/*
 * Assembles an RrRecordingTestSync from the RrRecordingTest API, DAO and device access plus the
 * current-user provider, delegating to DataModule.
 */
package app.di;

import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestApi;
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestDao;
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestDev;
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestSync;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RrRecordingTestSyncFactory implements Factory<RrRecordingTestSync> {
  /**
   * The RrRecordingTestDev parameter has the type RrRecordingTestDevFactory supplies; arguments
   * keep parameter order and a null sync throws NullPointerException.
   */
  public static RrRecordingTestSync createRrRecordingTestSync(RrRecordingTestApi rrRecordingTestApi,
      RrRecordingTestDao rrRecordingTestDao, RrRecordingTestDev rrRecordingTestDev,
      CurrentUserProvider currentUserProvider) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideRrRecordingTestSync(rrRecordingTestApi, rrRecordingTestDao, rrRecordingTestDev, currentUserProvider));
  }
}
