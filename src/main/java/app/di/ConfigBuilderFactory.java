package app.di;

import notifications.NotificationManager2;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for NotificationManager2.ServiceClassProvider; the provider called is
 * createNotificationSink.
 */
public abstract class ConfigBuilderFactory implements Factory<NotificationManager2.ServiceClassProvider> {
  public static NotificationManager2.ServiceClassProvider createConfigBuilder() {
    return Preconditions.c(AppServiceFactory.INSTANCE.createNotificationSink());
  }
}
