/*
 * Supplies an EventHandlerBridge from AppServiceFactory's createLocaleUtils, with no inputs.
 */
package app.di;

import app.repository.EventHandlerBridge;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ServiceProviderFactory implements Factory<EventHandlerBridge> {
  public static EventHandlerBridge createServiceProvider() {
    // A null result throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AppServiceFactory.INSTANCE.createLocaleUtils());
  }
}
