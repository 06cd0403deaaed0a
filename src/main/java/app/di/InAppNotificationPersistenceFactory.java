package app.di;

import app.dispatch.DispatcherProvider2;
import fi.velvotro.polarflow.notifications.inappnotification.InAppNotificationPersistenceHelper;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for InAppNotificationPersistenceHelper, built with a DispatcherProvider2.
 */
public abstract class InAppNotificationPersistenceFactory implements Factory<InAppNotificationPersistenceHelper> {
  public static InAppNotificationPersistenceHelper createInAppNotificationPersistenceHelper(
      DispatcherProvider2 dispatcherProvider2) {
    return Preconditions.c(AppServiceFactory.INSTANCE.createInAppNotificationPersistenceHelper(dispatcherProvider2));
  }
}
