/*
 * Delegates building the in-app notification persistence helper to AppServiceFactory's shared
 * INSTANCE.
 */
package app.di;

import app.dispatch.DispatcherSet;
import fi.velvotro.polarflow.notifications.inappnotification.InAppNotificationPersistenceHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for InAppNotificationPersistenceHelper, built with a DispatcherSet.
 */
public abstract class InAppNotificationPersistenceFactory implements Factory<InAppNotificationPersistenceHelper> {
  /**
   * dispatcherProvider2 is the DispatcherSet and the only input, forwarded unchanged; if the
   * helper comes back null, NullPointerException is thrown instead of returning it.
   */
  public static InAppNotificationPersistenceHelper createInAppNotificationPersistenceHelper(
      DispatcherSet dispatcherProvider2) {
    return Preconditions.checkNotNullFromProvides(AppServiceFactory.INSTANCE.createInAppNotificationPersistenceHelper(dispatcherProvider2));
  }
}
