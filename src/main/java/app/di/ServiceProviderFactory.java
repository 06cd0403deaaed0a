package app.di;

import app.repository.EventHandlerBridge;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for EventHandlerBridge; the provider called is createLocaleUtils.
 */
public abstract class ServiceProviderFactory implements Factory<EventHandlerBridge> {
  public static EventHandlerBridge createServiceProvider() {
    return Preconditions.c(AppServiceFactory.INSTANCE.createLocaleUtils());
  }
}
