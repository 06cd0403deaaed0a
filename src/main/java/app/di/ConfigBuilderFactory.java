package app.di;

import notifications.NotificationManager2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for NotificationManager2.ServiceClassProvider; the provider called is
 * createNotificationSink.
 */
public abstract class ConfigBuilderFactory implements Factory<NotificationManager2.ServiceClassProvider> {
  public static NotificationManager2.ServiceClassProvider createConfigBuilder() {
    return Preconditions.checkNotNullFromProvides(AppServiceFactory.INSTANCE.createNotificationSink());
  }
}
