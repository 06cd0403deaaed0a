package app.di;

import fi.velvotro.polarflow.activity.login.registration.CloseAccountUtils;
import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.data.sso.SingleSignOnManager;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for CloseAccountUtils; it needs the single sign-on manager and Analytics.
 */
public abstract class CloseAccountUtilsFactory implements Factory<CloseAccountUtils> {
  public static CloseAccountUtils createCloseAccountUtils(SingleSignOnManager singleSignOnManager,
      Analytics analytics) {
    return Preconditions.c(DataModule.INSTANCE.provideCloseAccountUtils(singleSignOnManager, analytics));
  }
}
