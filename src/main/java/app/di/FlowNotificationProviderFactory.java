/*
 * Supplies the FlowNotificationProvider from AppServiceFactory's createFlowNotificationProvider,
 * which takes no arguments.
 */
package app.di;

import fi.velvotro.polarflow.data.notifications.FlowNotificationProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FlowNotificationProviderFactory implements Factory<FlowNotificationProvider> {
  public static FlowNotificationProvider createFlowNotificationProvider() {
    // A null provider throws NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(AppServiceFactory.INSTANCE.createFlowNotificationProvider());
  }
}
