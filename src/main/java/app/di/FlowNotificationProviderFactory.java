package app.di;

import fi.velvotro.polarflow.data.notifications.FlowNotificationProvider;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for FlowNotificationProvider; it takes no dependencies.
 */
public abstract class FlowNotificationProviderFactory implements Factory<FlowNotificationProvider> {
  public static FlowNotificationProvider createFlowNotificationProvider() {
    return Preconditions.c(AppServiceFactory.INSTANCE.createFlowNotificationProvider());
  }
}
