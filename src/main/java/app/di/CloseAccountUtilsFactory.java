/*
 * Builds CloseAccountUtils from the single sign-on manager and analytics, delegating construction
 * to DataModule.
 */
package app.di;

import fi.velvotro.polarflow.activity.login.registration.CloseAccountUtils;
import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.data.sso.SingleSignOnManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CloseAccountUtilsFactory implements Factory<CloseAccountUtils> {
  /**
   * Both arguments reach provideCloseAccountUtils unchanged and in this order; a null result
   * throws NullPointerException instead of returning.
   */
  public static CloseAccountUtils createCloseAccountUtils(SingleSignOnManager singleSignOnManager,
      Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideCloseAccountUtils(singleSignOnManager, analytics));
  }
}
