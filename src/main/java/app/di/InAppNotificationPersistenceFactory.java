package app.di;

import app.dispatch.DispatcherProvider2;
import fi.velvotro.polarflow.notifications.inappnotification.InAppNotificationPersistenceHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for InAppNotificationPersistenceHelper, built with a DispatcherProvider2.
 */
public abstract class InAppNotificationPersistenceFactory implements Factory<InAppNotificationPersistenceHelper> {
  public static InAppNotificationPersistenceHelper createInAppNotificationPersistenceHelper(
      DispatcherProvider2 dispatcherProvider2) {
    return Preconditions.checkNotNullFromProvides(AppServiceFactory.INSTANCE.createInAppNotificationPersistenceHelper(dispatcherProvider2));
  }
}
