/*
 * Supplies a NotificationServiceManager.ServiceClassProvider without taking any arguments from
 * callers.
 */
package app.di;

import notifications.NotificationServiceManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for NotificationServiceManager.ServiceClassProvider; the provider called is
 * createNotificationSink.
 */
public abstract class ConfigBuilderFactory implements Factory<NotificationServiceManager.ServiceClassProvider> {
  /**
   * A null from the provider throws NullPointerException here, so callers never get null.
   */
  public static NotificationServiceManager.ServiceClassProvider createConfigBuilder() {
    return Preconditions.checkNotNullFromProvides(AppServiceFactory.INSTANCE.createNotificationSink());
  }
}
