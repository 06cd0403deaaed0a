/*
 * Assembles a DatabaseStatusHandler through DaoFactory from the analytics, single sign-on and
 * dispatcher dependencies, and checks that the result is not null.
 */
package app.di;

import app.dispatch.DispatcherSet;
import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.data.sso.SingleSignOnManager;
import fi.velvotro.polarflow.db.DatabaseStatusHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DatabaseStatusHandlerFactory implements Factory {
  /**
   * The three arguments go to createDatabaseStatusHandler in the same order. A null return throws
   * NullPointerException.
   */
  public static DatabaseStatusHandler provideDatabaseStatusHandler(Analytics analytics,
      SingleSignOnManager singleSignOnManager, DispatcherSet dispatcherProvider2) {
    return Preconditions.checkNotNullFromProvides(DaoFactory.INSTANCE.createDatabaseStatusHandler(analytics,singleSignOnManager,dispatcherProvider2));
  }
}
