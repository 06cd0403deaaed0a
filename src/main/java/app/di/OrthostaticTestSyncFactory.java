/*
 * Assembles an OrthostaticTestSync from six collaborators: the test's API, DAO and device access,
 * the user test preferences DAO, the current-user provider and the test status provider.
 * DataModule's shared INSTANCE does the actual construction, and this class only forwards inputs
 * and guards the result.
 */
package app.di;

import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestApi;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestDao;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestDev;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestStatusProvider;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestSync;
import fi.velvotro.polarflow.data.testpreferences.UserTestPreferencesDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class OrthostaticTestSyncFactory implements Factory<OrthostaticTestSync> {
  /**
   * Because checkNotNullFromProvides throws NullPointerException on null, this method either
   * returns a non-null OrthostaticTestSync or fails; it offers no fallback value.
   */
  public static OrthostaticTestSync createOrthostaticTestSync(OrthostaticTestApi orthostaticTestApi,
      OrthostaticTestDao orthostaticTestDao, OrthostaticTestDev orthostaticTestDev,
      UserTestPreferencesDao userTestPreferencesDao, CurrentUserProvider currentUserProvider,
      OrthostaticTestStatusProvider orthostaticTestStatusProvider) {
    // Arguments go to the provider in the same order they arrive, and its result is passed through
    // checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideOrthostaticTestSync(orthostaticTestApi, orthostaticTestDao, orthostaticTestDev, userTestPreferencesDao, currentUserProvider, orthostaticTestStatusProvider));
  }
}
